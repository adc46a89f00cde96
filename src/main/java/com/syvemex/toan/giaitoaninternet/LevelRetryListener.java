/*
 * Restarts LayoutRoundLevel with the intent that launched it, so the same extras come back, and
 * finishes the current instance.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class LevelRetryListener implements View.OnClickListener {
	final LayoutRoundLevel outer;
	LevelRetryListener(LayoutRoundLevel layoutRoundLevel) {
		outer = layoutRoundLevel;
	}
	public void onClick(View touchedButton) {
		outer.dialog.dismiss();
		outer.startActivity(outer.getIntent());
		outer.finish();
	}
}
