/*
 * Click handler that leaves the round screen for Main and finishes LayoutRound, so it is not left
 * on the back stack.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class LayoutRoundHomeListener implements View.OnClickListener {
	final LayoutRound outer;
	LayoutRoundHomeListener(LayoutRound layoutRound) {
		outer = layoutRound;
	}
	public void onClick(View touchedButton) {
		Intent intent = new Intent(outer, Main.class);
		outer.startActivity(intent);
		outer.finish();
	}
}
