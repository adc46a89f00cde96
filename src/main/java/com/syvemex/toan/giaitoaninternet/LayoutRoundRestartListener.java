/*
 * Closes the message dialog and reopens LayoutRound with the same exam object as the objexam
 * extra, finishing the current instance so only the new one remains.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class LayoutRoundRestartListener implements View.OnClickListener {
	final LayoutRound outer;
	LayoutRoundRestartListener(LayoutRound layoutRound) {
		outer = layoutRound;
	}
	public void onClick(View touchedButton) {
		outer.messageDialog.dismiss();
		Intent intent = new Intent(outer, LayoutRound.class);
		intent.putExtra("objexam", outer.exam);
		outer.startActivity(intent);
		outer.finish();
	}
}
