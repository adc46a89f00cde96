/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it was.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final Main outer;
	DialogDismissListener(Main main) {
		outer = main;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
