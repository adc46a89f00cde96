/*
 * Shows one of nine ranking lists. onCreate sizes the views to the screen and checks connectivity,
 * then either sets up ads and the block buttons or shows an error and returns to Main. Ad settings
 * come from remote JSON: a banner is added when pos1 is visible, and a pos2 interstitial is loaded
 * on a random draw and shown from onReceiveAd once it arrives. selectFrag swaps the matching
 * XepHangBlock fragment into fragment_place and repaints the nine buttons so only the chosen one
 * uses its _2 background. The button fields are set only on the connected path, so selectFrag
 * depends on onCreate having taken it.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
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

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class XepHang extends SubScreenActivity implements AdListener,
		Runnable {
	/**
	 * Read only by returnToMain, which shuts it down before leaving.
	 */
	ScheduledExecutorService executor;
	ImageView backButton;
	Animation rotateAnimation;
	/**
	 * Assigned in onCreate only when the network check passes; selectFrag resets the background of
	 * all nine on every selection.
	 */
	Button block1Button, block2Button, block3Button, block4Button,
			block5Button, block6Button, block7Button, block8Button, block9Button;

	/**
	 * Scales a size given for a 540-pixel long edge to this screen's longer side, so the result is
	 * the same in portrait and landscape; e.g. on a 1920x1080 display, 12 becomes 1920*12/540 ≈
	 * 42.7 px.
	 */
	float scaleToScreen(float size) {
		return (Math.max(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels) * size) / 540f;
	}

	/**
	 * Sets each block button's text to the scaled size 12 in raw pixels, then replaces the layout
	 * sizes of the title, back button and block buttons.
	 */
	void resizeViews() {
		((TextView) findViewById(R.id.btnblock1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btnblock2)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btnblock3)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btnblock4)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btnblock5)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btnblock6)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btnblock7)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btnblock8)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btnblock9)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));

		// These writes edit the existing LayoutParams in place with no requestLayout call; they
		// take effect because resizeViews runs in onCreate before the first layout pass. On a
		// 1280x720 screen a block button becomes (int)(1280*60/540)=142 by (int)(1280*25/540)=59
		// px.
		findViewById(R.id.title_lop).getLayoutParams().width = (int) scaleToScreen(200);
		findViewById(R.id.title_lop).getLayoutParams().height = (int) scaleToScreen(40);
		findViewById(R.id.btnback).getLayoutParams().width = (int) scaleToScreen(30);
		findViewById(R.id.btnback).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btnblock1).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock1).getLayoutParams().height = (int) scaleToScreen(25);
		findViewById(R.id.btnblock2).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock2).getLayoutParams().height = (int) scaleToScreen(25);
		findViewById(R.id.btnblock3).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock3).getLayoutParams().height = (int) scaleToScreen(25);
		findViewById(R.id.btnblock4).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock4).getLayoutParams().height = (int) scaleToScreen(25);
		findViewById(R.id.btnblock5).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock5).getLayoutParams().height = (int) scaleToScreen(25);
		findViewById(R.id.btnblock6).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock6).getLayoutParams().height = (int) scaleToScreen(25);
		findViewById(R.id.btnblock7).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock7).getLayoutParams().height = (int) scaleToScreen(25);
		findViewById(R.id.btnblock8).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock8).getLayoutParams().height = (int) scaleToScreen(25);
		findViewById(R.id.btnblock9).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btnblock9).getLayoutParams().height = (int) scaleToScreen(25);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layoutxephang);
		resizeViews();

		// Everything below, ads and button setup alike, happens only when a connection exists;
		// otherwise the activity leaves at once.
		if (isNetworkAvailable()) {
			String jsonAds = AppUtils.fetchRemoteText();
			try {
				// The text must be a JSON object with a listads object holding pos1 and pos2, each
				// with an id string and a visible boolean; a missing key or malformed text throws
				// JSONException, which skips the rest of the ad setup but not the button setup
				// after the catch.
				JSONObject arrAds = new JSONObject(jsonAds);
				JSONObject obAds = arrAds.getJSONObject("listads");

				// get position1
				JSONObject pos1 = obAds.getJSONObject("pos1");
				String idAdd1 = pos1.getString("id");
				Boolean visible1 = pos1.getBoolean("visible");
				if (visible1) {
					// Advertise
					AdView adview = new AdView(this,
							AdSize.BANNER, idAdd1);
					// The banner is appended as a child of the imgBanner LinearLayout and starts
					// loading at once with a default request.
					LinearLayout layout = (LinearLayout) findViewById(R.id.imgBanner);
					layout.addView(adview);
					AdRequest adRequest = new AdRequest();
					adview.loadAd(adRequest);
				}

				// get position2
				JSONObject pos2 = obAds.getJSONObject("pos2");
				String idAdd = pos2.getString("id");
				Boolean visible2 = pos2.getBoolean("visible");

				// Math.random() is in [0,1), so this yields an integer from 1 to 10; e.g. 0.35
				// gives (int)3.5 = 3, plus 1 = 4, which passes the check below when pos2 is
				// visible.
				int random = (int) (Math.random() * 10) + 1;
				// 10% chance to load the interstitial
				if (random == 4 && visible2) {

					// Advertise
					interstitialAd = new InterstitialAd(this, idAdd);

					AdRequest adRequest = new AdRequest();
					interstitialAd.loadAd(adRequest);
					// The listener is attached after loadAd is called; onReceiveAd is what later
					// calls show.
					interstitialAd.setAdListener(this);

				}

			} catch (JSONException err) {
			}

			// Outside the try, so a bad or missing ad configuration still leaves the back button
			// and block buttons set up.
			backButton = (ImageView) findViewById(R.id.btnback);
			rotateAnimation = AnimationUtils.loadAnimation(this,
					R.drawable.rotate);
			block1Button = (Button) findViewById(R.id.btnblock1);
			block2Button = (Button) findViewById(R.id.btnblock2);
			block3Button = (Button) findViewById(R.id.btnblock3);
			block4Button = (Button) findViewById(R.id.btnblock4);
			block5Button = (Button) findViewById(R.id.btnblock5);
			block6Button = (Button) findViewById(R.id.btnblock6);
			block7Button = (Button) findViewById(R.id.btnblock7);
			block8Button = (Button) findViewById(R.id.btnblock8);
			block9Button = (Button) findViewById(R.id.btnblock9);

			// Block 1 starts with its _2 background, matching the default branch of selectFrag.
			block1Button.setBackgroundResource(R.drawable.khoi1_2);

			backButton.setOnClickListener(new XepHangStartListener(this));

		} else {
			showNetworkError();
		}
	}

	/**
	 * Checks Wi-Fi, then mobile, then the active network, returning true at the first one reported
	 * connected; a null info moves on to the next check, and any exception yields false.
	 */
	public boolean isNetworkAvailable() {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected())  { return true; }
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null && networkInfo.isConnected())  { return true; }
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected())  { return true; }
        }
        catch (Exception e) {}
        return false;
    }

    public void showNetworkError(){

        Toast.makeText(getApplicationContext(), "Vui lòng kiểm tra lại mạng!", Toast.LENGTH_LONG).show();
        // Starts Main and finishes this activity, so Back from Main does not return to this
        // screen.
        Intent intent = new Intent(this, Main.class);
        startActivity(intent);
        finish();
    }

	/**
	 * Runnable entry point; it only leaves for Main through returnToMain.
	 */
	@Override
	public void run() {
		returnToMain();
	}

	private void returnToMain() {

		// Shut down before the activity goes, so the executor accepts no new tasks afterwards.
		executor.shutdown();

		Intent intent = new Intent(this, Main.class);
		startActivity(intent);

		finish();
	}

	/**
	 * Set in onCreate only when the pos2 draw succeeds and pos2 is visible; otherwise it stays
	 * null.
	 */
	private InterstitialAd interstitialAd;

	// Shows the interstitial once it has been received
	@Override
	public void onReceiveAd(Ad ad) {
		// Identity check: only the interstitial created in onCreate is shown, and any other ad
		// passed to this listener is ignored.
		if (ad == interstitialAd) {
			interstitialAd.show();
		}
	}

	/**
	 * Failures are ignored, so a failed interstitial simply never appears.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode adError) {
	}

	/**
	 * Empty overrides; these ad callbacks have no effect on this screen.
	 */
	@Override
	public void b(Ad ad) {
	}

	@Override
	public void c(Ad ad) {
	}

	@Override
	public void d(Ad ad) {
	}

	/**
	 * Compares the tapped view by identity against buttons 9 down to 2; anything else, including
	 * btnblock1 or an unrelated view, falls to the last branch and loads block 1. Each branch
	 * gives the chosen button its _2 background and every other button its plain one; e.g. tapping
	 * btnblock3 builds XepHangBlock3 and sets khoi3_2, with khoi1, khoi2 and khoi4 to khoi9 on the
	 * rest. Any exception is swallowed, leaving the current fragment in place, though backgrounds
	 * already changed stay changed.
	 */
	public void selectFrag(View view) {
		Fragment xepHang = null;
		try {
			if (view == findViewById(R.id.btnblock9)) {
				xepHang = new XepHangBlock9();
				block1Button.setBackgroundResource(R.drawable.khoi1);
				block2Button.setBackgroundResource(R.drawable.khoi2);
				block3Button.setBackgroundResource(R.drawable.khoi3);
				block4Button.setBackgroundResource(R.drawable.khoi4);
				block5Button.setBackgroundResource(R.drawable.khoi5);
				block6Button.setBackgroundResource(R.drawable.khoi6);
				block7Button.setBackgroundResource(R.drawable.khoi7);
				block8Button.setBackgroundResource(R.drawable.khoi8);
				block9Button.setBackgroundResource(R.drawable.khoi9_2);
			} else if (view == findViewById(R.id.btnblock8)) {
				xepHang = new XepHangBlock8();
				block1Button.setBackgroundResource(R.drawable.khoi1);
				block2Button.setBackgroundResource(R.drawable.khoi2);
				block3Button.setBackgroundResource(R.drawable.khoi3);
				block4Button.setBackgroundResource(R.drawable.khoi4);
				block5Button.setBackgroundResource(R.drawable.khoi5);
				block6Button.setBackgroundResource(R.drawable.khoi6);
				block7Button.setBackgroundResource(R.drawable.khoi7);
				block8Button.setBackgroundResource(R.drawable.khoi8_2);
				block9Button.setBackgroundResource(R.drawable.khoi9);
			} else if (view == findViewById(R.id.btnblock7)) {
				xepHang = new XepHangBlock7();
				block1Button.setBackgroundResource(R.drawable.khoi1);
				block2Button.setBackgroundResource(R.drawable.khoi2);
				block3Button.setBackgroundResource(R.drawable.khoi3);
				block4Button.setBackgroundResource(R.drawable.khoi4);
				block5Button.setBackgroundResource(R.drawable.khoi5);
				block6Button.setBackgroundResource(R.drawable.khoi6);
				block7Button.setBackgroundResource(R.drawable.khoi7_2);
				block8Button.setBackgroundResource(R.drawable.khoi8);
				block9Button.setBackgroundResource(R.drawable.khoi9);
			} else if (view == findViewById(R.id.btnblock6)) {
				xepHang = new XepHangBlock6();
				block1Button.setBackgroundResource(R.drawable.khoi1);
				block2Button.setBackgroundResource(R.drawable.khoi2);
				block3Button.setBackgroundResource(R.drawable.khoi3);
				block4Button.setBackgroundResource(R.drawable.khoi4);
				block5Button.setBackgroundResource(R.drawable.khoi5);
				block6Button.setBackgroundResource(R.drawable.khoi6_2);
				block7Button.setBackgroundResource(R.drawable.khoi7);
				block8Button.setBackgroundResource(R.drawable.khoi8);
				block9Button.setBackgroundResource(R.drawable.khoi9);
			} else if (view == findViewById(R.id.btnblock5)) {
				xepHang = new XepHangBlock5();
				block1Button.setBackgroundResource(R.drawable.khoi1);
				block2Button.setBackgroundResource(R.drawable.khoi2);
				block3Button.setBackgroundResource(R.drawable.khoi3);
				block4Button.setBackgroundResource(R.drawable.khoi4);
				block5Button.setBackgroundResource(R.drawable.khoi5_2);
				block6Button.setBackgroundResource(R.drawable.khoi6);
				block7Button.setBackgroundResource(R.drawable.khoi7);
				block8Button.setBackgroundResource(R.drawable.khoi8);
				block9Button.setBackgroundResource(R.drawable.khoi9);
			} else if (view == findViewById(R.id.btnblock4)) {
				xepHang = new XepHangBlock4();
				block1Button.setBackgroundResource(R.drawable.khoi1);
				block2Button.setBackgroundResource(R.drawable.khoi2);
				block3Button.setBackgroundResource(R.drawable.khoi3);
				block4Button.setBackgroundResource(R.drawable.khoi4_2);
				block5Button.setBackgroundResource(R.drawable.khoi5);
				block6Button.setBackgroundResource(R.drawable.khoi6);
				block7Button.setBackgroundResource(R.drawable.khoi7);
				block8Button.setBackgroundResource(R.drawable.khoi8);
				block9Button.setBackgroundResource(R.drawable.khoi9);
			} else if (view == findViewById(R.id.btnblock3)) {
				xepHang = new XepHangBlock3();
				block1Button.setBackgroundResource(R.drawable.khoi1);
				block2Button.setBackgroundResource(R.drawable.khoi2);
				block3Button.setBackgroundResource(R.drawable.khoi3_2);
				block4Button.setBackgroundResource(R.drawable.khoi4);
				block5Button.setBackgroundResource(R.drawable.khoi5);
				block6Button.setBackgroundResource(R.drawable.khoi6);
				block7Button.setBackgroundResource(R.drawable.khoi7);
				block8Button.setBackgroundResource(R.drawable.khoi8);
				block9Button.setBackgroundResource(R.drawable.khoi9);
			} else if (view == findViewById(R.id.btnblock2)) {
				xepHang = new XepHangBlock2();
				block1Button.setBackgroundResource(R.drawable.khoi1);
				block2Button.setBackgroundResource(R.drawable.khoi2_2);
				block3Button.setBackgroundResource(R.drawable.khoi3);
				block4Button.setBackgroundResource(R.drawable.khoi4);
				block5Button.setBackgroundResource(R.drawable.khoi5);
				block6Button.setBackgroundResource(R.drawable.khoi6);
				block7Button.setBackgroundResource(R.drawable.khoi7);
				block8Button.setBackgroundResource(R.drawable.khoi8);
				block9Button.setBackgroundResource(R.drawable.khoi9);
			} else {
				// Constructing XepHangBlock1 fetches its scores right here, before the transaction
				// below is built.
				xepHang = new XepHangBlock1();
				block1Button.setBackgroundResource(R.drawable.khoi1_2);
				block2Button.setBackgroundResource(R.drawable.khoi2);
				block3Button.setBackgroundResource(R.drawable.khoi3);
				block4Button.setBackgroundResource(R.drawable.khoi4);
				block5Button.setBackgroundResource(R.drawable.khoi5);
				block6Button.setBackgroundResource(R.drawable.khoi6);
				block7Button.setBackgroundResource(R.drawable.khoi7);
				block8Button.setBackgroundResource(R.drawable.khoi8);
				block9Button.setBackgroundResource(R.drawable.khoi9);
			}

			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragTransaction = fragmentManager
					.beginTransaction();
			// replace removes whatever block fragment occupied fragment_place, and with no
			// addToBackStack call Back does not step through earlier blocks; commit is applied
			// asynchronously, not immediately.
			fragTransaction.replace(R.id.fragment_place, xepHang);
			fragTransaction.commit();
		} catch (Exception e) {

		}
	}
}
