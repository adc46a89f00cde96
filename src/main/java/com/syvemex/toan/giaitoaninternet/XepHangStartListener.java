/*
 * On click, schedules hang to run once after 500 ms on a new single-thread executor, while the
 * back button spins with its rotate animation.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class XepHangStartListener implements android.view.View.OnClickListener
{
	final XepHang hang;

	XepHangStartListener(final XepHang xephang)
	{
		hang = xephang;
	}

	@Override
	public void onClick(View view)
	{
		hang.executor = Executors.newSingleThreadScheduledExecutor();
		hang.executor.schedule(hang, 500L, TimeUnit.MILLISECONDS);
		hang.backButton.startAnimation(hang.rotateAnimation);
	}
}
