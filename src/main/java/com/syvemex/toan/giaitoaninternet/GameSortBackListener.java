/*
 * Back-button handler for GameSort that schedules the GameSort instance itself as a delayed task
 * and animates backImage.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class GameSortBackListener implements View.OnClickListener {
	/**
	 * outer supplies the scheduler field, the task to run, the image and its animation.
	 */
	final GameSort outer;
	GameSortBackListener(GameSort gameSort) {
		outer = gameSort;
	}
	public void onClick(View backButton) {
		// Each tap makes a new single-thread scheduler. GameSort itself runs 500 ms later while
		// the back image animates.
		outer.scheduler = Executors.newSingleThreadScheduledExecutor();
		outer.scheduler.schedule(outer, 500, TimeUnit.MILLISECONDS);
		outer.backImage.startAnimation(outer.rotateAnimation);				
	}
}
