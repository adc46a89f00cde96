/*
 * Drives the GameCompar screen under Robolectric against exam 1-1-2, using the inherited tiles and
 * images helpers to find the twelve tiles and their pictures. A full play taps every tile in
 * layout order for 60 points. Three wrong pairs end the game, and the twenty-minute timer does
 * too. The back arrow goes to LayoutRound, and the dialogs for a missing exam or no network lead
 * away, except that home while offline only shows a toast.
 */
package com.syvemex.toan.giaitoaninternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/** GameCompar (exercise 2, type 2) on grade 1 round 1, against the stand-in's exam 1-1-2. */
@RunWith(RobolectricTestRunner.class)
public class GameComparTest extends GamePlay {
	@Test
	public void playedToTheEndPairByPair() throws Exception {
		GameCompar game = startGame(GameCompar.class, R.id.btlbai2, 1, 1);
		assertEquals("Lớp 1 vòng 1", game.txtfooter.getText().toString());
		game.btnvolume.performClick();
		assertEquals(1, prefs().getInt("volume", 0));
		List<View> tiles = tiles(game);
		assertEquals(12, tiles.size());
		awaitImages(images(tiles));
		// Tapping in layout order makes six right pairs, 6 × 10 = 60, so in this exam tiles 2k and
		// 2k+1 match.
		for (View tile : tiles)
			tile.performClick();
		assertEquals("60", ((TextView) game.findViewById(R.id.txtScoreNumber)).getText());
		assertTrue(game.mpEffectWin.isPlaying());
		assertEquals(1, prefs().getInt("hoanthanh21:1", 0));
		assertEquals(60, prefs().getInt("diembai21:1", 0));
		assertEquals(1, prefs().getLong("thoigianbai21:1", 0));
		assertEquals("Điểm:60", text(dialog(), R.id.txtScoreShow));
		assertBackToLevelDone(game, R.id.btlbai2, 2, 1, 1);
	}

	@Test
	public void wrongPairsTakeTheCoinsAndTheThirdEndsTheGame() {
		GameCompar game = game(GameCompar.class, 2, 1, 1);
		List<View> tiles = tiles(game);
		tiles.get(0).performClick();
		tiles.get(1).performClick();
		for (View coin : new View[] { game.imgCoin1, game.imgCoin2, game.imgCoin3 }) {
			assertEquals(View.VISIBLE, coin.getVisibility());
			// Tiles 2 and 4 are no pair; the same two are tapped again for each coin, and each
			// wrong pair hides one.
			tiles.get(2).performClick();
			tiles.get(4).performClick();
			assertEquals(View.INVISIBLE, coin.getVisibility());
		}
		// The third wrong pair already ends the game, one fewer than GameCocVang's four, and hides
		// the top bar.
		assertEquals(View.INVISIBLE, game.linearTop.getVisibility());
		assertEquals(1, prefs().getInt("hoanthanh21:1", 0));
		// 10 points from the one right pair made first.
		assertEquals(10, prefs().getInt("diembai21:1", 0));
		assertTrue(dialog().isShowing());
		assertEquals("Bạn đã không hoàn thành bài thi!", text(dialog(), R.id.txtgameover));
		assertFalse(tiles.get(2).isShown());
	}

	@Test
	public void theTimerEndsTheGameAfterTwentyMinutes() {
		GameCompar game = game(GameCompar.class, 2, 1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
		assertTrue(game.txtTime.getText().toString().matches("0[01]:\\d\\d"));
		assertEquals(0, prefs().getInt("hoanthanh21:1", 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(1, prefs().getInt("hoanthanh21:1", 0));
		assertEquals("Thời gian: 1200 giây", text(dialog(), R.id.txtTimeShow));
	}

	@Test
	public void theBackArrowReturnsToTheRounds() {
		GameCompar game = game(GameCompar.class, 2, 1, 1);
		game.btnBack.performClick();
		// Unlike GameCocVang, the arrow starts LayoutRound, and the test reads it at once without
		// waiting.
		assertEquals(LayoutRound.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		leave();
		assertTimerStopped("hoanthanh21:1");
	}

	@Test
	public void withoutDataOrNetworkADialogLeadsAway() {
		// Round 2 has no exam, and both of that dialog's buttons lead away.
		assertDialogButtonOpens(game(GameCompar.class, 2, 2, 1), R.id.tblchonbai, LayoutRound.class);
		assertDialogButtonOpens(game(GameCompar.class, 2, 2, 1), R.id.tblhome, Main.class);
		StandIn.offline();
		assertDialogButtonOpens(game(GameCompar.class, 2, 1, 1), R.id.tblthulai, GameCompar.class);
		// Offline, home keeps the screen open and shows the network toast instead of opening Main.
		GameCompar game = game(GameCompar.class, 2, 1, 1);
		dialog().findViewById(R.id.tblhome).performClick();
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals("Vui lòng kiểm tra lại kết nối mạng!", ShadowToast.getTextOfLatestToast());
	}
}
