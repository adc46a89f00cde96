/*
 * Shows one player's per-round score history for a block, then optionally adds ads. onCreate reads
 * a "name;block" extra, fetches the detail JSON through WebService, and turns each entry of its
 * "response" array into five parallel arrays for StatisticsDetailAdapter. If any of that fails, it
 * goes to the Main screen instead. It then reads a remote ad configuration: it adds a banner when
 * pos1 is visible, and on roughly one visit in ten it loads a pos2 interstitial, which onReceiveAd
 * shows once loaded. run() leads back to the XepHang screen.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.ScheduledExecutorService;

import app.media.AppUtils;
import app.media.WebService;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XepHangDetail extends SubScreenActivity implements AdListener, Runnable 
{
	ListView listView;

	StatisticsDetailAdapter adapter;

	// The View's back button
	ImageView backButton;
	
    Animation rotateAnimation;
	
	/**
	 * Set only on the one-in-ten path in onCreate; onReceiveAd compares against it to recognise
	 * the interstitial.
	 */
	private InterstitialAd interstitialAd;
    
    /**
     * Must be assigned before run() or returnToRanking is called, because returnToRanking calls
     * shutdown on it without a null check.
     */
    ScheduledExecutorService executor;
	
    /**
     * Shuts down executor first, then starts XepHang and finishes, so Back does not return to this
     * screen.
     */
    private void returnToRanking(){
    	executor.shutdown();
    	
    	startActivity(new Intent(this, XepHang.class));
		finish();
	}
    
	/**
	 * Multiplies the longest screen side by baseDimen and divides by 540. On a 720x1280 screen, 30
	 * gives 1280*30/540, about 71.1, which the int casts below truncate to 71.
	 */
	float scaleForScreen(float baseDimen){
		return (float)Math.max(this.getResources().getDisplayMetrics().widthPixels,
				   this.getResources().getDisplayMetrics().heightPixels)
				   * baseDimen / (float)540;
	}
	
	@Override
	public void onReceiveAd(Ad ad) {
	    // Only the interstitial triggers show(); any other ad passed in is ignored.
	    if (ad == interstitialAd) {
	      interstitialAd.show();
	    }
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	/**
	 * Starts Main and finishes, so this screen is not left on the back stack. It is called when
	 * either JSON request in onCreate fails.
	 */
	@Override
	public void goToMain(){
		startActivity(new Intent(this, Main.class));
		finish();
	}

	@Override
	public void b(Ad arg0) {
		
	}

	@Override
	public void c(Ad arg0) {
		
	}

	@Override
	public void d(Ad arg0) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xephangdetail);
		
		//Chiều dài title
		findViewById(R.id.title_lop).getLayoutParams().width = (int)scaleForScreen(200);
		findViewById(R.id.title_lop).getLayoutParams().height = (int)scaleForScreen(40);
		
		//Button back
		findViewById(R.id.btnback).getLayoutParams().width = (int)scaleForScreen(30);
		findViewById(R.id.btnback).getLayoutParams().height = (int)scaleForScreen(30);
		
		// Header columns txt1 to txt5 are 40, 100, 80, 100 and 120 base units wide, scaled the
		// same way as the title and the back button.
		findViewById(R.id.txt1).getLayoutParams().width = (int)scaleForScreen(40);
		findViewById(R.id.txt1).getLayoutParams().height = (int)scaleForScreen(20);
		
		findViewById(R.id.txt2).getLayoutParams().width = (int)scaleForScreen(100);
		findViewById(R.id.txt2).getLayoutParams().height = (int)scaleForScreen(20);
		
		findViewById(R.id.txt3).getLayoutParams().width = (int)scaleForScreen(80);
		findViewById(R.id.txt3).getLayoutParams().height = (int)scaleForScreen(20);
		
		findViewById(R.id.txt4).getLayoutParams().width = (int)scaleForScreen(100);
		findViewById(R.id.txt4).getLayoutParams().height = (int)scaleForScreen(20);
		
		findViewById(R.id.txt5).getLayoutParams().width = (int)scaleForScreen(120);
		findViewById(R.id.txt5).getLayoutParams().height = (int)scaleForScreen(20);
		
		((TextView) findViewById(R.id.txt1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		((TextView) findViewById(R.id.txt2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		((TextView) findViewById(R.id.txt3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		((TextView) findViewById(R.id.txt4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		((TextView) findViewById(R.id.txt5)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		
		backButton = (ImageView) findViewById(R.id.btnback);
		rotateAnimation = AnimationUtils.loadAnimation(XepHangDetail.this, R.drawable.rotate);
		
		Intent intent=getIntent();
		String userNameExtra = intent.getStringExtra("userName");
		// The "userName" extra holds "name;block", for example "abc;3". A missing extra, or one
		// without ';', fails here before any try.
		String []extraParts = userNameExtra.split(";");

		// Only the first two parts are used, so any further ';' segments are ignored.
		String userName = extraParts[0];
		String block = extraParts[1];
		
		WebService webService;
		try{
			
			webService = new WebService();
			
			// block must be an integer string. No reply (null) and a NumberFormatException go to
			// the catch below as a malformed reply does.
			String scoreDetailJson = webService.getScoreDetail(userName, Integer.parseInt(block));
			
			// The reply must be an object whose "response" array holds one object per round. A
			// missing field in any entry throws and sends the whole screen to Main.
			JSONObject root = new JSONObject(scoreDetailJson);
			//get scores detail array
			JSONArray scoredetail = root.getJSONArray("response");
			
			int numberRound = scoredetail.length();

			String[] b_RoundNumber =  new String[numberRound];
			String[] structUserName =  new String[numberRound];
			String[] totalScore =  new String[numberRound];
			String[] totalTime =  new String[numberRound];
			String[] createDate =  new String[numberRound];
			
			for (int i = 0; i < scoredetail.length(); i++) {
				JSONObject details = scoredetail.getJSONObject(i);
				String bRoundNumber = details.getString("B_RoundNumber");
				String userNameStruct = details.getString("userName");
				String iTotalScore = details.getString("I_TotalScore");
				String iTotalTime = details.getString("I_TotalTime");
				String create_date = details.getString("CreateDate");
				
				b_RoundNumber[i] = bRoundNumber;
				structUserName[i] = userNameStruct;
				totalScore[i] = iTotalScore;
				totalTime[i] = iTotalTime;
				createDate[i] = create_date;
				
			}
			
			// The raw screen size goes to the adapter for its own scaling.
			int width = this.getResources().getDisplayMetrics().widthPixels;
			int height = this.getResources().getDisplayMetrics().heightPixels;
			
			listView = (ListView) findViewById(R.id.listthongkechitiet); 
			adapter = new StatisticsDetailAdapter(this, b_RoundNumber, structUserName, totalScore, totalTime, createDate, width, height);
			listView.setAdapter(adapter);
			
		}
		catch(Exception e){
			// finish() does not end this method, so return here: the ad block would start Main again.
			goToMain();
			return;
		}
		
		
		/****************************************** KẾT NỐI ADS ******************************************/
		try{
			
			// The expected shape is {"listads":{"pos1":{"id","visible"},"pos2":{...}}}. A missing
			// pos1 throws before pos2 is read, so in that case neither ad is set up.
			String getAds = AppUtils.fetchRemoteText();
			
			JSONObject root1 = new JSONObject(getAds);
			//get json object
			JSONObject lstAds = root1.getJSONObject("listads");
			
			//get value in json
			JSONObject pos1 = lstAds.getJSONObject("pos1");
			
			//Get key from json
			String Ads_ID = pos1.getString("id");
			
			// getBoolean throws JSONException when "visible" is missing or cannot be read as a
			// boolean.
			Boolean is_banner = Boolean.valueOf(pos1.getBoolean("visible"));
			
			///////////Code Banner////////////////
			if(is_banner){
				AdView adView = new AdView(XepHangDetail.this, AdSize.BANNER, Ads_ID);
				LinearLayout AdLayout = (LinearLayout)findViewById(R.id.imgBanner);
			    AdLayout.addView(adView);
			    AdRequest adRequest1 = new AdRequest();
			    adView.loadAd(adRequest1);
			}
			
			//get value in json
			JSONObject pos2 = lstAds.getJSONObject("pos2");
			
			//Get key from json
			String Ads_ID1 = pos2.getString("id");
			
			Boolean is_Interstitial = Boolean.valueOf(pos2.getBoolean("visible"));
			// Math.random() is in [0,1), so n runs from 1 to 10 and equals 4 about one time in
			// ten. For example, 0.35 gives 3.5, cast to 3, plus one makes 4.
			int n = (int) (Math.random() * 10.0) + 1;
			
			if(n == 4){
				///////////Code Full Screen////////////////
				if(is_Interstitial){
					interstitialAd = new InterstitialAd(XepHangDetail.this, Ads_ID1);
					AdRequest adRequest = new AdRequest();
					interstitialAd.loadAd(adRequest);
					interstitialAd.setAdListener(this);
				}
			}
		}
		catch(JSONException e){
			// After goToMain, execution still continues to the back-button listener below.
			goToMain();
		}
		
		
		// set functionality
		backButton.setOnClickListener(new XepHangDetailStartListener(XepHangDetail.this));
	}
	
	@Override
	public void run() {
		// Delegates to returnToRanking, so whichever thread calls run() also starts XepHang and
		// finishes this activity.
		returnToRanking();
	}
}
