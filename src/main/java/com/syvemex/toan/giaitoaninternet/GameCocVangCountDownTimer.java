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
		if (outer.soundOn == 1) {
			outer.loseSound.start();
		}
		// A timeout counts as not finished. Unlike the sort game, pickedCount is left unchanged.
		outer.questionLayout.setVisibility(View.INVISIBLE);
		outer.topLayout.setVisibility(View.INVISIBLE);
		outer.title = "Bạn đã không hoàn thành bài thi!";
		// Set finished level records
		outer.wrongCount = 1;
		// This game uses slot 3. Class 2, round 5 gives "hoanthanh32:5".
		outer.saveInt("hoanthanh" + 3 + outer.classNumber + ":" + outer.round, outer.wrongCount);
		// Show message
		outer.showFinishDialog(outer.sessionCount, outer.startTime, outer.title);			
	}
	public void onTick(long millisUntilFinished) {
		String timeFormat = AppUtils.formatDuration(millisUntilFinished);
		outer.timeText.setText(timeFormat);
		// Keeps the remaining milliseconds for the finish dialog.
		outer.startTime = millisUntilFinished;
	}
}
