/*
 * Shows a grid of twenty round buttons for one grade, marks the rounds the server reports as done
 * for this device, and routes taps to the next screen. onCreate reads a Progress from the
 * "objexam" extra, hashes the device's ANDROID_ID, loads ad settings, the user name and the
 * finished rounds, then attaches the click listeners. With no connection it hides the grid and
 * shows a dialog offering home or retry. A round tap writes its number into the Progress and
 * passes it to LayoutRoundLevel; the back image schedules run() 500 ms later on a single-thread
 * executor, and run() returns to Main. A JSON error during setup, or any exception while handling
 * a click, goes through showNetworkError, which shows a toast and leaves for Main.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppUtils;
import app.media.Progress;
import app.media.WebService;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

/**
 * The activity is also its own click listener, ad listener and the Runnable given to the
 * back-button scheduler, so onClick, onReceiveAd and run() all share this instance's fields.
 */
public class LayoutRound extends SubScreenActivity implements OnClickListener,AdListener, Runnable {

	/**
	 * Round buttons 1 to 20, looked up in onCreate from btlvong1 to btlvong20 in the same order;
	 * onCreate gives the baiclick background to those whose round appears in the server results.
	 */
	Button levelButton1,levelButton2,levelButton3,
	levelButton4,levelButton5,levelButton6,levelButton7,levelButton8,levelButton9,levelButton10,levelButton11,btnLevel12,
	btnLevel13,btnLevel14,btnLevel15,btnLevel16,btnLevel17,btnLevel18,btnLevel19,btnLevel20;
	/**
	 * Container of the round grid; hidden when no network is found, so only the message dialog is
	 * left to use.
	 */
	LinearLayout roundLayout;
	TextView resultView;
	/**
	 * Custom toast content inflated in onCreate; showNetworkError writes into its R.id.text child,
	 * so it must be inflated before any path that can reach showNetworkError.
	 */
	View toastView;
	/**
	 * Rebuilt on each showNetworkError call.
	 */
	Toast toast;

	/**
	 * levelNumber, exerciseType and grade are copied from the Progress in onCreate; grade picks
	 * the label text, limits which buttons are marked, and is sent with the result lookup and to
	 * the ranking screen.
	 */
	int levelNumber;
	int exerciseType,grade;
	/**
	 * userName comes from the server with all whitespace removed; macAddress holds the md5 hash of
	 * the device id, not the raw id.
	 */
	String userName,macAddress;

	// Ad
	private InterstitialAd interstitialAd;

	WebService examApi;
	/**
	 * Received through the "objexam" extra and forwarded under the same key to LayoutRoundLevel
	 * and Main; onClick overwrites its score before forwarding.
	 */
	Progress exam;

	ImageView backButton;
	/**
	 * Loaded once in onCreate and replayed on the back image at each back tap that schedules a
	 * return.
	 */
	Animation rotateAnimation;
	/**
	 * Created on the first back tap and used only to delay run().
	 */
	private ScheduledExecutorService scheduler;
	// Dialog
	Dialog messageDialog;
	/**
	 * Assigned anew each time showMessageDialog builds its dialog.
	 */
	TextView textMessageTop, textMessage1, textMessage2;
	Button btnHome, btnRetry;
	// TextView
	TextView txtRound;

	/**
	 * Empty listener callback; this screen does nothing for this event.
	 */
	@Override
	public void b(Ad ad) {
	}

	/**
	 * A failed load is ignored: no retry, and the screen stays as it is.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	/**
	 * Empty listener callback, like b.
	 */
	@Override
	public void c(Ad ad) {

	}

	/**
	 * Checks Wi-Fi first, then mobile, then the active network, and returns true at the first one
	 * that reports isConnected. If any step throws, showNetworkError starts Main and finishes this
	 * activity, and false is still returned to the caller.
	 */
	public boolean isNetworkConnected() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni;
			ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (ni != null) {
				if (ni.isConnected()) {
					return true;
				}
			}

			// Reached only when Wi-Fi info is null or not connected.
			ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (ni != null) {
				if (ni.isConnected()) {
					return true;
				}
			}

