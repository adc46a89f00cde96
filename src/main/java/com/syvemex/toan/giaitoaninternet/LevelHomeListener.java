/*
 * Closes the level dialog, opens Main and finishes LayoutRoundLevel, so going back from Main does
 * not return to the level screen.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class LevelHomeListener implements View.OnClickListener {
	final LayoutRoundLevel outer;
	LevelHomeListener(LayoutRoundLevel layoutRoundLevel) {
		outer = layoutRoundLevel;
	}
	public void onClick(View touchedButton) {
		outer.dialog.dismiss();
		Intent intent = new Intent(outer, Main.class);
		outer.startActivity(intent);
		outer.finish();
	}
}
