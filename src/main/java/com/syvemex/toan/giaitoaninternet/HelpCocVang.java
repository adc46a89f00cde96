/*
 * Fragment that shows the static helpcocvang layout and does nothing beyond inflating it.
 */
package com.syvemex.toan.giaitoaninternet;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Suppresses lint's API-level check for android.app.Fragment.
 */
@SuppressLint("NewApi")
public class HelpCocVang extends Fragment {
	@Override
    public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container, 
      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.helpcocvang, container,
        		false);
        return view;
    }
}