			// Covers a connected network of another type, which the two per-type queries above do
			// not return.
			ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				if (ni.isConnected()) {
					return true;
				}
			}
		} catch (Exception ex) {

			showNetworkError();
		}
		// Reached when all three lookups were null or disconnected, or after the catch.
		return false;
	}

	/**
	 * Needs toastView to be inflated first, since it looks up the text view inside it. Because it
	 * finishes the activity, nothing on this screen should be relied on after the call.
	 */
	public void showNetworkError() {
		TextView text = (TextView) toastView.findViewById(R.id.text);
		text.setText("Vui lòng kiểm tra lại mạng!");
		// A new Toast on each call, centred vertically, long duration, showing the custom view.
		toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastView);
		toast.show();
		// Unlike returnToMain, this intent carries no Progress extra.
		Intent intent = new Intent(LayoutRound.this, Main.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Empty listener callback, like b and c.
	 */
	@Override
	public void d(Ad ad) {
	}

	// Go to Main
	private void returnToMain() {
		// Runs on the executor's own thread when reached via run(); shutdown lets the running task
		// finish and rejects new tasks. scheduler is set only by the back-tap branch of onClick,
		// which is the only path that schedules run().
		scheduler.shutdown();
		Intent mainIntent = new Intent(LayoutRound.this, Main.class);
		// Hands the Progress back to Main under the same "objexam" key it arrived with.
		mainIntent.putExtra("objexam", exam);
		startActivity(mainIntent);
		finish();
	}

	// Ad
	// Reacts only to the interstitial ad
	@Override
	public void onReceiveAd(Ad ad) {
		// The listener is set only on the interstitial, and the ad is shown as soon as it loads,
		// without any user action.
		if (ad == interstitialAd)
			interstitialAd.show();
	}

	/**
	 * Scales a size designed for a 540-pixel long edge to this screen's longer side, whatever the
	 * orientation. Example: on a 1080×1920 screen, scaleToScreen(12) = 1920*12/540 ≈ 42.67 px, and
	 * scaleToScreen(30) ≈ 106.67, which the (int) casts elsewhere truncate to 106.
	 */
	float scaleToScreen(float pixel) {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		// pixel is a float, so the product and the division by 540 are done in floating point, not
		// integer arithmetic.
		return Math.max(screenWidth, screenHeight) * pixel / 540;
	}

	/**
	 * The device's ANDROID_ID, which differs from device to device (the Wi-Fi MAC is one fixed
	 * placeholder on current Android). A null id becomes an empty string, so md5Hash always
	 * receives a non-null value.
	 */
	public String getMacAddress2(Context context) {
		String macAddress = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (macAddress == null) {
			macAddress = "";
		}
		return macAddress;
	}
	/**
	 * Builds a fresh translucent, untitled dialog on each call, scales its three texts and two
	 * buttons with the same 540 base, and wires Home to open Main and Retry to relaunch this
	 * activity. Because it is cancelable, the back key can close it without either button, leaving
	 * the hidden grid behind.
	 */
	protected void showMessageDialog() {
		messageDialog = new Dialog(this, android.R.style.Theme_Translucent);
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageDialog.setCancelable(true);
		messageDialog.setContentView(R.layout.dialogmessages);
		textMessageTop = (TextView) messageDialog.findViewById(R.id.thongbaotop);
		textMessage1 = (TextView) messageDialog.findViewById(R.id.thongbao1);
		textMessage2 = (TextView) messageDialog.findViewById(R.id.thongbao2);
		btnHome= (Button) messageDialog.findViewById(R.id.tblhome);
		btnRetry = (Button) messageDialog.findViewById(R.id.tblthulai);
		
		// The top line is 16 units and the others 12; on a 1920-pixel long edge that is about 56.9
		// and 42.7 px.
		textMessageTop.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleToScreen(16));
		textMessage1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleToScreen(12));
		textMessage2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleToScreen(12));
		btnHome.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleToScreen(12));
		btnRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleToScreen(12));
		// Both buttons get an 80×30 unit box before the dialog is shown, e.g. 284×106 px on a
		// 1920-pixel long edge.
		messageDialog.findViewById(R.id.tblhome)
				.getLayoutParams().width = (int) scaleToScreen(80);
		messageDialog.findViewById(R.id.tblhome)
				.getLayoutParams().height = (int) scaleToScreen(30);
		messageDialog.findViewById(R.id.tblthulai)
				.getLayoutParams().width = (int) scaleToScreen(80);
		messageDialog.findViewById(R.id.tblthulai)
				.getLayoutParams().height = (int) scaleToScreen(30);
		// Looks the same view up again; this local shadows the btnHome field, which already points
		// to the same button.
		Button btnHome = (Button) messageDialog.findViewById(R.id.tblhome);
		btnHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissed before leaving so the dialog is not left attached to the finishing
				// activity.
				messageDialog.dismiss();
				Intent homeIntent = new Intent(LayoutRound.this, Main.class);
				startActivity(homeIntent);
				finish();
			}
		});
		Button btnRestart = (Button) messageDialog.findViewById(R.id.tblthulai);
		btnRestart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				messageDialog.dismiss();
				// Retry reuses the intent that launched this activity, so the "objexam" Progress
				// is carried into the new instance, which runs the network check again.
				Intent retryIntent = getIntent();
				startActivity(retryIntent);
				finish();
			}
		});
		messageDialog.show();
	}

	/**
	 * Sets every label and round button to 12-unit text and sizes the back image, the round
	 * buttons and the title_lop box. It looks views up in the current layout, so it must run after
	 * setContentView.
	 */
	void scaleViews() {
		((TextView) findViewById(R.id.txtRound)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.txtmyresult)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlketqua)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong2)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong3)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong4)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong5)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong6)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong7)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong8)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong9)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong10)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong11)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong12)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong13)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong14)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong15)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong16)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong17)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong18)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong19)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		((TextView) findViewById(R.id.btlvong20)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
		// The back image is a 30-unit square.
		findViewById(R.id.btnback).getLayoutParams().width = (int) scaleToScreen(30);
		findViewById(R.id.btnback).getLayoutParams().height = (int) scaleToScreen(30);
		// Rounds 1 to 5 are 60 units wide and rounds 6 to 20 are 40, all 30 high; on a 1920-pixel
		// long edge that is 213 and 142 px wide.
		findViewById(R.id.btlvong1).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btlvong1).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong2).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btlvong2).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong3).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btlvong3).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong4).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btlvong4).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong5).getLayoutParams().width = (int) scaleToScreen(60);
		findViewById(R.id.btlvong5).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong6).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong6).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong7).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong7).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong8).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong8).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong9).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong9).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong10).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong10).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong11).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong11).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong12).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong12).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong13).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong13).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong14).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong14).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong15).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong15).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong16).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong16).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong17).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong17).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong18).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong18).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong19).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong19).getLayoutParams().height = (int) scaleToScreen(30);
		findViewById(R.id.btlvong20).getLayoutParams().width = (int) scaleToScreen(40);
		findViewById(R.id.btlvong20).getLayoutParams().height = (int) scaleToScreen(30);
		// The title_lop box gets 200×40 units.
		findViewById(R.id.title_lop).getLayoutParams().width = (int) scaleToScreen(200);
		findViewById(R.id.title_lop).getLayoutParams().height = (int) scaleToScreen(40);
	}

	/**
	 * Dispatches on the view id: back schedules the delayed return, btlketqua opens XepHangDetail,
	 * and each btlvong button opens LayoutRoundLevel. Every forward branch finishes this activity
	 * at once; the back branch leaves it to run().
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btnback:
				// A second tap before the first has left starts no second executor.
				if (scheduler != null) break;
				// The task is this activity, so run() executes on the executor's thread, not the
				// UI thread, after 500 ms.
				scheduler = Executors.newSingleThreadScheduledExecutor();
				scheduler.schedule(this, 500, TimeUnit.MILLISECONDS);
				// The rotation plays during the 500 ms delay; nothing waits for it to end.
				backButton.startAnimation(rotateAnimation);
				break;
			case R.id.btlketqua:
				Intent intent= new Intent(LayoutRound.this,XepHangDetail.class);
				// The extra is packed as name;grade, e.g. "abc;3" for grade 3; if no name was
				// loaded it reads "null;3".
				intent.putExtra("userName", userName + ";" + grade);
				startActivity(intent);
				finish();
				break;
			// Each round button writes its own number through setScore before forwarding, e.g.
			// btlvong7 sends the Progress on with score 7.
			case R.id.btlvong1:
				exam.setScore(1);
				Intent lyro1 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro1.putExtra("objexam", exam);
				startActivity(lyro1);
				finish();
				break;
			case R.id.btlvong2:
				exam.setScore(2);
				Intent lyro2 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro2.putExtra("objexam", exam);
				startActivity(lyro2);
				finish();
				break;
			case R.id.btlvong3:
				exam.setScore(3);
				Intent lyro3 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro3.putExtra("objexam", exam);
				startActivity(lyro3);
				finish();
				break;
			case R.id.btlvong4:
				exam.setScore(4);
				Intent lyro4 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro4.putExtra("objexam", exam);
				startActivity(lyro4);
				finish();
				break;
			case R.id.btlvong5:
				exam.setScore(5);
				Intent lyro5 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro5.putExtra("objexam", exam);
				startActivity(lyro5);
				finish();
				break;
			case R.id.btlvong6:
				exam.setScore(6);
				Intent lyro6 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro6.putExtra("objexam", exam);
				startActivity(lyro6);
				finish();
				break;
			case R.id.btlvong7:
				exam.setScore(7);
				Intent lyro7 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro7.putExtra("objexam", exam);
				startActivity(lyro7);
				finish();
				break;
			case R.id.btlvong8:
				exam.setScore(8);
				Intent lyro8 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro8.putExtra("objexam", exam);
				startActivity(lyro8);
				finish();
				break;
			case R.id.btlvong9:
				exam.setScore(9);
				Intent lyro9 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro9.putExtra("objexam", exam);
				startActivity(lyro9);
				finish();
				break;
			case R.id.btlvong10:
				exam.setScore(10);
				Intent lyro10 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro10.putExtra("objexam", exam);
				startActivity(lyro10);
				finish();
				break;
			case R.id.btlvong11:
				exam.setScore(11);
				Intent lyro11 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro11.putExtra("objexam", exam);
				startActivity(lyro11);
				finish();
				break;
			case R.id.btlvong12:
				exam.setScore(12);
				Intent lyro12 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro12.putExtra("objexam", exam);
				startActivity(lyro12);
				finish();
				break;
			case R.id.btlvong13:
				exam.setScore(13);
				Intent lyro13 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro13.putExtra("objexam", exam);
				startActivity(lyro13);
				finish();
				break;
			case R.id.btlvong14:
				exam.setScore(14);
				Intent lyro14 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro14.putExtra("objexam", exam);
				startActivity(lyro14);
				finish();
				break;
			case R.id.btlvong15:
				exam.setScore(15);
				Intent lyro15 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro15.putExtra("objexam", exam);
				startActivity(lyro15);
				finish();
				break;
			case R.id.btlvong16:
				exam.setScore(16);
				Intent lyro16 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro16.putExtra("objexam", exam);
				startActivity(lyro16);
				finish();
				break;
			case R.id.btlvong17:
				exam.setScore(17);
				Intent lyro17 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro17.putExtra("objexam", exam);
				startActivity(lyro17);
				finish();
				break;
			case R.id.btlvong18:
				exam.setScore(18);
				Intent lyro18 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro18.putExtra("objexam", exam);
				startActivity(lyro18);
				finish();
				break;
			case R.id.btlvong19:
				exam.setScore(19);
				Intent lyro19 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro19.putExtra("objexam", exam);
				startActivity(lyro19);
				finish();
				break;
			// The last round branch; the twenty cases differ only in the number passed to
			// setScore.
			case R.id.btlvong20:
				exam.setScore(20);
				Intent lyro20 = new Intent(LayoutRound.this,LayoutRoundLevel.class);
				lyro20.putExtra("objexam", exam);
				startActivity(lyro20);
				finish();
				break;
			// Any other id, including the dialog buttons, which have their own listeners, does
			// nothing here.
			default:
			}
		} catch (Exception ex) {
			// Any exception thrown while handling the tap ends the screen the same way a network
			// failure does.
			showNetworkError();
		}

	}
	/**
	 * The order matters: the layout is set before scaleViews and the lookups, toastView is
	 * inflated before the network check can need it, and listeners are attached last inside the
	 * try, so with no network or an early JSON error no button here responds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layoutround);
		backButton = (ImageView) findViewById(R.id.btnback);
		rotateAnimation = AnimationUtils.loadAnimation(this,
				R.drawable.rotate);
		// Sizes are applied once here, before the network check, so the grid is laid out even when
		// it is hidden.
		scaleViews();

		//Toast
		toastView = getLayoutInflater().inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));
		resultView = (TextView) findViewById(R.id.btlketqua);
		
		//---------------------------khoi tao button lai-------------------------------
				levelButton1 = (Button) findViewById(R.id.btlvong1);
				levelButton2 = (Button) findViewById(R.id.btlvong2);
				levelButton3 = (Button) findViewById(R.id.btlvong3);
				levelButton4 = (Button) findViewById(R.id.btlvong4);
				levelButton5 = (Button) findViewById(R.id.btlvong5);
				levelButton6 = (Button) findViewById(R.id.btlvong6);
				levelButton7 = (Button) findViewById(R.id.btlvong7);
				levelButton8 = (Button) findViewById(R.id.btlvong8);
				levelButton9 = (Button) findViewById(R.id.btlvong9);
				levelButton10 = (Button) findViewById(R.id.btlvong10);
				levelButton11= (Button) findViewById(R.id.btlvong11);
				btnLevel12= (Button) findViewById(R.id.btlvong12);
				btnLevel13= (Button) findViewById(R.id.btlvong13);
				btnLevel14= (Button) findViewById(R.id.btlvong14);
				btnLevel15= (Button) findViewById(R.id.btlvong15);
				btnLevel16= (Button) findViewById(R.id.btlvong16);
				btnLevel17= (Button) findViewById(R.id.btlvong17);
				btnLevel18= (Button) findViewById(R.id.btlvong18);
				btnLevel19= (Button) findViewById(R.id.btlvong19);
				btnLevel20= (Button) findViewById(R.id.btlvong20);
		//------------------------------------------------
		roundLayout = (LinearLayout) findViewById(R.id.Linearround);
		// With no connection the grid is hidden, the dialog is offered, and no server call is
		// made.
		if (!isNetworkConnected()) {
			roundLayout.setVisibility(View.INVISIBLE);
			showMessageDialog();
		} else {
			try {
				// Replaces the thread policy with one that detects nothing, so the calls below run
				// on the main thread without StrictMode penalties.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				txtRound = (TextView) findViewById(R.id.txtRound);
				String data = AppUtils.fetchRemoteText();
				// The remote text must be a JSON object with listads.pos1 and listads.pos2, each
				// holding an id string and a visible boolean; a missing key throws JSONException
				// and ends in showNetworkError before the listeners are attached.
				JSONObject objects = new JSONObject(data);
				JSONObject listAds = objects.getJSONObject("listads");
				JSONObject banner = listAds.getJSONObject("pos1");
				String id1 = banner.getString("id");
				Boolean visible1 = banner.getBoolean("visible");
				// The banner is created, added to imgBanner and loaded only when pos1 is visible.
				if (visible1) {
					AdView adView1 = new AdView(this,AdSize.BANNER,id1);
					LinearLayout layout = (LinearLayout) findViewById(R.id.imgBanner);
					layout.addView(adView1);
					AdRequest adRequest1 = new AdRequest();
					adView1.loadAd(adRequest1);
				}
				JSONObject interstitialSlot = listAds.getJSONObject("pos2");
				String id = interstitialSlot.getString("id");
				Boolean visible = interstitialSlot.getBoolean("visible");
				// Math.random() gives [0, 1); times 9 and truncated that is 0 to 8, plus 1 gives 1
				// to 9, so the value 4 comes up about one launch in nine.
				int vitri = (int) (Math.random()* 9) + 1;
				if (vitri == 4) {
					if (visible) {
						// The interstitial exists only on that draw and only when pos2 is visible;
						// otherwise interstitialAd stays null.
						interstitialAd = new InterstitialAd(this, id);
						AdRequest ar = new AdRequest();
						interstitialAd.loadAd(ar);
						// onReceiveAd shows the ad once it has loaded.
						interstitialAd.setAdListener(this);
					}
				}
				Intent objexam = getIntent();
				// The screen needs the caller to put a Progress under "objexam"; every later step
				// reads from it.
				exam = (Progress) objexam.getSerializableExtra("objexam");
				exerciseType = exam.getRound();
				grade = exam.getBlock();
				levelNumber = exam.getScore();
				String mac = getMacAddress2(this);
				// The hashed device id is the key for both server lookups below.
				macAddress = AppUtils.md5Hash(mac);
				examApi = new WebService();
				final Intent memberIntent = new Intent(LayoutRound.this,Members.class);
				// checkUserName returns JSON text or null; on null the name step is skipped and
				// userName stays null.
				String localUser = examApi.checkUserName(macAddress);
				if (localUser != null) {
					JSONObject jsonResponse = new JSONObject(localUser);
					JSONObject jsonUserName = jsonResponse.getJSONObject("response");
					userName = jsonUserName.getString("userName");
					// Removes all whitespace, so a reply of " 0 " still matches the check below.
					userName = userName.replaceAll("\\s", "");
					// A name of "0" opens Members and finishes this activity; the rest of this
					// method still runs in this call.
					if (userName.equals("0")) {
						startActivity(memberIntent);
						finish();
					}
				}
				//------------lay data result--------
				String roundResults = examApi.getRoundResultBlock(macAddress, grade);
				// The reply is an object whose "response" array holds entries with a string
				// B_RoundNumber. A null reply leaves every button with its layout background.
				if(roundResults != null){
					JSONObject jsonObjectResponse = new JSONObject(roundResults);
					JSONArray jsonResult = jsonObjectResponse.getJSONArray("response");
					for (int i = 0; i < jsonResult.length(); i++) {
						JSONObject jsonResultObject = jsonResult.getJSONObject(i);
						String roundNumber = jsonResultObject.getString("B_RoundNumber");
						// The round number arrives as text and is parsed, e.g. "7" gives 7 and
						// marks levelButton7.
						int round = Integer.parseInt(roundNumber);
						// Only rounds 1 to 20 with a grade from 1 to 9 mark a button; other
						// numbers are skipped, and a duplicate entry just sets the same background
						// again.
						if (round == 1 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton1.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 2 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton2.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 3 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton3.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 4 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton4.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 5 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton5.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 6 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton6.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 7 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton7.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 8 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton8.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 9 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton9.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 10 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton10.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 11 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							levelButton11.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 12 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel12.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 13 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel13.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 14 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel14.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 15 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel15.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 16 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel16.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 17 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel17.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 18 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel18.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 19 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel19.setBackgroundResource(R.drawable.baiclick);
						} else if (round == 20 && (grade == 1 || grade == 2 ||grade == 3|| grade == 4
								 || grade == 5 ||  grade == 6 || grade == 7 || grade == 8 || grade == 9)){
							btnLevel20.setBackgroundResource(R.drawable.baiclick);
						} 
					}
				}
				// The label is set only for grades 1 to 9; any other grade leaves txtRound with
				// the text from the layout.
				if (grade == 1) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 1");
				} else if (grade == 2) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 2");
				} else if (grade == 3) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 3");
				} else if (grade == 4) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 4");
				} else if (grade == 5) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 5");
				} else if (grade == 6) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 6");
				} else if (grade == 7) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 7");
				} else if (grade == 8) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 8");
				} else if (grade == 9) {
					txtRound.setText("Lớp bạn đang luyện thi:lớp 9");
				} 
				((TextView) findViewById(R.id.btlketqua)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong1)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong2)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong3)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong4)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong5)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong6)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong7)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong8)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong9)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong10)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong11)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong12)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong13)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong14)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong15)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong16)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong17)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong18)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong19)).setOnClickListener(this);
				((Button) findViewById(R.id.btlvong20)).setOnClickListener(this);
				((ImageView) findViewById(R.id.btnback)).setOnClickListener(this);
			} catch (JSONException e) {
				// JSON errors from the ad config, the user lookup or the results all end here, and
				// the screen is left for Main.
				showNetworkError();
			}
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	/**
	 * Executed on the scheduler's thread 500 ms after the first back tap.
	 */
	@Override
	public void run() {
		this.returnToMain();
	}

}
