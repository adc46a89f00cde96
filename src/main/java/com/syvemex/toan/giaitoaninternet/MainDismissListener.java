/*
 * Click handler that only dismisses the web dialog held by Main.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class MainDismissListener implements View.OnClickListener {
	final Main outer;
	MainDismissListener(Main main) {
		outer = main;
	}
	public void onClick(View touchedButton) {
		outer.webDialog.dismiss();
	}
}
