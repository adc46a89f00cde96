/*
 * Drives the GameCocVang screen under Robolectric against exam 1-1-9, using the inherited GamePlay
 * helpers to open games and to read preferences and dialogs. answer picks among the four answer
 * views by id, tap sends a chosen view through one position's listener, and gameWithoutImages
 * makes image fetches fail fast. The tests play a ten-answer win, lose on the fourth wrong answer,
 * and check the end message through every listener. They also run the timer out, leave by the back
 * arrow, and try each button of the no-exam and offline dialogs.
 */
package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/** GameCocVang (exercise 3, type 9) on grade 1 round 1, against the stand-in's exam 1-1-9. */
@RunWith(RobolectricTestRunner.class)
public class GameCocVangTest extends GamePlay {
	/** The answer whose id is its index 1 is the right one; any other is wrong. */
	static View answer(GameCocVang game, boolean right) {
		// The first match in layout order is returned, so repeated calls with right false give the
		// same wrong view each time.
		for (View answer : new View[] { game.answerLayout1, game.answerLayout2, game.answerLayout3, game.answerLayout4 })
			if ((answer.getId() == 1) == right)
				return answer;
		throw new AssertionError("no such answer shown");
	}

	/** The listener of the answer at this position (each position has its own) takes a right or a wrong answer. */
	static void tap(GameCocVang game, int position, boolean right) {
		View[] answers = { game.answerLayout1, game.answerLayout2, game.answerLayout3, game.answerLayout4 };
		// The listener comes from the position's own view but is called with the view that answer
		// picked, so a right or wrong answer can go through any of the four listeners.
		shadowOf(answers[position]).getOnClickListener().onClick(answer(game, right));
	}

	/** The game from a second stand-in that stops once the game has its exam, so its images fail at once and queue no fetch before other tests' images. */
	static GameCocVang gameWithoutImages() {
		StandInServer other = StandIn.start();
		try {
			// The finally block runs only after game has returned, so the game already holds its
			// exam when its server goes away.
			return game(GameCocVang.class, 9, 1, 1);
		} finally {
			other.stop();
			// Put back to the shared server's url so that the next game opened in the same test
			// reaches a running server.
			System.setProperty("app.server", server.url());
		}
	}

	@Test
	public void playedToTheEndWithTenRightAnswers() throws Exception {
		GameCocVang game = startGame(GameCocVang.class, R.id.btlbai3, 1, 1);
		assertEquals("Lớp 1 vòng 1", game.footerTitle.getText().toString());
		game.btnvolume.performClick();
		assertEquals(1, prefs().getInt("volume", 0));
		Set<String> subjects = new HashSet<>();
		for (int n = 1; n <= 10; n++) {
			awaitImages(Arrays.asList(game.questionImage, game.image1, game.image2, game.image3, game.image4));
			assertTrue(subjects.add(game.subject));
			answer(game, true).performClick();
			// Each right answer adds 10, so after the nth answer the score reads 10·n, ending at
			// 100.
			assertEquals("" + 10 * n, ((TextView) game.findViewById(R.id.txtScoreNumber)).getText());
		}
		assertTrue(game.winSound.isPlaying());
		// Keys join hoanthanh, diembai or thoigianbai with exercise 3, grade 1, a colon and round
		// 1.
		assertEquals(1, prefs().getInt("hoanthanh31:1", 0));
		assertEquals(100, prefs().getInt("diembai31:1", 0));
		assertEquals(1, prefs().getLong("thoigianbai31:1", 0));
		assertEquals("Điểm:100", text(dialog(), R.id.txtScoreShow));
		assertFalse(game.answerLayout1.isShown());
		assertBackToLevelDone(game, R.id.btlbai3, 9, 1, 1);
	}

