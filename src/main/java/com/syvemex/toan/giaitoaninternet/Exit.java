/*
 * Activity that schedules a reminder and closes at once, showing no screen of its own.
 */
package com.syvemex.toan.giaitoaninternet;

import java.util.Timer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Leaves the app. A timer then posts the reminder of NotificationTask, whose tap reopens Main.
 */
public class Exit extends Activity {
	/** How long after leaving the reminder comes. */
	static final long REMINDER_DELAY = 24 * 60 * 60 * 1000L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Timer(true) runs on a daemon thread, so the pending task does not keep the process
		// alive; 24 * 60 * 60 * 1000 ms is one day.
		new Timer(true).schedule(new NotificationTask(this), REMINDER_DELAY);
		finish();
	}
}
