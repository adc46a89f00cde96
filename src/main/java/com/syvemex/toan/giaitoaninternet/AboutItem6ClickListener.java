/*
 * Click handler for a HelpAbout row that opens a web page with an ACTION_VIEW intent.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutItem6ClickListener implements View.OnClickListener {
	final HelpAbout outer;
	AboutItem6ClickListener(HelpAbout helpAbout) {
		outer = helpAbout;
	}
	/**
	 * Unlike the store rows there is no second address to try: the https page is opened directly.
	 */
	public void onClick(View touchedButton) {
		// Row "Trang Facebook": the app's Facebook page, as Main's btn_facebook opens it.
		outer.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/example.page")));
	}
}
