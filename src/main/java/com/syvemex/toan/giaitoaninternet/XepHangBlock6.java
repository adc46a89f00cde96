/*
 * Shows the block-6 ranking list in an Android fragment. The fragment gets its JSON string from
 * WebService.getTopScore(6) during field initialization. onCreateView reads each "response"
 * entry's userName, I_TotalScore and I_TotalTime into parallel arrays, derives a rank and a medal,
 * and binds them through a RankingAdapter to a ListView. scale maps 540-unit design sizes onto the
 * screen.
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

public class XepHangBlock6 extends Fragment {

	ListView listView;
	RankingAdapter adapter;
	int blockIndex = 6;
	WebService dataFetcher = new WebService();
	/**
	 * Field initializers run in order, so dataFetcher exists here; this value is set before
	 * onCreateView is ever called.
	 */
	String responseJson = dataFetcher.getTopScore(blockIndex);

	/**
	 * Example: on a 1920x1080 screen, scale(100) = 1920*100/540 ≈ 355.6, truncated to 355 by the
	 * int casts below.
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
		// Five header cells get scaled widths of 100, 100, 120, 60 and 60 units and a height of
		// 20; their text sizes use COMPLEX_UNIT_PX with scale(12).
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
			// On any exception the catch does nothing, so the list gets no adapter and shows no
			// rows.
			JSONObject datares = new JSONObject(responseJson);
			JSONArray ranks = datares.getJSONArray("response");
			String[] rank = new String[ranks.length()];
			String[] id = new String[ranks.length()];
			String[] score = new String[ranks.length()];
			String[] time = new String[ranks.length()];
			// Every array has ranks.length() slots, so a row's fields share one index.
			Integer[] medal = new Integer[ranks.length()];
			for (int i = 0; i < ranks.length(); i++) {
				JSONObject j = ranks.getJSONObject(i);
				id[i] = j.getString("userName");
				score[i] = j.getString("I_TotalScore");
				time[i] = j.getString("I_TotalTime");
				// Displayed rank equals JSON position plus one.
				rank[i] = ((Integer) (i + 1)).toString();
				// Medal tiers by index: 0–49 gold, 50–99 silver, 100+ bronze; e.g. i=0 gives rank
				// "1" with gold.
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
