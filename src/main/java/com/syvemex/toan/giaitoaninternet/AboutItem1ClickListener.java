/*
 * Click handler for a row of the HelpAbout screen that opens an app's store page through the
 * activity HelpAbout returns.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutItem1ClickListener implements View.OnClickListener {
	final HelpAbout outer;
	AboutItem1ClickListener(HelpAbout helpAbout) {
		outer = helpAbout;
	}
	public void onClick(View touchedButton) {
		// Row "IQ lớp 1": the store page of the grade 1 IQ app, as Main's btniqlop1 opens it.
		try {
			// The market: scheme needs an app store to handle it; without one startActivity throws
			// ActivityNotFoundException and the web address below is opened instead.
			outer.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.vio.ioe.lop1.iq")));
		} catch (ActivityNotFoundException e) {
			outer.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.vio.ioe.lop1.iq")));
		}
	}
}
