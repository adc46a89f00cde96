/*
 * Plays GameSort both along the app's own path and through a direct open. It checks the score, the
 * coins, the twenty-minute timer, the two ways out, and the dialogs for bad, missing or
 * unreachable data. Tests that only need the game open it with game, which skips the account,
 * level and help screens. The full play goes through startGame and waits for the tile images
 * before tapping.
 */
package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/** GameSort (exercise 1, type 1) on grade 1 round 1, against the stand-in's exam 1-1-1. */
@RunWith(RobolectricTestRunner.class)
public class GameSortTest extends GamePlay {
	@Test
	public void playedToTheEndFromSmallestToLargest() throws Exception {
		GameSort game = startGame(GameSort.class, R.id.btlbai1, 1, 1);
		assertEquals("Lớp 1 vòng 1", game.footerText.getText().toString());
		game.findViewById(R.id.btnvolume).performClick();
		assertEquals(1, prefs().getInt("volume", 0));
		List<View> tiles = tiles(game);
		// There are eight tiles, and tapping them in id order, which is question order, scores 10
		// each: 8 × 10 = 80.
		assertEquals(8, tiles.size());
		awaitImages(images(tiles));
		for (View tile : tiles)
			tile.performClick();
		assertEquals("80", ((TextView) game.findViewById(R.id.txtScoreNumber)).getText());
		assertTrue(game.winSound.isPlaying());
		assertEquals(1, prefs().getInt("hoanthanh11:1", 0));
		assertEquals(80, prefs().getInt("diembai11:1", 0));
		assertEquals(1, prefs().getLong("thoigianbai11:1", 0));
		assertEquals("Điểm:80", text(dialog(), R.id.txtScoreShow));
		assertBackToLevelDone(game, R.id.btlbai1, 1, 1, 1);
	}

	@Test
	public void wrongTapsTakeTheCoinsAndTheThirdEndsTheGame() {
		GameSort game = game(GameSort.class, 1, 1, 1);
		List<View> tiles = tiles(game);
		// One right tap comes first, so the score saved at the end is 10 rather than 0.
		tiles.get(0).performClick();
		View[] coins = { game.coinImage1, game.coinImage2, game.coinImage3 };
		// Tile 2 is tapped while tile 1 is still due, so each tap is wrong and hides the next coin
		// in turn. The third wrong tap ends the game.
		for (View coin : coins) {
			assertEquals(View.VISIBLE, coin.getVisibility());
			tiles.get(2).performClick();
			assertEquals(View.INVISIBLE, coin.getVisibility());
		}
		// After the third coin the top bar is hidden, and the exercise is saved as done with the
		// 10 points earned.
		assertEquals(View.INVISIBLE, game.topLayout.getVisibility());
		assertEquals(1, prefs().getInt("hoanthanh11:1", 0));
		assertEquals(10, prefs().getInt("diembai11:1", 0));
		assertTrue(dialog().isShowing());
		assertEquals("Bạn đã không hoàn thành bài thi!", text(dialog(), R.id.txtgameover));
		assertFalse(tiles.get(2).isShown());
	}

	@Test
	public void theTimerEndsTheGameAfterTwentyMinutes() {
		GameSort game = game(GameSort.class, 1, 1, 1);
		// Idling the main looper moves the clock without real waiting. After 19 minutes the
		// pattern admits only 00:ss or 01:ss, and nothing is saved yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
		assertTrue(game.timeText.getText().toString().matches("0[01]:\\d\\d"));
		assertEquals(0, prefs().getInt("hoanthanh11:1", 0));
		// The last minute makes twenty in all, 20 × 60 = 1200 seconds, which the result dialog
		// shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(1, prefs().getInt("hoanthanh11:1", 0));
		assertEquals("Thời gian: 1200 giây", text(dialog(), R.id.txtTimeShow));
	}

	@Test
	public void theBackArrowAndBackLeaveWithTheTimerStopped() throws Exception {
		GameSort game = game(GameSort.class, 1, 1, 1);
		// The back arrow starts its screen after a delay, hence awaitStarted. The back key starts
		// Main at once and reports the key as handled.
		game.backImage.performClick();
		assertEquals(LayoutRoundLevel.class.getName(), awaitStarted(game).getComponent().getClassName());
		leave();
		game = game(GameSort.class, 1, 1, 1);
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Main.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		leave();
		// Both games have been left, so neither timer may mark the exercise done later.
		assertTimerStopped("hoanthanh11:1");
	}

	@Test
	public void badExamDataLeadsAwayInsteadOfAnEmptyScreen() {
		// round 17's exam can't be read, round 18's has no question for the grid
		assertDialogButtonOpens(game(GameSort.class, 1, 1, 17), R.id.tblchonbai, LayoutRoundLevel.class);
		// Round 18 brings no dialog; the game starts Main straight away.
		GameSort game = game(GameSort.class, 1, 1, 18);
		assertEquals(Main.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		leave();
	}

	@Test
	public void withoutDataOrNetworkADialogLeadsAway() {
		// Grade 2 round 1 brings the dialog offering the level screen and home. Going offline
		// lasts for the rest of the test, so the offline checks come last; their dialog offers a
		// retry that reopens GameSort.
		assertDialogButtonOpens(game(GameSort.class, 1, 2, 1), R.id.tblchonbai, LayoutRoundLevel.class);
		assertDialogButtonOpens(game(GameSort.class, 1, 2, 1), R.id.tblhome, Main.class);
		StandIn.offline();
		assertDialogButtonOpens(game(GameSort.class, 1, 1, 1), R.id.tblthulai, GameSort.class);
		assertDialogButtonOpens(game(GameSort.class, 1, 1, 1), R.id.tblhome, Main.class);
	}
}
