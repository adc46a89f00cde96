/*
 * On click, schedules detail to run once after 500 ms on a new single-thread executor kept in its
 * field, and starts the back button's rotate animation.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class XepHangDetailStartListener implements android.view.View.OnClickListener
{
	final XepHangDetail detail;

	XepHangDetailStartListener(final XepHangDetail xephangdetail)
	{
		detail = xephangdetail;
	}

	@Override
	public void onClick(View view)
	{
		detail.executor = Executors.newSingleThreadScheduledExecutor();
		detail.executor.schedule(detail, 500L, TimeUnit.MILLISECONDS);
		detail.backButton.startAnimation(detail.rotateAnimation);
	}
}
