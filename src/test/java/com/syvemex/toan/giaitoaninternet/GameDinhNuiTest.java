/*
 * Drives GameDinhNui under Robolectric against exam 6-5-8, through static steps that take any
 * Activity. answers reads the expected answers straight from the exam XML, and shown finds the
 * question on screen, whose id indexes that list. keys, enter and answer type an answer through
 * the keypad and the format buttons, then submit. The assert helpers cover a full win, every
 * answer format, the empty-answer toast, losing on lives, the timer, the back arrow and the
 * no-data and offline dialogs. They read results from preferences keyed by exercise number, grade
 * and round.
 */
package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import app.media.Progress;
import app.quiz.question.v1.Question;

/** GameDinhNui (exercise 4, type 8) on grade 6 round 5, against the stand-in's exam 6-5-8; its steps serve GameDuaXeTest too. */
@RunWith(RobolectricTestRunner.class)
public class GameDinhNuiTest extends GamePlay {
	/** The stand-in's exam answers, in the file's order (a question's index). */
	static List<String> answers(String exam) throws Exception {
		// The non-greedy .*? stops each match at the first closing tag, so several answers on one
		// line stay separate; only &lt; and &gt; are turned back into < and >.
		Matcher m = Pattern.compile("<answer>(.*?)</answer>")
				.matcher(new String(Files.readAllBytes(Paths.get("stubs/server/data/exam/" + exam + ".xml")), "UTF-8"));
		List<String> answers = new ArrayList<>();
		while (m.find())
			answers.add(m.group(1).replace("&lt;", "<").replace("&gt;", ">"));
		return answers;
	}

	/** The question on screen: its holder in layoutquestion carries the question's index as id. */
	static View shown(Activity game) {
		return ((ViewGroup) game.findViewById(R.id.layoutquestion)).getChildAt(0);
	}

	/** Waits for the question's image from the stand-in's media. */
	static void awaitImage(Activity game) throws InterruptedException {
		// The holder's first child is its image view, and awaitImages waits until the server's
		// picture is in it.
		awaitImages(Arrays.asList((ImageView) ((ViewGroup) shown(game)).getChildAt(0)));
	}

	/** Presses the keypad keys by their labels. */
	static void keys(Activity game, String keys) {
		List<Button> pad = new ArrayList<>();
		collect(game.findViewById(R.id.root), pad);
		// Buttons match on their whole label, one character per key, and the first match in tree
		// order is pressed; a character with no key makes get() throw NoSuchElementException.
		for (char key : keys.toCharArray())
			pad.stream().filter(b -> b.getText().toString().equals(String.valueOf(key))).findFirst().get().performClick();
	}

