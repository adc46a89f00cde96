/*
 * Shows the block-3 ranking list in an Android fragment. A JSON string from WebService.getTopScore
 * is taken when the instance is constructed. In onCreateView it is parsed into parallel rank,
 * name, score, time and medal arrays, which are handed to a RankingAdapter on a ListView. scale
 * converts sizes given on a 540-unit design base into screen pixels.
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

public class XepHangBlock3 extends Fragment {

	ListView listView;
	RankingAdapter adapter;
	int blockIndex = 3;
	WebService dataFetcher = new WebService();
	/**
	 * Runs during construction, after dataFetcher is set, because fields initialize in declaration
	 * order; placing this above dataFetcher would dereference null.
	 */
	String responseJson = dataFetcher.getTopScore(blockIndex);

	/**
	 * Scales by the longer screen side: on 1920x1080, scale(20) = 1920*20/540 ≈ 71.1, which
	 * callers cast to 71. getResources needs the fragment attached, which holds inside
	 * onCreateView.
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
		// Header cell widths 100/100/120/60/60 and height 20 are design units; the text sizes use
		// COMPLEX_UNIT_PX because scale already returns pixels.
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
			// A parse failure or missing key lands in the empty catch, leaving the sized header
			// with no adapter on the list.
			JSONObject datares = new JSONObject(responseJson);
			JSONArray ranks = datares.getJSONArray("response");
			// All five arrays share the length of ranks, so index i lines up across them; an empty
			// "response" array gives an adapter with no rows.
			String[] rank = new String[ranks.length()];
			String[] id = new String[ranks.length()];
			String[] score = new String[ranks.length()];
			String[] time = new String[ranks.length()];
			Integer[] medal = new Integer[ranks.length()];
			for (int i = 0; i < ranks.length(); i++) {
				JSONObject j = ranks.getJSONObject(i);
				id[i] = j.getString("userName");
				score[i] = j.getString("I_TotalScore");
				time[i] = j.getString("I_TotalTime");
				// Rank is the 1-based position in the JSON array, so the server's ordering decides
				// placement.
				rank[i] = ((Integer) (i+ 1)).toString();
				// i 0–49 (ranks 1–50) get gold, i 50–99 get silver, and i 100 and up get bronze;
				// e.g. i=50 gives rank "51" with silver.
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
