/*
 * Shows the block-7 ranking list in an Android fragment. A JSON string from
 * WebService.getTopScore(7) is captured while the instance is constructed. onCreateView parses it
 * into aligned arrays of rank, user name, score, time and medal drawable. These arrays are passed
 * with the screen size to a RankingAdapter on a ListView, and the header cells are scaled by scale
 * relative to 540 units.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.media.WebService;
import org.json.JSONArray;
import org.json.JSONObject;

public class XepHangBlock7 extends Fragment {

	ListView listView;
	RankingAdapter adapter;
	int blockIndex = 7;
	WebService dataFetcher = new WebService();
	/**
	 * Needs dataFetcher initialized above it; the call runs once per fragment instance, at
	 * construction.
	 */
	String responseJson = dataFetcher.getTopScore(blockIndex);

	/**
	 * Multiplies the longer screen side by the size, then divides by 540: 1280x800 with scale(20)
	 * gives 1280*20/540 ≈ 47.4.
	 */
	float scale(float pixelSize) {
		return Math.max(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels)
				* pixelSize
				/ 540 ;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView;
		rootView = inflater.inflate(R.layout.xephangkhoi, container, false);
		// Scaled header: widths 100/100/120/60/60 and height 20 in design units, with text in
		// pixels from scale(12).
		rootView.findViewById(R.id.txt1).getLayoutParams().width = (int) scale(100);
		rootView.findViewById(R.id.txt1).getLayoutParams().height = (int) scale(20);
		rootView.findViewById(R.id.txt2).getLayoutParams().width = (int) scale(100);
		rootView.findViewById(R.id.txt2).getLayoutParams().height = (int) scale(20);
		rootView.findViewById(R.id.txt3).getLayoutParams().width = (int) scale(120);
		rootView.findViewById(R.id.txt3).getLayoutParams().height = (int) scale(20);
		rootView.findViewById(R.id.txt4).getLayoutParams().width = (int) scale(60);
		rootView.findViewById(R.id.txt4).getLayoutParams().height = (int) scale(20);
		rootView.findViewById(R.id.txt5).getLayoutParams().width = (int) scale(60);
		rootView.findViewById(R.id.txt5).getLayoutParams().height = (int) scale(20);
		((TextView) rootView.findViewById(R.id.txt1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,scale(12));
		((TextView) rootView.findViewById(R.id.txt2)).setTextSize(TypedValue.COMPLEX_UNIT_PX,scale(12));
		((TextView) rootView.findViewById(R.id.txt3)).setTextSize(TypedValue.COMPLEX_UNIT_PX,scale(12));
		((TextView) rootView.findViewById(R.id.txt4)).setTextSize(TypedValue.COMPLEX_UNIT_PX,scale(12));
		((TextView) rootView.findViewById(R.id.txt5)).setTextSize(TypedValue.COMPLEX_UNIT_PX,scale(12));
		try {
			// Malformed JSON or a missing field throws into the empty catch; the header is
			// returned without list rows.
			JSONObject datares = new JSONObject(responseJson);
			JSONArray ranks = datares.getJSONArray("response");
			String[] rank = new String[ranks.length()];
			String[] id = new String[ranks.length()];
			String[] score = new String[ranks.length()];
			String[] time = new String[ranks.length()];
			// Aligned arrays: index i in each belongs to the same ranking entry.
			Integer[] medal = new Integer[ranks.length()];
			for (int i = 0; i < ranks.length(); i++) {
				JSONObject j = ranks.getJSONObject(i);
				id[i] = j.getString("userName");
				score[i] = j.getString("I_TotalScore");
				time[i] = j.getString("I_TotalTime");
				// Rank string is i+1, computed from order rather than read from the data.
				rank[i] = ((Integer) (i + 1)).toString();
				// Index 49 gives rank "50" with gold, index 50 gives rank "51" with silver, and
				// index 100 onward gives bronze.
				if (i < 50)
					medal[i] = R.drawable.medalgoldicon;
				else if (i > 49 && i < 100)
					medal[i] = R.drawable.medalsilvericon;
				else
					medal[i] = R.drawable.medalbronzeicon;
			}
			Point size = new Point();
			size.x = getResources().getDisplayMetrics().widthPixels;
			size.y = getResources().getDisplayMetrics().heightPixels;
			listView = (ListView) rootView.findViewById(R.id.listthongke);
			adapter = new RankingAdapter(getActivity(), rank, id, score, time,
					blockIndex, medal, size.x, size.y);
			listView.setAdapter(adapter);
		} catch (Exception e) {
		}
		return rootView;
	}
}
