/*
 * Each click makes a new single-thread scheduler, stores it in outer.scheduler and runs Help
 * itself once 500 ms later, while the back button starts its rotate animation.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class HelpStartListener implements View.OnClickListener {
	final Help outer;
	HelpStartListener(Help help) {
		outer = help;
	}
	public void onClick(View touchedButton) {
		outer.scheduler = Executors.newSingleThreadScheduledExecutor();
		outer.scheduler.schedule(outer, 500, TimeUnit.MILLISECONDS);
		outer.backButton.startAnimation(outer.rotateAnimation);				
	}
}
