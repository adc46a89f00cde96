/*
 * Runs the help screen. On creation it sizes the tab buttons relative to the screen. If a network
 * is up, it fetches remote JSON, places a banner ad using the ad id from that JSON, and shows the
 * napThe button only for paidtype "2". Tab clicks go through selectFrag, which paints the chosen
 * button yellow and the rest white, then swaps the matching help fragment into fragment_place.
 * Network, JSON and fragment errors all end in showNetworkError, which leaves for Main, while run
 * goes through returnToMain, which first shuts down the scheduler.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppUtils;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Help extends SubScreenActivity implements Runnable{ 

	/**
	 * Tab buttons; every selectFrag branch recolors them so the active tab is yellow (#FFFF00) and
	 * the others white.
	 */
	Button aboutButton, sortButton, compareButton, cocVangButton, napTheButton, tuLuanButton, thongBaoButton;
	ImageView backButton;
	Animation rotateAnimation;
	/**
	 * Holds app.paidtype from the remote JSON; it stays null if onCreate found no network.
	 */
	String paidType;
	ScheduledExecutorService scheduler;
	
	/**
	 * Shuts down the scheduler, starts Main and finishes this activity so the help screen does not
	 * stay on the back stack.
	 */
	private void returnToMain(){
		scheduler.shutdown();

		Intent i = new Intent(this,Main.class);
		startActivity(i);
		finish();
	}
	/**
	 * Maps a size on a 540-unit reference to pixels using the longer screen side, so the result
	 * does not change with orientation; on a 1920x1080 display, scaleDp(10) = 10*1920/540 ≈ 35.6
	 * px.
	 */
	float scaleDp(float f){
		return f*Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)/540.0F;
	}
	/**
	 * Tries Wi-Fi, then mobile, then the active network, and returns true at the first connected
	 * one; if the lookup throws, it calls showNetworkError, which also leaves for Main, and then
	 * returns false.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager 
			= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if(wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
				return true;
			NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(mobileNetworkInfo != null && mobileNetworkInfo.isConnected())
				return true;
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if(activeNetworkInfo != null && activeNetworkInfo.isConnected())
				return true;
		} catch(Exception e){
			showNetworkError();
		}
		return false;
	} 
	/**
	 * Single failure exit for network, JSON and fragment errors: shows a long toast, starts Main
	 * and finishes this activity.
	 */
	public void showNetworkError(){
		Toast.makeText(getApplicationContext(), "Vui lòng kiểm tra lại mạng!", Toast.LENGTH_LONG).show();
		Intent i = new Intent(this,Main.class);
		startActivity(i);
		finish();
	}

	/**
	 * Must run after setContentView because it looks the views up. Sizes are set in raw pixels
	 * from scaleDp, so an 80x30 tab becomes 284x106 px on a 1920x1080 screen (80*1920/540 = 284.4,
	 * truncated by the int cast).
	 */
	void resizeButtons(){
		((TextView)findViewById(R.id.btnabout)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(10));
		((TextView)findViewById(R.id.btnthongbao)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(10));
		((TextView)findViewById(R.id.btnsort)).			setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(10));
		((TextView)findViewById(R.id.btncompar)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(10));
		((TextView)findViewById(R.id.btncocvang)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(10));
		((TextView)findViewById(R.id.btntuluan)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(10));
		((TextView)findViewById(R.id.btnnapthe)).		setTextSize(TypedValue.COMPLEX_UNIT_PX,			scaleDp(10));
		findViewById(R.id.btnback).						getLayoutParams().width 	= 			(int)scaleDp(30);
		findViewById(R.id.btnback).						getLayoutParams().height 	= 			(int)scaleDp(30);
		findViewById(R.id.btnabout).					getLayoutParams().width 	= 			(int)scaleDp(80);
		findViewById(R.id.btnabout).					getLayoutParams().height 	= 			(int)scaleDp(30);
		findViewById(R.id.btnthongbao).					getLayoutParams().width 	= 			(int)scaleDp(80);
		findViewById(R.id.btnthongbao).					getLayoutParams().height 	= 			(int)scaleDp(30);
		findViewById(R.id.btnsort).						getLayoutParams().width 	= 			(int)scaleDp(80);
		findViewById(R.id.btnsort).						getLayoutParams().height 	= 			(int)scaleDp(30);
		findViewById(R.id.btncompar).					getLayoutParams().width 	= 			(int)scaleDp(80);
		findViewById(R.id.btncompar).					getLayoutParams().height 	= 			(int)scaleDp(30);
		findViewById(R.id.btncocvang).					getLayoutParams().width 	= 			(int)scaleDp(80);
		findViewById(R.id.btncocvang).					getLayoutParams().height 	= 			(int)scaleDp(30);
		findViewById(R.id.btntuluan).					getLayoutParams().width 	= 			(int)scaleDp(80);
		findViewById(R.id.btntuluan).					getLayoutParams().height 	= 			(int)scaleDp(30);
		findViewById(R.id.btnnapthe).					getLayoutParams().width 	= 			(int)scaleDp(80);
		findViewById(R.id.btnnapthe).					getLayoutParams().height 	= 			(int)scaleDp(30);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		resizeButtons();
		
		napTheButton = (Button)findViewById(R.id.btnnapthe);
		// Hidden first so it stays hidden when there is no network or the JSON fails.
		napTheButton.setVisibility(View.GONE);
		try {
			if(isNetworkAvailable()){
				// Expected JSON shape: listads.pos1.id holds the banner ad unit id, and
				// app.paidtype holds the paid type; a missing key or malformed text raises
				// JSONException, which goes to showNetworkError.
				String res = AppUtils.fetchRemoteText();
				JSONObject json = new JSONObject(res);
				JSONObject ads = json.getJSONObject("listads");
    			String id = ads.getJSONObject("pos1").getString("id");
    			paidType = json.getJSONObject("app").getString("paidtype");
    			
    			//Banner
    			AdView adView = new AdView(this, AdSize.BANNER, id);
    			LinearLayout layout = (LinearLayout)findViewById(R.id.imgBanner);
    			layout.addView(adView);
    			adView.loadAd(new AdRequest());
    			// Only the exact string "2" shows the napThe tab; any other value keeps it hidden.
    			if (paidType.equals("2")) 
    			{ 
    				//Xem nap the
    				napTheButton.setVisibility(View.VISIBLE);
    			} else{ napTheButton.setVisibility(View.GONE); }
			}
		} catch(JSONException e){
			showNetworkError();
		}
		
		
		// selectFrag recolors these fields, so they must be assigned before any tab click arrives.
		aboutButton = (Button)findViewById(R.id.btnabout);
		thongBaoButton = (Button)findViewById(R.id.btnthongbao);
		sortButton = (Button)findViewById(R.id.btnsort);
		compareButton = (Button)findViewById(R.id.btncompar);
		cocVangButton = (Button)findViewById(R.id.btncocvang);
		tuLuanButton = (Button)findViewById(R.id.btntuluan);
		
		backButton = (ImageView)findViewById(R.id.btnback);
		rotateAnimation = AnimationUtils.loadAnimation(this, R.drawable.rotate);
		// About starts highlighted, which matches selectFrag's default branch that shows
		// HelpAbout.
		aboutButton.setTextColor(Color.parseColor("#FFFF00"));
		// Click handling for the back image is delegated to HelpStartListener, which is built with
		// this activity.
		backButton.setOnClickListener(new HelpStartListener(this));
	}
	/**
	 * Runnable entry point; it leaves the help screen through returnToMain.
	 */
	@Override
	public void run() {
		returnToMain();
		
	}
	
	/**
	 * Matches the clicked view by identity against each tab id, and any view that matches none of
	 * them, btnabout included, falls to the last branch and shows HelpAbout. The napThe tab is
	 * reset to white first, since only its own branch touches it. For example, a btnsort click
	 * leaves sort yellow, all the others white, and HelpSort in fragment_place.
	 */
	public void selectFrag(View view) {
		// Perform action on click
		Fragment fr;
		try{
			napTheButton.setTextColor(Color.parseColor("#FFFFFF"));
			if(view == findViewById(R.id.btnsort)) {
				fr = new HelpSort();
				aboutButton.setTextColor(Color.parseColor("#FFFFFF"));
				thongBaoButton.setTextColor(Color.parseColor("#FFFFFF"));
				sortButton.setTextColor(Color.parseColor("#FFFF00"));
				compareButton.setTextColor(Color.parseColor("#FFFFFF"));
				cocVangButton.setTextColor(Color.parseColor("#FFFFFF"));
				tuLuanButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else 	if(view == findViewById(R.id.btncompar)) {
				fr = new HelpCompar();
				aboutButton.setTextColor(Color.parseColor("#FFFFFF"));
				thongBaoButton.setTextColor(Color.parseColor("#FFFFFF"));
				sortButton.setTextColor(Color.parseColor("#FFFFFF"));
				compareButton.setTextColor(Color.parseColor("#FFFF00"));
				cocVangButton.setTextColor(Color.parseColor("#FFFFFF"));
				tuLuanButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else if(view == findViewById(R.id.btncocvang)) {
				fr = new HelpCocVang();
				aboutButton.setTextColor(Color.parseColor("#FFFFFF"));
				thongBaoButton.setTextColor(Color.parseColor("#FFFFFF"));
				sortButton.setTextColor(Color.parseColor("#FFFFFF"));
				compareButton.setTextColor(Color.parseColor("#FFFFFF"));
				cocVangButton.setTextColor(Color.parseColor("#FFFF00"));
				tuLuanButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else if(view == findViewById(R.id.btnnapthe)) {
				fr = new HelpNapThe();
				aboutButton.setTextColor(Color.parseColor("#FFFFFF"));
				thongBaoButton.setTextColor(Color.parseColor("#FFFFFF"));
				sortButton.setTextColor(Color.parseColor("#FFFFFF"));
				napTheButton.setTextColor(Color.parseColor("#FFFF00"));
				compareButton.setTextColor(Color.parseColor("#FFFFFF"));
				cocVangButton.setTextColor(Color.parseColor("#FFFFFF"));
				tuLuanButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else if(view == findViewById(R.id.btnthongbao)) {
				fr = new HelpThongBao();
				aboutButton.setTextColor(Color.parseColor("#FFFFFF"));
				thongBaoButton.setTextColor(Color.parseColor("#FFFF00"));
				sortButton.setTextColor(Color.parseColor("#FFFFFF"));
				compareButton.setTextColor(Color.parseColor("#FFFFFF"));
				cocVangButton.setTextColor(Color.parseColor("#FFFFFF"));
				tuLuanButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else if(view == findViewById(R.id.btntuluan)) {
				fr = new HelpTuLuan();
				aboutButton.setTextColor(Color.parseColor("#FFFFFF"));
				thongBaoButton.setTextColor(Color.parseColor("#FFFFFF"));
				sortButton.setTextColor(Color.parseColor("#FFFFFF"));
				compareButton.setTextColor(Color.parseColor("#FFFFFF"));
				cocVangButton.setTextColor(Color.parseColor("#FFFFFF"));
				tuLuanButton.setTextColor(Color.parseColor("#FFFF00"));
			} else {
				fr = new HelpAbout();
				aboutButton.setTextColor(Color.parseColor("#FFFF00"));
				thongBaoButton.setTextColor(Color.parseColor("#FFFFFF"));
				sortButton.setTextColor(Color.parseColor("#FFFFFF"));
				compareButton.setTextColor(Color.parseColor("#FFFFFF"));
				cocVangButton.setTextColor(Color.parseColor("#FFFFFF"));
				tuLuanButton.setTextColor(Color.parseColor("#FFFFFF"));
			}
			
			// replace removes whatever fragment is in fragment_place before adding the new one, so
			// only one help page shows at a time; commit schedules the change rather than running
			// it at once.
			FragmentTransaction fragmentTransaction = 
					getFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.fragment_place, fr);
			fragmentTransaction.commit();
		} catch (Exception e){
			// Any failure in recoloring or in the transaction sends the user back to Main with the
			// network toast.
			showNetworkError();
		}
	}
}