	static void collect(View view, List<Button> buttons) {
		// Depth-first, parent before children, so buttons come out in layout order.
		if (view instanceof Button)
			buttons.add((Button) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), buttons);
	}

	/** Picks the answer format's button, then types each field after tapping it. */
	static void enter(Activity game, int format, int[] fields, String... values) {
		game.findViewById(format).performClick();
		for (int i = 0; i < fields.length; i++) {
			// requestFocus must succeed so the keys land in that field; the assert fails the test
			// otherwise.
			assertTrue(game.findViewById(fields[i]).requestFocus());
			keys(game, values[i]);
		}
	}

	/** Types an answer as the exam's formats need it: a/b/c, a/b, b^(a), or plain keys. */
	static void answer(Activity game, String answer) {
		// Splits on /, ^( and ): 1/2/3 gives three parts and 1/2 two, and 9^(2) gives 9 and 2,
		// because split drops the trailing empty part after ). For a power, 9 goes into field 25_1
		// and 2 into 25_0. Any other answer, such as 12, is typed straight into the plain field.
		String[] p = answer.split("/|\\^\\(|\\)");
		if (answer.contains("^("))
			enter(game, R.id.btn25, new int[] { R.id.editxtanswer25_1, R.id.editxtanswer25_0 }, p);
		else if (p.length == 3)
			enter(game, R.id.btn19, new int[] { R.id.editxtanswer19_0, R.id.editxtanswer19_1, R.id.editxtanswer19_2 }, p);
		else if (p.length == 2)
			enter(game, R.id.btn20, new int[] { R.id.editxtanswer20_0, R.id.editxtanswer20_1 }, p);
		else
			keys(game, answer);
		game.findViewById(R.id.bt_submit).performClick();
	}

	static String score(Activity game) {
		return ((TextView) game.findViewById(R.id.txtScoreNumber)).getText().toString();
	}

	/** Every right answer in the file's formats until the result dialog opens; returns how many. */
	static int playRight(Activity game, List<String> answers) {
		int answered = 0;
		// dialog() is null until a dialog exists; the loop stops once the result dialog shows.
		while (dialog() == null || !dialog().isShowing()) {
			// The shown question's id is its position in the file, so its answer is found whatever
			// order the game asks them in.
			answer(game, answers.get(shown(game).getId()));
			// Each right answer adds 10, so the nth makes the score 10·n.
			assertEquals(String.valueOf(10 * ++answered), score(game));
		}
		assertFalse(game.findViewById(R.id.bt_submit).isShown());
		return answered;
	}

	/** The plain field and the nine formats, each built from the keypad, against the question's answer. */
	static void assertFormats(Activity game, Consumer<String> setAnswer) {
		// the format's button (0: none), the answer it builds, then each field tapped and what is typed in it
		Object[][] formats = { { 0, "0123456789x-;:><+=." },
				{ R.id.btn19, "1/2/3", R.id.editxtanswer19_0, "1", R.id.editxtanswer19_1, "2", R.id.editxtanswer19_2, "3" },
				{ R.id.btn20, "1/2", R.id.editxtanswer20_0, "1", R.id.editxtanswer20_1, "2" },
				{ R.id.btn21, "sqrt(3/4)", R.id.editxtanswer21_0, "3", R.id.editxtanswer21_1, "4" },
				{ R.id.btn22, "sqrt(5)/sqrt(6)", R.id.editxtanswer22_0, "5", R.id.editxtanswer22_1, "6" },
				{ R.id.btn23, "sqrt(7)", R.id.editxtanswer23_0, "7" },
				{ R.id.btn24, "sqrt[3](8)", R.id.editxtanswer24_0, "3", R.id.editxtanswer24_1, "8" },
				{ R.id.btn25, "9^(2)", R.id.editxtanswer25_0, "2", R.id.editxtanswer25_1, "9" },
				{ R.id.btn26, "sqrt(2)/3", R.id.editxtanswer26_0, "2", R.id.editxtanswer26_1, "3" },
				{ R.id.btn27, "4/sqrt(5)", R.id.editxtanswer27_0, "4", R.id.editxtanswer27_1, "5" } };
		int points = 0;
		for (Object[] format : formats) {
			// The question's expected answer becomes the row's string before any key is typed, so
			// a point is scored only if the keys build exactly that string.
			setAnswer.accept((String) format[1]);
			// Row 0 has no format button: its whole answer, every keypad symbol, is typed into the
			// plain field.
			if ((int) format[0] == 0)
				keys(game, (String) format[1]);
			else
				game.findViewById((int) format[0]).performClick();
			// Fields are tapped in the row's order, which need not be left to right: 25_0 takes
			// the exponent 2 before 25_1 takes the base 9.
			for (int i = 2; i < format.length; i += 2) {
				assertTrue(game.findViewById((int) format[i]).requestFocus());
				keys(game, (String) format[i + 1]);
			}
			game.findViewById(R.id.bt_submit).performClick();
			// The row's answer is the failure message; points climb 10 per row, so the ten rows
			// end on 100.
			assertEquals((String) format[1], String.valueOf(points += 10), score(game));
		}
	}

	/** Submitting with the plain field or a format's field empty shows the toast and changes nothing. */
	static void assertEmptyAnswerToast(Activity game) {
		// The question's id is kept to prove that neither submit moves on to another question.
		int shown = shown(game).getId();
		game.findViewById(R.id.bt_submit).performClick();
		assertEquals("Làm ơn nhập giá trị!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
		// Only the first of format 20's two fields is filled, so the answer is still incomplete.
		enter(game, R.id.btn20, new int[] { R.id.editxtanswer20_0 }, "3");
		ShadowToast.reset();
		game.findViewById(R.id.bt_submit).performClick();
		assertEquals("Làm ơn nhập giá trị!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
		assertEquals(shown, shown(game).getId());
		// The first coin still showing means the empty submits cost no life.
		assertEquals(View.VISIBLE, game.findViewById(R.id.imgcoin1).getVisibility());
	}

	/** Four wrong answers: three coins go, the fourth ends the round as not completed, saved. */
	static void assertLosesOnTheLives(Activity game, int k, String key) {
		int[] coins = { R.id.imgcoin1, R.id.imgcoin2, R.id.imgcoin3 };
		int answered = -1;
		for (int wrong = 0; wrong < 4; wrong++) {
			assertFalse(dialog() != null && dialog().isShowing());
			answered = shown(game).getId();
			keys(game, "99999");
			game.findViewById(R.id.bt_submit).performClick();
			// Only three coins exist; the fourth wrong answer has none to hide and ends the round
			// instead.
			if (wrong < 3)
				assertEquals(View.INVISIBLE, game.findViewById(coins[wrong]).getVisibility());
		}
		assertTrue(dialog().isShowing());
		assertFalse(game.findViewById(R.id.bt_submit).isShown());
		assertEquals("Điểm:0", text(dialog(), R.id.txtScoreShow));
		assertEquals("Bạn đã không hoàn thành bài thi!", text(dialog(), R.id.txtgameover));
		// k is the exercise number and key is grade:round, so exercise 4 on 6:5 reads
		// hoanthanh46:5.
		assertEquals(1, prefs().getInt("hoanthanh" + k + key, 0));
		// The default of -1 tells a stored 0 from a missing key.
		assertEquals(0, prefs().getInt("diembai" + k + key, -1));
		assertEquals("the lost round loads no next question", answered, shown(game).getId());
	}

	/** Moves the main looper's clock on and runs what is due (the timer's next tick). */
	static void later(Duration time) {
		// Moving the clock first and idling afterwards makes one jump, where idleFor would run
		// every tick it passes.
		ShadowSystemClock.advanceBy(time);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The timer runs out after 20 minutes of the main looper's clock (the last minute tick by tick): the round ends, saved. */
	static void assertTimeOut(Activity game, int k, String key) {
		later(Duration.ofMinutes(19));
		assertFalse(dialog() != null && dialog().isShowing());
		assertTrue(((TextView) game.findViewById(R.id.txtTimeNumbser)).getText().toString().matches("0[01]:\\d\\d"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertTrue(dialog().isShowing());
		assertEquals(1, prefs().getInt("hoanthanh" + k + key, 0));
		// The full 20 minutes is stored as 1200 seconds.
		assertEquals(1200, prefs().getLong("thoigianbai" + k + key, 0));
	}

	/** The back arrow returns to LayoutRoundLevel after 500 ms and nothing is saved, then or later. */
	static void assertBackArrow(Activity game, int type, int k, String key) throws InterruptedException {
		game.findViewById(R.id.btnback).performClick();
		Intent back = awaitStarted(game);
		assertEquals(LayoutRoundLevel.class.getName(), back.getComponent().getClassName());
		// getRound of the Progress extra carries the game's type, 8 for GameDinhNui.
		assertEquals(type, ((Progress) back.getSerializableExtra("objexam")).getRound());
		leave();
		assertTimerStopped("hoanthanh" + k + key);
	}

	/** No exam for a grade and round (19; 17 can't be read, 18 has no question): the timer stops, and the dialog's "Chọn bài" returns to LayoutRoundLevel. */
	static void assertNoData(Class<? extends Activity> screen, int type, int round) {
		Activity game = game(screen, type, 6, round);
		assertEquals("Bài thi đang được cập nhật!", text(dialog(), R.id.thongbao1));
		dialog().findViewById(R.id.tblchonbai).performClick();
		Intent back = shadowOf(game).getNextStartedActivity();
		assertEquals(LayoutRoundLevel.class.getName(), back.getComponent().getClassName());
		// getRound, getBlock and getScore are joined to compare all three at once: the type, grade
		// 6 and the round.
		assertEquals(type + " 6 " + round, ((Progress) back.getSerializableExtra("objexam")).getRound() + " "
				+ ((Progress) back.getSerializableExtra("objexam")).getBlock() + " "
				+ ((Progress) back.getSerializableExtra("objexam")).getScore());
		// The exercise number comes from the type: 8 gives 4 and any other type 5, so round 19 of
		// GameDinhNui reads hoanthanh46:19.
		assertTimerStopped("hoanthanh" + (type == 8 ? 4 : 5) + "6:" + round);
	}

	/** Offline: the network dialog; "Thử lại" starts the game again with the same exam, home goes to Main. */
	static void assertOffline(Class<? extends Activity> screen, int type) {
		StandIn.offline();
		Activity game = game(screen, type, 6, 5);
		assertEquals("Không có kết nối mạng!", text(dialog(), R.id.thongbao1));
		dialog().findViewById(R.id.tblthulai).performClick();
		Intent again = shadowOf(game).getNextStartedActivity();
		assertEquals(screen.getName(), again.getComponent().getClassName());
		// The restarted screen gets the same type in its Progress extra.
		assertEquals(type, ((Progress) again.getSerializableExtra("objexam")).getRound());
		dialog().findViewById(R.id.tblhome).performClick();
		assertEquals(Main.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Waiting for the first image lets every later step start with the question fully shown.
	 */
	GameDinhNui startedGame() throws InterruptedException {
		GameDinhNui game = startGame(GameDinhNui.class, R.id.btlbai4, 6, 5);
		awaitImage(game);
		return game;
	}

	@Test
	public void playedToTheEndAWin() throws Exception {
		GameDinhNui game = startedGame();
		assertEquals("Lớp 6 vòng 5", game.footerText.getText().toString());
		game.findViewById(R.id.btnvolume).performClick();
		assertEquals(1, prefs().getInt("volume", 0));
		// Eleven right answers come before the result dialog, at 10 each for 110 points.
		assertEquals(11, playRight(game, answers("6-5-8")));
		assertTrue(game.winSound.isPlaying());
		assertEquals("Điểm:110", text(dialog(), R.id.txtScoreShow));
		assertEquals(1, prefs().getInt("hoanthanh46:5", 0));
		assertEquals(110, prefs().getInt("diembai46:5", 0));
		assertEquals(1, prefs().getLong("thoigianbai46:5", 0));
		assertBackToLevelDone(game, R.id.btlbai4, 8, 6, 5);
	}

	@Test
	public void wrongAnswersTakeTheCoinsAndTheFourthEndsTheRound() throws Exception {
		GameDinhNui game = startedGame();
		game.findViewById(R.id.btnvolume).performClick();
		// Two taps turn the volume on and off again, stored as 0, so the losing steps run with
		// sound off.
		game.findViewById(R.id.btnvolume).performClick();
		assertEquals(0, prefs().getInt("volume", 1));
		assertLosesOnTheLives(game, 4, "6:5");
	}

	@Test
	public void timeOutEndsTheRound() throws Exception {
		assertTimeOut(startedGame(), 4, "6:5");
	}

	@Test
	public void theBackArrowLeavesWithoutSaving() throws Exception {
		assertBackArrow(startedGame(), 8, 4, "6:5");
	}

	@Test
	public void anEmptyAnswerShowsTheToast() throws Exception {
		assertEmptyAnswerToast(startedGame());
	}

	@Test
	public void theKeypadBuildsEachAnswerFormat() throws Exception {
		GameDinhNui game = startedGame();
		// Each row's answer is written into the game's Question at randomIndex before its fields
		// are typed.
		assertFormats(game, answer -> ((Question) game.questionList.get(game.randomIndex)).setAnswer(answer));
	}

	@Test
	public void noDataAndNoNetworkDialogs() {
		assertNoData(GameDinhNui.class, 8, 19);
		assertOffline(GameDinhNui.class, 8);
	}

	@Test
	public void anExamThatCantBeReadOrHasNoQuestionIsNoData() {
		assertNoData(GameDinhNui.class, 8, 17);
		assertNoData(GameDinhNui.class, 8, 18);
	}
}
