/*
 * Shows the block-4 ranking list in an Android fragment. A JSON string is fetched through
 * WebService.getTopScore(4) at construction time. onCreateView turns it into parallel rank, name,
 * score, time and medal arrays that feed a RankingAdapter bound to a ListView. Header cells are
 * resized with scale, relative to a 540-unit reference.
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

public class XepHangBlock4 extends Fragment {

	ListView listView;
	RankingAdapter adapter;
	int blockIndex = 4;
	WebService dataFetcher = new WebService();
	/**
	 * Relies on dataFetcher being initialized first; Java runs field initializers top to bottom,
	 * so this call happens before any lifecycle method.
	 */
	String responseJson = dataFetcher.getTopScore(blockIndex);

	/**
	 * int side times float size gives float division by 540: on a 1280x720 screen, scale(12) =
	 * 1280*12/540 ≈ 28.4 pixels.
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
		// Widths 100, 100, 120, 60 and 60 with height 20 are scaled so the header keeps its
		// proportions across screens.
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
			// Any exception from parsing or a missing field is swallowed, so the header still
			// shows but the list stays empty.
			JSONObject datares = new JSONObject(responseJson);
			JSONArray ranks = datares.getJSONArray("response");
			String[] rank = new String[ranks.length()];
			String[] id = new String[ranks.length()];
			String[] score = new String[ranks.length()];
			String[] time = new String[ranks.length()];
			// Parallel arrays sized to ranks.length(); entry i of each describes the same player
			// row.
			Integer[] medal = new Integer[ranks.length()];
			for (int i = 0; i < ranks.length(); i++) {
				JSONObject j = ranks.getJSONObject(i);
				id[i] = j.getString("userName");
				score[i] = j.getString("I_TotalScore");
				time[i] = j.getString("I_TotalTime");
				// Rank text is i+1, so the first JSON entry is shown as "1".
				rank[i] = ((Integer) (i+ 1)).toString();
				// Gold for i below 50, silver for 50 to 99, bronze from 100; e.g. i=99 yields rank
				// "100" with silver.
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
