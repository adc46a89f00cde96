/*
 * Dialog button handler that opens appUrl from Main with an ACTION_VIEW intent, leaving it to
 * whatever app can view that address.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MainOpenUriListener implements DialogInterface.OnClickListener {
	final Main outer;
	MainOpenUriListener(Main main) {
		outer = main;
	}
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(outer.appUrl));
		outer.startActivity(intent);
	}
}
