/*
 * On each click, runs members once half a second later on a new single-thread scheduler, while the
 * back button plays its rotate animation.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class MembersStartTimerListener implements View.OnClickListener
{
	final Members members;

	MembersStartTimerListener(final Members members)
	{
		this.members = members;
	}

	public void onClick(View v)
	{
		members.scheduler = Executors.newSingleThreadScheduledExecutor();
		members.scheduler.schedule(this.members, 500, TimeUnit.MILLISECONDS);
		members.backButton.startAnimation(members.rotateAnimation);
	}
}