	@Test
	public void wrongAnswersTakeTheCoinsAndTheFourthEndsTheGame() {
		GameCocVang game = game(GameCocVang.class, 9, 1, 1);
		// One right answer first, so the score is 10 when the game ends.
		answer(game, true).performClick();
		for (View coin : new View[] { game.coin1, game.coin2, game.coin3 }) {
			assertEquals(View.VISIBLE, coin.getVisibility());
			answer(game, false).performClick();
			assertEquals(View.INVISIBLE, coin.getVisibility());
		}
		// After three wrong answers all coins are gone but the game goes on; the fourth wrong
		// answer hides the top bar and ends it.
		assertEquals(View.VISIBLE, game.showTop.getVisibility());
		answer(game, false).performClick();
		assertEquals(View.INVISIBLE, game.showTop.getVisibility());
		assertEquals(1, prefs().getInt("hoanthanh31:1", 0));
		assertEquals(10, prefs().getInt("diembai31:1", 0));
		assertTrue(dialog().isShowing());
		assertEquals("Bạn đã không hoàn thành bài thi!", text(dialog(), R.id.txtgameover));
		assertFalse(game.answerLayout1.isShown());
	}

	@Test
	public void withSoundOffTheLastAnswerGivesTheResultMessage() {
		for (int position = 0; position < 4; position++)
			for (boolean win : new boolean[] { true, false }) {
				GameCocVang game = gameWithoutImages();
				answer(game, win).performClick();
				for (int n = 2; n < 10; n++)
					answer(game, true).performClick();
				tap(game, position, true);
				// With win false the first answer is wrong and the other nine are right, yet the
				// not-completed message shows, so only ten right answers give the winning one.
				assertEquals(win ? "Chức mừng bạn đã hoàn bài thi!" : "Bạn đã không hoàn thành bài thi!",
						text(dialog(), R.id.txtgameover));
			}
	}

	@Test
	public void theFourthWrongAnswerOnTheLastQuestionShowsOneResult() {
		for (int position = 0; position < 4; position++) {
			GameCocVang game = gameWithoutImages();
			for (int n = 1; n < 10; n++)
				answer(game, n > 3).performClick();
			int shown = ShadowDialog.getShownDialogs().size();
			tap(game, position, false);
			// Exactly one more dialog shows even though losing and running out of questions happen
			// on the same tap.
			assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		}
	}

	@Test
	public void theTimerEndsTheGameAfterTwentyMinutes() {
		GameCocVang game = game(GameCocVang.class, 9, 1, 1);
		// After 19 minutes the countdown shows 00 or 01 minutes, and nothing is saved yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
		assertTrue(game.txtTimeNumber.getText().toString().matches("0[01]:\\d\\d"));
		assertEquals(0, prefs().getInt("hoanthanh31:1", 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(1, prefs().getInt("hoanthanh31:1", 0));
		assertEquals("Thời gian: 1200 giây", text(dialog(), R.id.txtTimeShow));
	}

	@Test
	public void theBackArrowReturnsToTheRoundLevel() throws Exception {
		GameCocVang game = game(GameCocVang.class, 9, 1, 1);
		game.back.performClick();
		assertEquals(LayoutRoundLevel.class.getName(), awaitStarted(game).getComponent().getClassName());
		leave();
		assertTimerStopped("hoanthanh31:1");
	}

	@Test
	public void withoutDataOrNetworkADialogLeadsAway() {
		// Round 2 of grade 1 has no exam, so its dialog leads to the round level or home. Offline,
		// retry reopens GameCocVang and home opens Main.
		assertDialogButtonOpens(game(GameCocVang.class, 9, 2, 1), R.id.tblchonbai, LayoutRoundLevel.class);
		assertDialogButtonOpens(game(GameCocVang.class, 9, 2, 1), R.id.tblhome, Main.class);
		StandIn.offline();
		assertDialogButtonOpens(game(GameCocVang.class, 9, 1, 1), R.id.tblthulai, GameCocVang.class);
		assertDialogButtonOpens(game(GameCocVang.class, 9, 1, 1), R.id.tblhome, Main.class);
	}
}
