/*
 * Timer for a GameDinhNui round. Each tick shows the formatted remaining time and stores it in the
 * game. The finish ends the round as a loss by hiding both panels, saving the completed flag and
 * showing the result dialog.
 */
package com.syvemex.toan.giaitoaninternet;

import android.os.CountDownTimer;
import android.view.View;
import app.media.AppUtils;

class GameDinhNuiCountDownTimer extends CountDownTimer {
	final GameDinhNui game;
	
	GameDinhNuiCountDownTimer(GameDinhNui game, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.game = game;
	}
	
	@Override
	public void onFinish() {
		// The sound plays only when volumeLevel is 1.
		if (this.game.volumeLevel==1) this.game.loseSound.start();
		// Both panels are hidden before the dialog, so nothing is left to answer once time runs
		// out.
		this.game.topLayout.setVisibility(View.INVISIBLE);
		this.game.showQuestionLayout.setVisibility(View.INVISIBLE);
		this.game.answerText = "Bạn đã không hoàn thành bài thi!";
		this.game.completed = 1;
		// The key joins class and round. For example, class 3, round 5 gives "hoanthanh43:5", and
		// the stored value is 1.
		this.game.saveInt("hoanthanh4"+this.game.block+":"+this.game.roundNumber,this.game.completed);
		this.game.showResultDialog(this.game.score,this.game.remainingTime,this.game.answerText);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.game.timeNumberText.setText(AppUtils.formatDuration(millisUntilFinished));
		// This field holds the time remaining, not the time used. The result dialog receives the
		// value from the last tick.
		this.game.remainingTime = millisUntilFinished;
	}
}
