/*
 * Builds the about page: it inflates the helpabout layout, sizes its sixteen text views from the
 * longer screen side, and wires six of them to their own click listeners, each given this
 * fragment.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HelpAbout extends Fragment {
	
	/**
	 * Uses the same formula as Help.scaleDp, so scaleDp(16) on a 1920-pixel side gives about 56.9
	 * px; getResources needs the fragment attached, which holds during onCreateView.
	 */
	float scaleDp(float f){
		return f*Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)/540.0F;
	}
	
    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container, 
      Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.helpabout, container,
        		false);
        
        TextView tv = new TextView(getActivity());
        tv.setText("gioi thieu");
        
        ((TextView)view.findViewById(R.id.textView1)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(16));
        ((TextView)view.findViewById(R.id.textView2)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView3)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView4)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView5)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView6)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView7)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView8)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView9)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView10)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView11)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView12)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView13)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView14)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView15)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        ((TextView)view.findViewById(R.id.textView16)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(12));
        
    	// textView1 is the 16-unit heading and the rest are 12-unit body text. textView9 to
    	// textView13 and then textView16 are the clickable entries, mapped in that order to the
    	// AboutItem1 through AboutItem6 listeners.
    	TextView tv1, tv2, tv3, tv4, tv5, tv6;
    	tv1 = (TextView)view.findViewById(R.id.textView9);
    	tv2 = (TextView)view.findViewById(R.id.textView10);
    	tv3 = (TextView)view.findViewById(R.id.textView11);
    	tv4 = (TextView)view.findViewById(R.id.textView12);
    	tv5 = (TextView)view.findViewById(R.id.textView13);
    	tv6 = (TextView)view.findViewById(R.id.textView16);
    	// Each listener receives this fragment, not the activity.
    	tv1.setOnClickListener(new AboutItem1ClickListener(this));
        tv2.setOnClickListener(new AboutItem2ClickListener(this));
        tv3.setOnClickListener(new AboutItem3ClickListener(this));
        tv4.setOnClickListener(new AboutItem4ClickListener(this));
        tv5.setOnClickListener(new AboutItem5ClickListener(this));
        tv6.setOnClickListener(new AboutItem6ClickListener(this));
        return view;
    }
}
