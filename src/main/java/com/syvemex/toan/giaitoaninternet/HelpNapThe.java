/*
 * Fragment showing the static helpnapthe layout; selectFrag reaches it from the napThe tab.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HelpNapThe extends Fragment {

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container, 
			Bundle savedInstanceState) {
		// The view is not attached to the container here; the fragment transaction does that.
		View view = inflater.inflate(R.layout.helpnapthe, container,
				false);
		return view;
	}
}
