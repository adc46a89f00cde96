/*
 * Hides the member table and back button, then calls showRechargeDialog, so the recharge dialog
 * appears on an emptied screen.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class MembersHideListener implements View.OnClickListener {
	final Members outer;
	MembersHideListener(Members members) {
		outer = members;
	}
	public void onClick(View touchedImage) {
		outer.tableLayout.setVisibility(View.INVISIBLE);
		outer.backButton.setVisibility(View.INVISIBLE);
		// Show Recharge Dialog
		outer.showRechargeDialog();				
	}
}
