/*
 * Countdown for the GameCocVang round: each tick shows the remaining time and stores it in
 * timeLeft, and when time runs out it hides the question and top views and shows the failure
 * result.
 */
package com.syvemex.toan.giaitoaninternet;

import android.os.CountDownTimer;
import android.view.View;

import app.media.AppUtils;

class GameCocVangCountDownTimer extends CountDownTimer {
	final GameCocVang outer;
	GameCocVangCountDownTimer(GameCocVang cocVang, long startTime, long countInterval) {
		super(startTime, countInterval);
		outer = cocVang;
	}
	public void onFinish() {
		if (outer.volume == 1) {
			outer.loseSound.start();
		}
		outer.questionTextTemplate.setVisibility(View.INVISIBLE);
		outer.showTop.setVisibility(View.INVISIBLE);
		outer.message = "Bạn đã không hoàn thành bài thi!";
		// Set finished level records
		outer.finished = 1;
		// Marks the stage done under hoanthanh3 plus block, colon and score, e.g. block 5 and
		// score 2 give hoanthanh35:2.
		outer.putIntPref("hoanthanh" + 3 + outer.block + ":" + outer.score, outer.finished);
		// Show message
		outer.showResultDialog(outer.userScore, outer.timeLeft, outer.message);			
	}
	public void onTick(long millisUntilFinished) {
		String timeFormat = AppUtils.formatDuration(millisUntilFinished);
		outer.txtTimeNumber.setText(timeFormat);
		outer.timeLeft = millisUntilFinished;
	}
}
