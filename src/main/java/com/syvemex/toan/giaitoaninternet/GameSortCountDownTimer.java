/*
 * Countdown for the GameSort round: ticks show the remaining time and keep it in timeLeft for the
 * dialog. Running out takes the same path as reaching the error limit in the answer listener: it
 * hides the board, records hoanthanh1 plus class and round as 1, and shows the failure dialog.
 */
package com.syvemex.toan.giaitoaninternet;

import android.os.CountDownTimer;
import android.view.View;

import app.media.AppUtils;

class GameSortCountDownTimer extends CountDownTimer {
	final GameSort outer;
	GameSortCountDownTimer(GameSort gameSort, long startTime, long countInterval) {
		super(startTime, countInterval);
		outer = gameSort;
	}
	public void onFinish() {
		if (outer.turnSoundOn == 1) {
			outer.loseSound.start();
		}
		outer.pickedCount = 0;
		outer.topLayout.setVisibility(View.INVISIBLE);
		outer.questionLayout.setVisibility(View.INVISIBLE);
		outer.title = "Bạn đã không hoàn thành bài thi!";
		// Set finished level records
		outer.finished = 1;
		outer.saveInt("hoanthanh" + 1 + outer.classNumber + ":" + outer.round, outer.finished);
		// Show message
		outer.showFinishDialog(outer.userScore, outer.timeLeft, outer.title, outer.finished);
	}
	public void onTick(long millisUntilFinished) {
		String timeFormat = AppUtils.formatDuration(millisUntilFinished);
		outer.timeText.setText(timeFormat);
		outer.timeLeft = millisUntilFinished;
	}
}
