/*
 * Builds the block 9 leaderboard fragment. The constructor fetches the ranking JSON through
 * WebService, and onCreateView scales the five header cells, parses the stored reply into parallel
 * arrays and hands them to RankingAdapter for the list. Rank numbers come from the order of
 * entries in the reply, and the medal icon is picked from that rank. Any failure while parsing or
 * building the list is caught and ignored, so the header is still shown with an empty list.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Fragment;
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

/**
 * Fragment listing the top scores for block 9, built from the "response" array of the ranking
 * JSON.
 */
public class XepHangBlock9 extends Fragment {

	ListView listView;
	RankingAdapter adapter;
	int blockIndex = 9;

	WebService rankingApi;
	String rankingJson;

	/**
	 * The ranking JSON is fetched once, here in the constructor, and onCreateView only parses the
	 * stored string. blockIndex's initializer runs before this body, so the request uses 9.
	 */
	public XepHangBlock9() {
		rankingApi = new WebService();
		rankingJson = rankingApi.getTopScore(blockIndex);
	}
	
	/**
	 * Uses the same 540-pixel base scaling as RankingAdapter but reads the screen size from
	 * resources, so it works only once the fragment is attached. Here it runs from onCreateView.
	 */
	float scaleForScreen(float baseDimen){
		return (float)Math.max(this.getResources().getDisplayMetrics().widthPixels,
				   this.getResources().getDisplayMetrics().heightPixels)
				   * baseDimen / (float)540;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.xephangkhoi, container, false);

		// Header cells use the same scale as the adapter's row cells, so the header and the rows
		// grow together on larger screens.
		rootView.findViewById(R.id.txt1).getLayoutParams().width = (int)scaleForScreen(100);
		rootView.findViewById(R.id.txt1).getLayoutParams().height = (int)scaleForScreen(20);
		
		rootView.findViewById(R.id.txt2).getLayoutParams().width = (int)scaleForScreen(100);
		rootView.findViewById(R.id.txt2).getLayoutParams().height = (int)scaleForScreen(20);
		
		rootView.findViewById(R.id.txt3).getLayoutParams().width = (int)scaleForScreen(120);
		rootView.findViewById(R.id.txt3).getLayoutParams().height = (int)scaleForScreen(20);
		
		rootView.findViewById(R.id.txt4).getLayoutParams().width = (int)scaleForScreen(60);
		rootView.findViewById(R.id.txt4).getLayoutParams().height = (int)scaleForScreen(20);
		
		rootView.findViewById(R.id.txt5).getLayoutParams().width = (int)scaleForScreen(60);
		rootView.findViewById(R.id.txt5).getLayoutParams().height = (int)scaleForScreen(20);
		
		((TextView) rootView.findViewById(R.id.txt1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		((TextView) rootView.findViewById(R.id.txt2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		((TextView) rootView.findViewById(R.id.txt3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		((TextView) rootView.findViewById(R.id.txt4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		((TextView) rootView.findViewById(R.id.txt5)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		

		// Any exception in this block, such as a missing key or an unparsable reply, skips setting
		// the adapter, and the root view is returned with an empty list.
		try{
			
			JSONObject jsonResponse = new JSONObject(rankingJson);
			JSONArray allTops = jsonResponse.getJSONArray("response");

			int numberTop = allTops.length();

			String[] scoreTh =  new String[numberTop];
			String[] nickname =  new String[numberTop];
			String[] points =  new String[numberTop];
			String[] timespent =  new String[numberTop];
			Integer [] imageId = new Integer[numberTop]; 
			
			for (int i = 0; i < allTops.length(); i++) {
				JSONObject top = allTops.getJSONObject(i);
				String userName = top.getString("userName");
				String iTotalScore = top.getString("I_TotalScore");
				String iTotalTime = top.getString("I_TotalTime");
				
				// Rank is the position plus one, so the order of entries in the reply decides the
				// ranking.
				scoreTh[i] = String.valueOf(i+1);
				nickname[i] = userName;
				points[i] = iTotalScore;
				timespent[i] = iTotalTime;
				
				// Ranks 1 to 50 (i from 0 to 49) get gold, ranks 51 to 100 get silver, and every
				// rank after that gets bronze. For example, i = 50 shows rank 51 with silver.
				if(i < 50){
					imageId[i] = R.drawable.medalgoldicon;
				}
				else if(i > 49 && i < 100){
					imageId[i] = R.drawable.medalsilvericon;
				}
				else{
					imageId[i] = R.drawable.medalbronzeicon;
				}
				
			}
			
			// The raw screen size is passed in so the adapter can scale rows without a resources
			// lookup.
			int width = this.getResources().getDisplayMetrics().widthPixels;
			int height = this.getResources().getDisplayMetrics().heightPixels;

			listView = (ListView) rootView.findViewById(R.id.listthongke);

			adapter = new RankingAdapter(getActivity(), scoreTh, nickname, points, timespent, blockIndex, imageId, width, height);

			listView.setAdapter(adapter);
			
		}catch(Exception ex){
		}
		return rootView;
	}

}
