/*
 * Countdown for a GameDuaXe round. Ticks update the time label and remainingTime, and the finish
 * treats running out of time as a loss.
 */
package com.syvemex.toan.giaitoaninternet;

import android.os.CountDownTimer;
import android.view.View;
import app.media.AppUtils;

class GameDuaXeCountDownTimer extends CountDownTimer  
{	
	final GameDuaXe game;
	
	GameDuaXeCountDownTimer(GameDuaXe game, long startTime, long interval) 
	{		
		super(startTime, interval);
		this.game = game;
	}
	
	@Override
	public void onFinish() 
	{
		// The lose sound plays only when volumestate is exactly 1.
		if (game.volumestate == 1) game.lose.start();

		// Both panels are hidden first, so no more answers can be given before the dialog appears.
		game.topLayout.setVisibility(View.INVISIBLE);
		game.showQuestionLayout.setVisibility(View.INVISIBLE);

		game.answerText = "B\u1ea1n \u0111\u00e3 kh\u00f4ng ho\u00e0n th\u00e0nh b\u00e0i thi!";
		// Stores 1 under a key built from lopId and vongId. For example, lopId 3 and vongId 2 give
		// "hoanthanh53:2".
		game.completed = 1;
		game.saveInt("hoanthanh5" + game.lopId + ":" + game.vongId, game.completed);

		// The dialog gets the current score and the remainingTime stored by the last tick.
		game.showGameOverDialog(game.score, game.remainingTime, game.answerText);
	}
	
	@Override
	public void onTick(long millisUntilFinished) 
	{
		game.timeNumber.setText(AppUtils.formatDuration(millisUntilFinished));
		// remainingTime holds the remaining milliseconds, and that value is passed
		// to the game-over dialog.
		game.remainingTime = millisUntilFinished;
	}
}
