package com.syvemex.toan.giaitoaninternet;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.TimerTask;

/**
 * Runs on a timer thread and posts one notification. Tapping it opens Main.
 */
class NotificationTask extends TimerTask {
	final Exit outer;
	NotificationTask(Exit exit) {
		outer = exit;
	}
	public void run() {
		// Notification id
		int notifyId = 0;
		// Show notification
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(outer)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle("VIO - Giải toán trên internet")
		.setContentText("Hiền tài là nguyên khí quốc gia!");
		// Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(outer, Main.class);
        // The stack builder object will contain an artificial back stack for
        // the started Activity.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(outer);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(Main.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on every run.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager manager = (NotificationManager) outer.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notifyId, mBuilder.build());
	}
}
