/*
 * Shows the block-5 ranking list in an Android fragment. A JSON string is obtained once, from
 * WebService.getTopScore(5), when the fragment object is built. onCreateView parses its "response"
 * array into parallel arrays of rank, name, score, time and medal icon. Those arrays go to a
 * RankingAdapter set on a ListView, with header views sized by scale against a 540-unit base.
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

public class XepHangBlock5 extends Fragment {

	ListView listView;
	RankingAdapter adapter;
	int blockIndex = 5;
	WebService dataFetcher = new WebService();
	/**
	 * Evaluated at construction, so the data is fixed for this instance; it depends on dataFetcher
	 * being declared above it.
	 */
	String responseJson = dataFetcher.getTopScore(blockIndex);

	/**
	 * Proportional sizing from the larger display dimension: 2560x1440 with scale(60) gives
	 * 2560*60/540 ≈ 284.4, cast to 284.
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
		// Header sizes are design units: 100/100/120/60/60 wide and 20 high; text is set in raw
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
			// If the JSON cannot be parsed or a key is absent, the empty catch skips the adapter,
			// and the view is returned with only its header.
			JSONObject datares = new JSONObject(responseJson);
			JSONArray ranks = datares.getJSONArray("response");
			String[] rank = new String[ranks.length()];
			String[] id = new String[ranks.length()];
			String[] score = new String[ranks.length()];
			String[] time = new String[ranks.length()];
			// medal holds drawable resource ids, indexed like the other arrays.
			Integer[] medal = new Integer[ranks.length()];
			for (int i = 0; i < ranks.length(); i++) {
				JSONObject j = ranks.getJSONObject(i);
				id[i] = j.getString("userName");
				score[i] = j.getString("I_TotalScore");
				time[i] = j.getString("I_TotalTime");
				// Rank is derived from position, not read from the JSON, so entry i shows i+1.
				rank[i] = ((Integer) (i + 1)).toString();
				// i<50 gives gold (ranks 1–50), 50≤i<100 gives silver, and the rest get bronze;
				// i=100 gives rank "101" with bronze.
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
