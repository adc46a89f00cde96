/*
 * Shows the exercise buttons of one practice round for one grade and sends the learner on from
 * there. onCreate reads a Progress from the "objexam" extra and looks up per-exercise completion
 * flags in the default SharedPreferences. For the grade and round it hides unused buttons, labels
 * the rest, and opens the score dialog once every shown exercise is done. It then reads remote
 * settings for ads and a round-charge limit, and queries the account by an MD5 of ANDROID_ID to
 * decide whether to stay, go to Members, offer a card top-up or go back to LayoutRound. Exercise
 * taps pass the Progress to TableHelp, the back icon returns to LayoutRound after a 500 ms delay,
 * and most failures end in showRoundUnavailable, which shows a toast and opens Main.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import app.media.AppUtils;
import app.media.Progress;
import app.media.WebService;

/**
 * The activity is its own click handler for the five exercise buttons and the back icon, its own
 * ad listener for the interstitial, and its own Runnable for the delayed return that the back icon
 * schedules.
 */
public class LayoutRoundLevel extends SubScreenActivity implements
		OnClickListener, AdListener, Runnable {
	/**
	 * Also hidden when the score dialog opens or the round is locked, so the user can't leave by
	 * it then.
	 */
	ImageView backButton;
	/**
	 * Loaded from R.drawable.rotate in onCreate and started on the back icon while the delayed
	 * return is pending.
	 */
	Animation rotateAnimation;
	/**
	 * Buttons 1 to 5 match ids btlbai1 to btlbai5 and flags done1 to done5; onCreate decides which
	 * are visible and what they say.
	 */
	Button exercise1Button;
	Button exercise2Button;
	Button exercise3Button;
	Button exercise4Button;
	Button exercise5Button;
	TextView roundTitleView;
	TextView blockTitleView;
	/**
	 * Container of the exercise buttons; made invisible when there is no network or the round is
	 * locked, and its background is cleared when the round is complete.
	 */
	LinearLayout roundLayout;
	/**
	 * Filled from exam.getRound() in onCreate.
	 */
	int examId;
	/**
	 * Filled from exam.getScore() in onCreate; it is part of every preference key, picks the
	 * button layout and is compared with the round-charge limit.
	 */
	int round;
	/**
	 * Filled from exam.getBlock() in onCreate; 1 to 5 share one layout, 6 to 9 each have a table
	 * of rounds.
	 */
	int grade;
	/**
	 * Completion flags read from "hoanthanhN" + grade + ":" + round, for example "hoanthanh3" + 6
	 * + ":" + 2 gives "hoanthanh36:2"; a missing key reads as 0. Labels and the score dialog treat
	 * exactly 1 as done, while onClick opens an exercise only on exactly 0.
	 */
	int done1 = 0;
	int done2 = 0;
	int done3 = 0;
	int done4 = 0;
	int done5 = 0;
	/**
	 * A new WebService is created each time the account is checked, both in onCreate and in
	 * showSendScoreDialog.
	 */
	WebService userInfoFetcher;
	/**
	 * Stays null unless the one-in-nine draw in onCreate loads an interstitial; onReceiveAd
	 * compares the reporting ad with this field.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * MD5 of the device ANDROID_ID, set only on the network path of onCreate, and the only key
	 * sent to checkUserName.
	 */
	String authToken;
	/**
	 * The Progress received from the launching screen; it is handed on unchanged to LayoutRound
	 * and, with its round overwritten, to TableHelp. It is never assigned when onCreate finds no
	 * network.
	 */
	Progress exam;
	TextView nicknameView;
	TextView mobileView;
	TextView noticeTitleView;
	TextView scoreView;
	TextView timeView;
	TextView messageView;
	TextView message2View;
	TextView phoneView;
	TextView usernameView;
	/**
	 * Per-exercise points loaded by showSendScoreDialog from "diembaiN" + grade + ":" + round;
	 * absent keys give 0.
	 */
	int points1 = 0;
	int points2 = 0;
	int points3 = 0;
	int points4 = 0;
	int points5 = 0;

	/**
	 * Per-exercise times loaded from "thoigianbaiN" + grade + ":" + round as longs, 0 when absent.
	 */
	long time1 = 0;
	long time2 = 0;
	long time3 = 0;
	long time4 = 0;
	long time5 = 0;
	/**
	 * Each show method replaces this with a new Dialog, so it refers only to the dialog opened
	 * last.
	 */
	Dialog dialog;
	/**
	 * Null until the first tap on the back icon; its non-null value is what blocks a second
	 * scheduled return.
	 */
	private ScheduledExecutorService scheduler;
	Button submitScoreButton;
	Button submitNoButton;
	/**
	 * Empty until the remote settings are parsed; it is read with Integer.parseInt in the lock
	 * check and shown in the top-up message.
	 */
	String roundCharge = "";
	/**
	 * The value "2" opens the top-up dialog when the round is locked; any other value shows a
	 * toast and goes back.
	 */
	String paidType;
	/**
	 * Account name from the server with all whitespace removed; "0" sends the user to Members.
	 */
	String userName;
	Button closeButton;
	Button topupButton;
	Button homeButton;
	Button retryButton;
	EditText serialInput;
	EditText cardCodeInput;
	Spinner telcoSpinner;
	/**
	 * Sum of points1 to points5, set when the score dialog is built.
	 */
	int totalScore;
	long totalTime = 0;
	/**
	 * Inflated once in onCreate and reused by every toast, so it must exist before
	 * showRoundUnavailable can run.
	 */
	View toastView;
	Toast toast;

	/**
	 * Shuts the back-icon executor down, then opens LayoutRound with the same Progress and closes
	 * this screen. When called from run() it executes on the executor's own thread; shutdown()
	 * does not interrupt that running task, it only stops the executor accepting more.
	 */
	final void returnToRound() {
		if (scheduler != null) scheduler.shutdown();
		Intent roundIntent = new Intent(this, LayoutRound.class);
		roundIntent.putExtra("objexam", exam);
		startActivity(roundIntent);
		finish();
	}

	/**
	 * Sizes relative to the longer screen side, taking 540 as the reference length: on a 1280x720
	 * screen scaleDp(12) = 1280 * 12 / 540 ≈ 28.44 px, and scaleDp(120) = 284.44, which callers
	 * cast to 284. Using max(w, h) makes the result the same in portrait and landscape.
	 */
	float scaleDp(float sizeDp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int w, h;
		w = metrics.widthPixels;
		h = metrics.heightPixels;
		return (Math.max(w, h) * sizeDp) / 540;
	}

	/**
	 * Returns 0 for a missing key, which callers read as not done or no points.
	 */
	public int getIntPref(String key) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		return sp.getInt(key, 0);
	}


	/** The device's ANDROID_ID, as LayoutRound.getMacAddress2 reads it ("" when there is none). */
	public String getMacAddress3(Context context) {
        // ANDROID_ID can come back null; an empty string is used then so the hashing in onCreate
        // always gets a value.
        String macAddress = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (macAddress == null) {
            macAddress = "" ;

        }
        return macAddress;
    }

	/**
	 * Only the interstitial has this activity as its listener, and the identity check shows it as
	 * soon as it has loaded; the banner AdView is never given a listener.
	 */
	@Override
	public void onReceiveAd(Ad ad) {

		if (ad == this.interstitialAd) {
			interstitialAd.show();
		}

	}

	/**
	 * Called when an {@link com.google.ads.Ad} received an error.
	 *
	 * @param ad        the ad that received the callback
	 * @param errorCode the code for the error that occurred
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	/**
	 * Empty override; nothing happens for this callback.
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
	 * Writes with commit(), which blocks until the value is stored, so a later getIntPref on the
	 * same key sees it.
	 */
	public void putIntPref(String key, int value) {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		Editor ed = sp.edit();
		ed.putInt(key, value);
		ed.commit();

	}

	/**
	 * Same synchronous commit as putIntPref, for long values such as times.
	 */
	public void putLongPref(String key, long value) {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		Editor ed = sp.edit();
		ed.putLong(key, value);
		ed.commit();

	}

	/**
	 * Returns 0 for a missing key.
	 */
	public long getLongPref(String key) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		return sp.getLong(key, 0);
	}

	/**
	 * Builds the end-of-round dialog: it fetches the account name and phone, sums the stored
	 * points and times for this grade and round, and wires the submit and skip buttons. Only
	 * onCreate calls it, after grade, round and authToken are set. It runs a network call through
	 * WebService.checkUserName before the dialog appears.
	 */
	protected void showSendScoreDialog() {
		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		// The title feature has to be requested before setContentView, or the window rejects the
		// request.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogsendscore);

		noticeTitleView = (TextView) dialog.findViewById(R.id.thongbaotop);
		scoreView = (TextView) dialog.findViewById(R.id.txtScoreShow);
		timeView = (TextView) dialog.findViewById(R.id.txtTimeShow);
		messageView = (TextView) dialog.findViewById(R.id.thongbao1);
		nicknameView = (TextView) dialog.findViewById(R.id.txtnickname);
		mobileView = (TextView) dialog.findViewById(R.id.txtmobile);
		phoneView = (TextView) dialog.findViewById(R.id.sodienthoai);
		usernameView = (TextView) dialog.findViewById(R.id.tendangnhap);

		// The title uses 16 and the other texts 12 on the same scale, so their ratio stays the
		// same on any screen.
		noticeTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(16));

		scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		mobileView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		phoneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		usernameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		userInfoFetcher = new WebService();
		// The response must contain a "response" object with "userName" and "phone"; a missing
		// key, unparsable text or a null result all throw and land in the catch below.
		String jsonString = userInfoFetcher.checkUserName(authToken);

		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject response = jsonObject.getJSONObject("response");
			String nameStr = response.getString("userName");
			String phoneStr = response.getString("phone");

			nicknameView.setText(nameStr);
			mobileView.setText(phoneStr);

			if (nicknameView != null) {
				nicknameView.setEnabled(false);
			}

		} catch (Exception e) {

			// The screen leaves for Main, so no dialog is shown on it.
			showRoundUnavailable();
			return;
		}

		// Points are read for all five exercises even if the round shows fewer; hidden ones add 0
		// unless a value was stored for them.
		points1 = getIntPref("diembai1" + grade + ":" + round);
		points2 = getIntPref("diembai2" + grade + ":" + round);
		points3 = getIntPref("diembai3" + grade + ":" + round);
		points4 = getIntPref("diembai4" + grade + ":" + round);
		points5 = getIntPref("diembai5" + grade + ":" + round);

		time1 = getLongPref("thoigianbai1" + grade + ":" + round);
		time2 = getLongPref("thoigianbai2" + grade + ":" + round);
		time3 = getLongPref("thoigianbai3" + grade + ":" + round);
		time4 = getLongPref("thoigianbai4" + grade + ":" + round);
		time5 = getLongPref("thoigianbai5" + grade + ":" + round);

		// Example: points 10, 8, 0, 0, 0 give totalScore 18, and times 45, 60, 0, 0, 0 give
		// totalTime 105. An int or long sum overflows silently only with extreme stored values.
		totalTime = time1 + time2 + time3 + time4 + time5;
		totalScore = points1 + points2 + points3 + points4 + points5;

		scoreView.setText("Tổng điểm:" + totalScore);
		// The sum is printed as stored, followed by the seconds label.
		timeView.setText("Tổng thời gian: " + totalTime + " giây");

		messageView.setText("Chúc mừng bạn đã hoàn thành vòng thi số " + round
				+ " lớp " + grade + " !");
		
		
		
		submitScoreButton = (Button) dialog.findViewById(R.id.tblsubmitscore);

		submitScoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		
		// The layout params are changed before dialog.show(), so the first layout already uses the
		// scaled width 120 and height 35.
		dialog.findViewById(R.id.tblsubmitscore).getLayoutParams().width = (int) scaleDp(120);
		dialog.findViewById(R.id.tblsubmitscore).getLayoutParams().height = (int) scaleDp(35);
		
		// The listener receives this activity, so it can reach the dialog, the totals and the
		// other fields set above.
		submitScoreButton.setOnClickListener(new LevelSaveResultListener(this));

		submitNoButton = (Button) dialog.findViewById(R.id.tblsubmitno);

		submitNoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		
		
		dialog.findViewById(R.id.tblsubmitno).getLayoutParams().width = (int) scaleDp(120);
		dialog.findViewById(R.id.tblsubmitno).getLayoutParams().height = (int) scaleDp(35);
		
		
		// The skip button gets its own listener built the same way, around this activity.
		submitNoButton.setOnClickListener(new LevelSaveProceedListener(this));

		dialog.show();
	}

	/**
	 * Opens the card top-up dialog used when a round is locked and paidType is "2". The spinner,
	 * serial and card-code inputs are kept in fields, so they stay reachable through the activity
	 * reference handed to the two listeners.
	 */
	protected void showTopupDialog() {
		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialognapthe);
		telcoSpinner = (Spinner) dialog.findViewById(R.id.spinnerTelco);
		// Spinner Drop down elements
		List<String> telcoList = new ArrayList<String>();
		// The first entry is a prompt at index 0; the three operator names follow at indexes 1 to
		// 3.
		telcoList.add("Chọn nhà mạng");
		telcoList.add("Mobifone");
		telcoList.add("Vinaphone");
		telcoList.add("Viettel");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, telcoList);

		// Drop down layout style
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		telcoSpinner.setAdapter(dataAdapter);

		serialInput = (EditText) dialog.findViewById(R.id.txtseri);

		cardCodeInput = (EditText) dialog.findViewById(R.id.txtcodecard);

		messageView = (TextView) dialog.findViewById(R.id.thongbao1);
		// roundCharge has been read from the remote settings by the time onCreate calls this; the
		// text names the rounds from that value up to 20.
		messageView.setText("Để có thể luyện thi tiếp các vòng từ "
				+ roundCharge + " đến 20");
		topupButton = (Button) dialog.findViewById(R.id.tblnap);
		closeButton = (Button) dialog.findViewById(R.id.tbldonglai);

		// Closing and topping up each get a listener wrapped around this activity; neither is
		// handled inside this class.
		closeButton.setOnClickListener(new LevelProceedListener(this));
		topupButton.setOnClickListener(new CardRechargeListener(this));

		dialog.show();
	}

	/**
	 * Shown when onCreate finds no network: a titled message with a retry and a home button, sized
	 * like the other dialogs.
	 */
	protected void showMessagesDialog() {
		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogmessages);

		noticeTitleView = (TextView) dialog.findViewById(R.id.thongbaotop);
		messageView = (TextView) dialog.findViewById(R.id.thongbao1);
		message2View = (TextView) dialog.findViewById(R.id.thongbao2);
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		retryButton = (Button) dialog.findViewById(R.id.tblthulai);

		noticeTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(16));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		message2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		homeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		
		// Both buttons get 60 by 30 on the scaled grid before show(), so the first layout uses
		// those sizes.
		dialog.findViewById(R.id.tblhome).getLayoutParams().width = (int) scaleDp(60);
		dialog.findViewById(R.id.tblhome).getLayoutParams().height = (int) scaleDp(30);
		
		dialog.findViewById(R.id.tblthulai).getLayoutParams().width = (int) scaleDp(60);
		dialog.findViewById(R.id.tblthulai).getLayoutParams().height = (int) scaleDp(30);
		
		Button dialogButton;
		// The same two buttons are looked up again by id to attach the listeners; they are the
		// views already held in homeButton and retryButton.
		dialogButton=(Button) dialog.findViewById(R.id.tblthulai);
		dialogButton.setOnClickListener(new LevelRetryListener(this));
		dialogButton=(Button) dialog.findViewById(R.id.tblhome);
		dialogButton.setOnClickListener(new LevelHomeListener(this));
		dialog.show();
	}

	/**
	 * Checks Wi-Fi first, then mobile data, then whatever network is active, and returns true as
	 * soon as one reports connected. The two type-specific lookups can return null on devices
	 * without that radio, hence the null checks.
	 */
	public boolean isNetworkAvailable() {

		try {

			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			// TYPE_WIFI
			NetworkInfo wifiInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (wifiInfo != null && wifiInfo.isConnected()) {

				return true;

			}

			// TYPE_MOBILE
			NetworkInfo mobileInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (mobileInfo != null && mobileInfo.isConnected()) {

				return true;

			}

			// Covers connection types other than Wi-Fi and mobile, which the two checks above
			// miss.
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

			boolean isConnected = activeNetwork != null
					&& activeNetwork.isConnected();

			if (isConnected) {
				return true;
			} else {
				return false;
			}

		}catch (Exception e) {

			// The catch opens Main and finishes this screen, yet the caller still receives false
			// and takes its no-network path.
			showRoundUnavailable();
		}
			return false;

	}

	/**
	 * Shows a long, vertically centred toast built on the shared toastView, then opens Main and
	 * finishes this activity. Every failure path in onClick and onCreate ends here, so the screen
	 * never stays open after it.
	 */
	public void showRoundUnavailable(){
		TextView text = (TextView) toastView.findViewById(R.id.text);
		text.setText("Vòng thi đang được cập nhật!");
		toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastView);
		toast.show();

		// finish() does not return early, so the caller's remaining statements still run after
		// this.
		Intent mainIntent = new Intent(this, Main.class);
		startActivity(mainIntent);
		finish();
		
	}
	
	/**
	 * Scales the header texts, the five exercise buttons, the back icon and the title image to the
	 * longer screen side. onCreate calls it right after setContentView, before the first layout
	 * pass, so the changed params are used when the views are first measured.
	 */
	void scaleLayoutViews() {

		((TextView) findViewById(R.id.txtblock)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		((TextView) findViewById(R.id.txtRound)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		((TextView) findViewById(R.id.btlbai1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		((TextView) findViewById(R.id.btlbai2)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		((TextView) findViewById(R.id.btlbai3)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		((TextView) findViewById(R.id.btlbai4)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		((TextView) findViewById(R.id.btlbai5)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		// Every exercise button gets 80 by 30 on the 540 grid; on a 1280 px long side that is 189
		// by 71 px after the int cast.
		findViewById(R.id.btlbai1).getLayoutParams().width = (int) scaleDp(80);
		findViewById(R.id.btlbai1).getLayoutParams().height = (int) scaleDp(30);

		findViewById(R.id.btlbai2).getLayoutParams().width = (int) scaleDp(80);
		findViewById(R.id.btlbai2).getLayoutParams().height = (int) scaleDp(30);

		findViewById(R.id.btlbai3).getLayoutParams().width = (int) scaleDp(80);
		findViewById(R.id.btlbai3).getLayoutParams().height = (int) scaleDp(30);

		findViewById(R.id.btlbai4).getLayoutParams().width = (int) scaleDp(80);
		findViewById(R.id.btlbai4).getLayoutParams().height = (int) scaleDp(30);

		findViewById(R.id.btlbai5).getLayoutParams().width = (int) scaleDp(80);
		findViewById(R.id.btlbai5).getLayoutParams().height = (int) scaleDp(30);

		findViewById(R.id.btnback).getLayoutParams().width = (int) scaleDp(30);
		findViewById(R.id.btnback).getLayoutParams().height = (int) scaleDp(30);

		findViewById(R.id.title_lop).getLayoutParams().width = (int) scaleDp(200);
		findViewById(R.id.title_lop).getLayoutParams().height = (int) scaleDp(40);

	}

	/**
	 * Routes taps from the back icon and the five exercise buttons; any exception in a branch is
	 * caught and sent to showRoundUnavailable, so a tap never crashes the screen.
	 */
	@Override
	public void onClick(View v) {
		try{
		switch (v.getId()) {
		case R.id.btnback: {

			// A second tap before the first has left starts no second executor.
			if (scheduler != null) break;
			// The return runs on the executor's thread after 500 ms, while the rotate animation
			// started below plays on the icon.
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.schedule(this, 500, TimeUnit.MILLISECONDS);
			backButton.startAnimation(rotateAnimation);

		}
			break;

		case R.id.btlbai1:{

			// Only a flag of exactly 0 opens the exercise; a finished one ignores the tap. The
			// chosen number is written into the shared Progress before it goes to TableHelp, and
			// finish() takes this screen off the back stack.
			if (done1 == 0) {

				exam.setRound(1);
				Intent helpIntent = new Intent(this, TableHelp.class);
				helpIntent.putExtra("objexam", exam);
				startActivity(helpIntent);
				finish();

			}
		}
			break;
		case R.id.btlbai2:{
			
			if (done2 == 0) {

				// Button 2 writes 2 into the Progress, as button 1 writes 1.
				exam.setRound(2);
				Intent helpIntent = new Intent(this, TableHelp.class);
				helpIntent.putExtra("objexam", exam);
				startActivity(helpIntent);
				finish();
			}
		}
			break;
		case R.id.btlbai3:{
			
			if (done3 == 0) {

				// Button 3 writes 9 into the Progress, not 3; TableHelp receives whatever value is
				// set here.
				exam.setRound(9);
				Intent helpIntent = new Intent(this, TableHelp.class);
				helpIntent.putExtra("objexam", exam);
				startActivity(helpIntent);
				finish();
			}
		}
			break;
		case R.id.btlbai4:{
			
			if (done4 == 0) {

				// Button 4 writes 8 into the Progress.
				exam.setRound(8);
				Intent helpIntent = new Intent(this, TableHelp.class);
				helpIntent.putExtra("objexam", exam);
				startActivity(helpIntent);
				finish();
			}
		}
			break;
		case R.id.btlbai5:{
			
			if (done5 == 0) {

				// Button 5 writes 5 into the Progress.
				exam.setRound(5);
				Intent helpIntent = new Intent(this, TableHelp.class);
				helpIntent.putExtra("objexam", exam);
				startActivity(helpIntent);
				finish();
			}
		}
			break;
		default:
			break;
		}
		}catch (Exception e) {

			showRoundUnavailable();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the screen in a fixed order: layout and scaling, toast view, network check, then
		// for a connected device the Progress, flags and button layout, the remote ad and charge
		// settings, the account check, and finally the listeners and titles. Any exception not
		// caught further in leads to showRoundUnavailable.
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layoutroundlevel);
		backButton = (ImageView) findViewById(R.id.btnback);

		rotateAnimation = AnimationUtils.loadAnimation(this, R.drawable.rotate);

		scaleLayoutViews();

		// custom toast
		LayoutInflater inflater = getLayoutInflater();
		// Inflated here so every later toast, including the one from a failed network check, has a
		// view to show.
		toastView = inflater.inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		try {
			this.exercise1Button = (Button) findViewById(R.id.btlbai1);
			this.exercise2Button = (Button) findViewById(R.id.btlbai2);
			this.exercise3Button = (Button) findViewById(R.id.btlbai3);
			this.exercise4Button = (Button) findViewById(R.id.btlbai4);
			this.exercise5Button = (Button) findViewById(R.id.btlbai5);
			this.roundLayout = (LinearLayout) findViewById(R.id.linearshowbai);
			// With no network the exercise list is hidden and only the retry or home dialog is
			// left; nothing else in onCreate runs, so no listeners are attached to the exercise
			// buttons.
			if (!isNetworkAvailable()) {

				roundLayout.setVisibility(View.INVISIBLE);
				showMessagesDialog();

			} else {

				
				// The same device identifier, hashed, is the account key for both account checks
				// in this class.
				authToken = AppUtils.md5Hash(getMacAddress3(this));
				
					try {
						String rs = "";
						// A missing extra gives a null Progress, and the next call throws a
						// NullPointerException that only the outer catch handles.
						exam = (Progress) getIntent().getSerializableExtra(
								"objexam");
						this.examId = exam.getRound();
						this.grade = exam.getBlock();
						this.round = exam.getScore();

						// All five flags are read whatever the round shows; only the ones for
						// visible buttons matter below.
						done1 = getIntPref("hoanthanh1" + grade + ":" + round);
						done2 = getIntPref("hoanthanh2" + grade + ":" + round);
						done3 = getIntPref("hoanthanh3" + grade + ":" + round);
						done4 = getIntPref("hoanthanh4" + grade + ":" + round);
						done5 = getIntPref("hoanthanh5" + grade + ":" + round);

						// Grades 1 to 5 all use buttons 1 to 3 for every round, and the round is
						// complete when all three flags are 1.
						if (grade < 6) {
							exercise4Button.setVisibility(View.GONE);
							exercise5Button.setVisibility(View.GONE);
							if (done1 == 1) {
								exercise1Button.setText("Làm xong");
							} else {
								exercise1Button.setText("Làm bài 1");
							}
							if (done2 == 1) {
								exercise2Button.setText("Làm xong");
							} else {
								exercise2Button.setText("Làm bài 2");
							}
							if (done3 == 1) {
								exercise3Button.setText("Làm xong");
							} else {
								exercise3Button.setText("Làm bài 3");
							}

							// The score dialog opens here, before the remote settings and the
							// account checks below have run, so a locked round can still show it
							// first.
							if (done1 == 1 && done2 == 1 && done3 == 1) {

								// Clearing the list background and hiding the back icon leave the
								// dialog as the only thing to act on; every complete branch below
								// repeats these three steps.
								roundLayout.setBackground(null);
								backButton.setVisibility(View.INVISIBLE);
								showSendScoreDialog();
							}
						} else {
							// From grade 6 on, each round has its own set of visible buttons; a
							// round outside 1 to 20 matches no branch and leaves all five buttons
							// with their layout text and no completion check.
							if (grade == 6) {// if else if for hide button

								// Round 1 keeps only button 1, labelled without a number; done1
								// alone decides completion.
								if (round == 1) {
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);

									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài");
									}

									if (done1 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 2) {
									// Buttons 3 and 5 are shown as exercises 1 and 2; done3 and
									// done5 must both be 1. A tap on the first one writes 9 into
									// the Progress in onClick.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 3) {
									// Only button 2 remains, and done2 alone decides completion.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài");
									}

									if (done2 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 4) {
									// Same layout as round 2: buttons 3 and 5, both flags
									// required.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 5) {
									// Buttons 2 and 4 are shown as exercises 1 and 2; done2 and
									// done4 must both be 1.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 6) {
									// Buttons 3 and 5 again, with both flags required.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 7) {
									// Only button 2, with done2 as the completion test.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài");
									}
									if (done2 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 8) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 9) {
									// Buttons 2 and 4 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 10) {
									// Buttons 3 and 5, both needed for completion.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 11) {
									// Buttons 2 and 4, both needed for completion.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 12) {
									// Only button 3 is shown, unnumbered; done3 alone completes
									// the round.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);

									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 13) {
									// Buttons 3 and 4 are shown; done3 and done4 must both be 1.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 14) {
									// Buttons 2 and 5 are shown as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 15) {
									// Buttons 4 and 5 are shown as exercises 1 and 2; a tap on the
									// first writes 8 into the Progress.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 16) {
									// Only button 4, labelled as exercise 1 though it is alone;
									// done4 completes the round.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 1");
									}
									if (done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 17) {
									// Only button 3, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 18) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 19) {
									// Only button 4, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài");
									}

									if (done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 20) {
									// Round 20 shows three buttons, 2, 3 and 4, as exercises 1 to
									// 3, and all three flags must be 1; grades 7, 8 and 9 use the
									// same final round.
									exercise1Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 2");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 3");
									}
									if (done2 == 1 && done3 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								}
							} else if (grade == 7) {

								// Grade 7 round 1 keeps only button 1, unnumbered.
								if (round == 1) {
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);

									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài");
									}

									if (done1 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 2) {
									// Buttons 2 and 4 as exercises 1 and 2; both flags needed.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 3) {
									// Only button 1, as in round 1.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài");
									}

									if (done1 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 4) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 5) {
									// Buttons 2 and 4 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 6) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 7) {
									// Buttons 1 and 4 are shown; done1 and done4 must both be 1.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done1 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 8) {
									// Buttons 2 and 3 are shown as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 9) {
									// Buttons 1 and 4, as in round 7.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done1 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 10) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 11) {
									// Only button 1, unnumbered.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài");
									}

									if (done1 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 12) {
									// Only button 2, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài");
									}

									if (done2 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 13) {
									// Buttons 1, 4 and 5 are shown as exercises 1 to 3; all three
									// flags must be 1.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 3");
									}
									if (done1 == 1 && done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 14) {
									// Buttons 4 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 15) {
									// Only button 3, though labelled as exercise 1; done3 alone
									// completes the round.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 16) {
									// Buttons 2 and 4 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 17) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 18) {
									// Only button 3, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);

									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 19) {
									// Buttons 4 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}

									if (done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 20) {
									// Buttons 2, 3 and 4 as exercises 1 to 3, all required.
									exercise1Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 2");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 3");
									}
									if (done2 == 1 && done3 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								}
							} else if (grade == 8) {

								// Grade 8 round 1 shows buttons 1 and 5 as exercises 1 and 2;
								// done1 and done5 must both be 1.
								if (round == 1) {
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);

									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}

									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}

									if (done1 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 2) {
									// Only button 4, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);

									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài");
									}

									if (done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 3) {
									// Only button 1, unnumbered.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài");
									}

									if (done1 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 4) {
									// Buttons 2 and 4 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 5) {
									// Only button 3, labelled as exercise 1.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 6) {
									// Buttons 2, 4 and 5 are shown as exercises 1 to 3; all three
									// flags are needed.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);

									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 3");
									}
									if (done2 == 1 && done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 7) {
									// Buttons 1 and 4 as exercises 1 and 2.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);

									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done1 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 8) {
									// Buttons 3 and 5 are both labelled without a number here;
									// done3 and done5 must both be 1.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 9) {
									// Buttons 2 and 4 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 10) {
									// Only button 1, unnumbered.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài");
									}

									if (done1 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 11) {
									// Buttons 2, 4 and 5 as exercises 1 to 3, as in round 6.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 3");
									}
									if (done2 == 1 && done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 12) {
									// Only button 3, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);

									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 13) {
									// Buttons 1, 4 and 5 as exercises 1 to 3.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 3");
									}
									if (done1 == 1 && done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 14) {
									// Buttons 2 and 3 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);

									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 2");
									}

									if (done2 == 1 && done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 15) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);

									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 16) {
									// Only button 2, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài");
									}

									if (done2 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 17) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 18) {
									// Only button 3, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 19) {
									// Only button 4, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài");
									}

									if (done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 20) {
									// Buttons 2, 3 and 4 as exercises 1 to 3, all required.
									exercise1Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 2");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 3");
									}
									if (done2 == 1 && done3 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								}

							} else if (grade == 9) {

								// Grade 9 round 1 keeps only button 1, unnumbered.
								if (round == 1) {
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài");
									}

									if (done1 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 2) {
									// Buttons 4 and 5 as exercises 1 and 2; both flags needed.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 3) {
									// Buttons 1 and 4 as exercises 1 and 2.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done1 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 4) {
									// Buttons 1 and 3 as exercises 1 and 2.
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 2");
									}
									if (done1 == 1 && done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 5) {
									// Buttons 1 and 5 as exercises 1 and 2.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done1 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 6) {
									// Buttons 4 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done4 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 7) {
									// Only button 3, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 8) {
									// Buttons 2 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done2 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 9) {
									// Only button 2, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài");
									}

									if (done2 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 10) {
									// Buttons 1 and 5 as exercises 1 and 2.
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done1 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 11) {
									// Only button 4, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài");
									}

									if (done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 12) {
									// Buttons 3 and 4 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 13) {
									// Only button 4, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài");
									}

									if (done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 14) {
									// Only button 3, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 15) {
									// Buttons 3 and 5 as exercises 1 and 2.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 1");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài 2");
									}
									if (done3 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 16) {
									// Only button 4, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài");
									}

									if (done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 17) {
									// Buttons 2 and 5 are shown, both labelled without a number;
									// done2 and done5 must both be 1.
									exercise1Button.setVisibility(View.GONE);
									exercise3Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài");
									}
									if (done5 == 1) {
										exercise5Button.setText("Làm xong");
									} else {
										exercise5Button.setText("Làm bài");
									}
									if (done2 == 1 && done5 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 18) {
									// Buttons 1 and 3 as exercises 1 and 2.
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done1 == 1) {
										exercise1Button.setText("Làm xong");
									} else {
										exercise1Button.setText("Làm bài 1");
									}
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 2");
									}
									if (done1 == 1 && done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 19) {
									// Only button 3, unnumbered.
									exercise1Button.setVisibility(View.GONE);
									exercise2Button.setVisibility(View.GONE);
									exercise4Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài");
									}

									if (done3 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								} else if (round == 20) {
									// Buttons 2, 3 and 4 as exercises 1 to 3, all required.
									exercise1Button.setVisibility(View.GONE);
									exercise5Button.setVisibility(View.GONE);
									if (done2 == 1) {
										exercise2Button.setText("Làm xong");
									} else {
										exercise2Button.setText("Làm bài 1");
									}
									if (done3 == 1) {
										exercise3Button.setText("Làm xong");
									} else {
										exercise3Button.setText("Làm bài 2");
									}
									if (done4 == 1) {
										exercise4Button.setText("Làm xong");
									} else {
										exercise4Button.setText("Làm bài 3");
									}
									if (done2 == 1 && done3 == 1 && done4 == 1) {

										roundLayout.setBackground(null);
										backButton
												.setVisibility(View.INVISIBLE);
										showSendScoreDialog();
									}
								}

							} // end grade 9
						} // end else

						// The settings document needs an "app" object with "paidtype" and
						// "round-charge", and a "listads" object with "pos1" and "pos2"; a missing
						// key throws JSONException, which the inner catch turns into
						// showRoundUnavailable.
						rs = app.media.AppUtils.fetchRemoteText();
						JSONObject jRoot = new JSONObject(rs);
						JSONObject jObjSettings = jRoot.getJSONObject("app");
						JSONObject bannerSlot;
						JSONObject interstitialSlot;
						paidType = jObjSettings.getString("paidtype");
						roundCharge = jObjSettings.getString("round-charge");
						JSONObject jListADS = jRoot.getJSONObject("listads");
						// Slot pos1 is the banner: when visible, an AdView with its id is added to
						// the imgBanner container and a request is loaded right away.
						bannerSlot = jListADS.getJSONObject("pos1");
						String idADS = bannerSlot.getString("id");
						Boolean visible = bannerSlot.getBoolean("visible");
						if (visible) {
							AdView adView = new AdView(
									this, AdSize.BANNER, idADS);
							LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.imgBanner);
							bannerLayout.addView(adView);
							AdRequest bannerAdRequest = new AdRequest();
							adView.loadAd(bannerAdRequest);
						}
						// Slot pos2 is the interstitial; its id and visibility reuse the same two
						// locals as the banner.
						interstitialSlot = jListADS.getJSONObject("pos2");
						idADS = interstitialSlot.getString("id");
						visible = interstitialSlot.getBoolean("visible");

						// Math.random() lies in [0, 1), so the draw is an integer from 1 to 9: for
						// example 0.35 * 9 = 3.15, cast to 3, plus 1 gives 4. Only a 4 goes on, so
						// on average one opening in nine tries to load an interstitial, and only
						// if the slot is visible.
						int rand = (int) (Math.random() * 9) + 1;

						if (rand == 4) {
							if (visible) {

								interstitialAd = new InterstitialAd(this, idADS);
								AdRequest interstitialAdRequest = new AdRequest();
								interstitialAd.loadAd(interstitialAdRequest);
								// Once loaded, the ad reaches onReceiveAd through this listener,
								// and that callback shows it.
								interstitialAd.setAdListener(this);

							}
						}

						userInfoFetcher = new WebService();

						// One intent to Members serves both a missing response and an account name
						// of "0".
						Intent ad1 = new Intent(this, Members.class);
						String jsonString = userInfoFetcher
								.checkUserName(authToken);

						// A null response skips parsing and goes straight to Members.
						if (jsonString != null) {

							try {
								JSONObject jsonObject = new JSONObject(
										jsonString);

								JSONObject jsonObject3 = jsonObject
										.getJSONObject("response");
								userName = jsonObject3
										.getString("userName");
								// All whitespace is removed, so a name such as " 0 " also counts
								// as "0".
								userName = userName.replaceAll("\\s", "");

								// "0" sends the user to Members; any other name goes on to the
								// expiry and charge check.
								if (!userName.equals("0")) {

									String expiredDateNumber = jsonObject3
											.getString("ExpiredDateNumber");

									// The round is locked when it is at or past the charge limit
									// and the expiry number is 0 or less: round-charge "6" with
									// round 8 and ExpiredDateNumber "0" locks it, while round 5
									// does not. A non-numeric value throws NumberFormatException,
									// which only the outer catch handles.
									if (Integer.parseInt(roundCharge) <= round
											&& Integer
													.parseInt(expiredDateNumber) <= 0) {

										// The list and the back icon are hidden first, so nothing
										// behind the top-up dialog or the toast can be tapped.
										roundLayout
												.setVisibility(View.INVISIBLE);
										backButton
												.setVisibility(View.INVISIBLE);

										// Only a paidtype of "2" offers the card top-up; every
										// other value sends the user back.
										if (paidType.equals("2")) {
											showTopupDialog();
										} else {
											
											 // Same toast as showRoundUnavailable, but the user
											 // goes back to LayoutRound with the Progress instead
											 // of to Main.
											 TextView text = (TextView) toastView.findViewById(R.id.text); 
											 text.setText("Vòng thi đang được cập nhật!"); 
											 toast = new Toast(getApplicationContext());
											 toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
											 toast.setDuration(Toast.LENGTH_LONG); 
											 toast.setView(toastView); 
											 toast.show();
											Intent ad2 = new Intent(this,
													LayoutRound.class);
											ad2.putExtra("objexam", exam);
											startActivity(ad2);
											finish();
										}

									}
								} else {
									startActivity(ad1);
									finish();
								}

							} catch (JSONException e) {
								// A malformed account reply is only logged, and onCreate carries
								// on to wire the buttons as if the check had passed.
								e.printStackTrace();
							}

						} else {
							startActivity(ad1);
							finish();
						}

						// The listeners and titles are attached even on paths above that already
						// called finish(), since finish() does not stop the rest of onCreate.
						roundTitleView = (TextView) findViewById(R.id.txtRound);
						blockTitleView = (TextView) findViewById(R.id.txtblock);
						((Button) findViewById(R.id.btlbai1))
								.setOnClickListener(this);
						((Button) findViewById(R.id.btlbai2))
								.setOnClickListener(this);
						((Button) findViewById(R.id.btlbai3))
								.setOnClickListener(this);
						((Button) findViewById(R.id.btlbai4))
								.setOnClickListener(this);
						((Button) findViewById(R.id.btlbai5))
								.setOnClickListener(this);
						((ImageView) findViewById(R.id.btnback))
								.setOnClickListener(this);

						// Only grades 1 to 9 get a title; any other value keeps the text from the
						// layout.
						if (grade == 1) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 1");
						} else if (grade == 2) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 2");
						} else if (grade == 3) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 3");
						} else if (grade == 4) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 4");
						} else if (grade == 5) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 5");
						} else if (grade == 6) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 6");
						} else if (grade == 7) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 7");
						} else if (grade == 8) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 8");
						} else if (grade == 9) {
							blockTitleView.setText("Lớp bạn đang luyện thi:lớp 9");
						}

						// Only rounds 1 to 20 get a title; any other value keeps the layout text.
						if (round == 1) {
							roundTitleView.setText("Vòng luyện thi:vòng 1");
						} else if (round == 2) {
							roundTitleView.setText("Vòng luyện thi:vòng 2");
						} else if (round == 3) {
							roundTitleView.setText("Vòng luyện thi:vòng 3");
						} else if (round == 4) {
							roundTitleView.setText("Vòng luyện thi:vòng 4");
						} else if (round == 5) {
							roundTitleView.setText("Vòng luyện thi:vòng 5");
						} else if (round == 6) {
							roundTitleView.setText("Vòng luyện thi:vòng 6");
						} else if (round == 7) {
							roundTitleView.setText("Vòng luyện thi:vòng 7");
						} else if (round == 8) {
							roundTitleView.setText("Vòng luyện thi:vòng 8");
						} else if (round == 9) {
							roundTitleView.setText("Vòng luyện thi:vòng 9");
						} else if (round == 10) {
							roundTitleView.setText("Vòng luyện thi:vòng 10");
						} else if (round == 11) {
							roundTitleView.setText("Vòng luyện thi:vòng 11");
						} else if (round == 12) {
							roundTitleView.setText("Vòng luyện thi:vòng 12");
						} else if (round == 13) {
							roundTitleView.setText("Vòng luyện thi:vòng 13");
						} else if (round == 14) {
							roundTitleView.setText("Vòng luyện thi:vòng 14");
						} else if (round == 15) {
							roundTitleView.setText("Vòng luyện thi:vòng 15");
						} else if (round == 16) {
							roundTitleView.setText("Vòng luyện thi:vòng 16");
						} else if (round == 17) {
							roundTitleView.setText("Vòng luyện thi:vòng 17");
						} else if (round == 18) {
							roundTitleView.setText("Vòng luyện thi:vòng 18");
						} else if (round == 19) {
							roundTitleView.setText("Vòng luyện thi:vòng 19");
						} else if (round == 20) {
							roundTitleView.setText("Vòng luyện thi:vòng 20");
						}

					} catch (JSONException e) {
						// Any settings parsing failure, including the account fields read before
						// the inner try, leaves the screen through showRoundUnavailable.
						showRoundUnavailable();
					}

			}

		}catch (Exception e) {

			// Catches everything else thrown in onCreate, such as a missing Progress or a
			// non-numeric charge value, and leaves through showRoundUnavailable.
			showRoundUnavailable();
		}

	}

	/**
	 * Scheduled by the back icon and run once on the executor's thread 500 ms after the tap.
	 */
	@Override
	public void run() {

		returnToRound();

	}
}
