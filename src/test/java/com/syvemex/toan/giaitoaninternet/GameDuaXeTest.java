/*
 * Drives GameDuaXe through helpers imported from GameDinhNuiTest and GamePlay. It covers a full
 * winning play, losing on wrong answers, the time-out, the back arrow, an empty answer, the
 * keypad's formats, and the no-data and offline dialogs. Every game-playing test enters through
 * startedGame, which passes the level and help screens on the way in, as the app's own navigation
 * does.
 */
package com.syvemex.toan.giaitoaninternet;

import static com.syvemex.toan.giaitoaninternet.GameDinhNuiTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.quiz.question.v2.Question;

/** GameDuaXe (exercise 5, type 5) on grade 6 round 2, against the stand-in's exam 6-2-5, with GameDinhNuiTest's steps. */
@RunWith(RobolectricTestRunner.class)
public class GameDuaXeTest extends GamePlay {
	/**
	 * Goes through startGame with the exercise button btlbai5 on grade 6 round 2, then calls
	 * awaitImage before any test touches the game.
	 */
	GameDuaXe startedGame() throws InterruptedException {
		GameDuaXe game = startGame(GameDuaXe.class, R.id.btlbai5, 6, 2);
		awaitImage(game);
		return game;
	}

	@Test
	public void playedToTheEndAWin() throws Exception {
		GameDuaXe game = startedGame();
		assertEquals("Lớp 6 vòng 2", game.footerText.getText().toString());
		game.findViewById(R.id.btnvolume).performClick();
		assertEquals(1, prefs().getInt("volume", 0));
		assertEquals(11, playRight(game, answers("6-2-5")));
		assertTrue(game.win.isPlaying());
		assertEquals("Điểm:110", text(dialog(), R.id.txtScoreShow));
		// Saved keys join a prefix, the type and grade, and the round. Type 5 and grade 6 give
		// "56" and round 2 gives ":2", and the stored score is the 110 the dialog shows.
		assertEquals(1, prefs().getInt("hoanthanh56:2", 0));
		assertEquals(110, prefs().getInt("diembai56:2", 0));
		assertEquals(1, prefs().getLong("thoigianbai56:2", 0));
		assertBackToLevelDone(game, R.id.btlbai5, 5, 6, 2);
	}

	@Test
	public void wrongAnswersTakeTheCoinsAndTheFourthEndsTheRound() throws Exception {
		GameDuaXe game = startedGame();
		game.findViewById(R.id.btnvolume).performClick();
		// Two taps from the default turn the sound on and then off again, so the stored value is
		// checked against a default of 1 to prove a 0 was written.
		game.findViewById(R.id.btnvolume).performClick();
		assertEquals(0, prefs().getInt("volume", 1));
		assertLosesOnTheLives(game, 5, "6:2");
	}

	@Test
	public void timeOutEndsTheRound() throws Exception {
		assertTimeOut(startedGame(), 5, "6:2");
	}

	@Test
	public void theBackArrowLeavesWithoutSaving() throws Exception {
		assertBackArrow(startedGame(), 5, 5, "6:2");
	}

	@Test
	public void anEmptyAnswerShowsTheToast() throws Exception {
		assertEmptyAnswerToast(startedGame());
	}

	@Test
	public void theKeypadBuildsEachAnswerFormat() throws Exception {
		GameDuaXe game = startedGame();
		// Hands each answer the keypad builds to the current question, the one at questionIndex in
		// the game's questions.
		assertFormats(game, answer -> ((Question) game.questions.get(game.questionIndex)).setAnswer(answer));
	}

	@Test
	public void noDataAndNoNetworkDialogs() {
		assertNoData(GameDuaXe.class, 5, 19);
		assertOffline(GameDuaXe.class, 5);
	}

	@Test
	public void anExamThatCantBeReadOrHasNoQuestionIsNoData() {
		assertNoData(GameDuaXe.class, 5, 17);
		assertNoData(GameDuaXe.class, 5, 18);
	}
}
