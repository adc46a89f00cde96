/*
 * Member account screen. onCreate checks connectivity and reads a remote app config for the charge
 * round, the paid type and two ad slots. It then looks up the account by a hash of the device id
 * and fills the nickname, phone and expiry views. Without a connection it returns to Main straight
 * away. The register, top-up and back buttons get handlers built with this activity.
 * showRechargeDialog builds a card top-up dialog whose dialog, spinner and inputs are kept in
 * fields. A banner is added when the config enables it, and occasionally an interstitial is loaded
 * and then shown by onReceiveAd once it arrives.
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
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppUtils;
import app.media.WebService;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

/**
 * Implements Runnable so the activity itself can be passed where a task is expected; run() leaves
 * the screen through exitToMain.
 */
public class Members extends SubScreenActivity implements AdListener, Runnable {

	ImageView backButton;
	Button topUpButton, registerButton;
	/**
	 * roundCharge starts empty and is set from the config's "round-charge" value in onCreate. It
	 * is spliced into the expiry text and into the recharge dialog message.
	 */
	String phoneNumber, expiredDate, roundCharge = "", newNickname;
	WebService apiClient;
	LinearLayout tableLayout;
	/**
	 * Holds the config object first, then is overwritten with the account lookup response.
	 */
	JSONObject json;
	boolean connected = false;
	View toastView;
	Toast toast;
	TextView nicknameText, mobileText, expiredDateText,
			remainingDaysText;
	private InterstitialAd interstitialAd;
	String expiredDateNumber;
	String macToken;
	Animation rotateAnimation;
	String userName;
	ScheduledExecutorService scheduler;
	String paidType;
	Dialog rechargeDialog;
	Spinner telcoSpinner;
	EditText serialInput, cardCodeInput;

	private void exitToMain() {
		// The scheduler is not created when the screen exits straight from onCreate
		if (scheduler != null) {
			scheduler.shutdown();
		}

		Intent intent = new Intent(this, Main.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Scales a size against a 540-pixel reference on the screen's longer side, so the result is
	 * the same in portrait and landscape. On a 1920x1080 screen, scaleDp(12) = 1920 * 12 / 540 ≈
	 * 42.7 px.
	 */
	float scaleDp(float input) {

		return (Math
				.max(getResources().getDisplayMetrics().widthPixels,
						getResources().getDisplayMetrics().heightPixels) * input)
				/ 540.0f;
	}

	@Override
	public void onReceiveAd(Ad ad) {

		// A banner shows itself once loaded, but the interstitial must be shown explicitly when
		// its load completes.
		if (ad == interstitialAd) {

			interstitialAd.show();
		}
	}

	/**
	 * A failed load is ignored, so the screen simply shows no ad.
	 */
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	protected void showRechargeDialog() {

		// Each call builds a new dialog and stores it in rechargeDialog, replacing any earlier
		// reference.
		rechargeDialog = new Dialog(this, android.R.style.Theme_Translucent);
		rechargeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rechargeDialog.setCancelable(true);
		rechargeDialog.setContentView(R.layout.dialognapthe);

		telcoSpinner = (Spinner) rechargeDialog
				.findViewById(R.id.spinnerTelco);

		List<String> list = new ArrayList<String>();

		// Position 0 is a prompt, so the three carriers occupy positions 1 to 3.
		list.add("Chọn nhà mạng");

		list.add("Mobifone");
		list.add("Vinaphone");
		list.add("Viettel");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		telcoSpinner.setAdapter(dataAdapter);

		serialInput = (EditText) rechargeDialog
				.findViewById(R.id.txtseri);

		cardCodeInput = (EditText) rechargeDialog
				.findViewById(R.id.txtcodecard);

		 ((TextView) rechargeDialog.findViewById(R.id.thongbao1)).setText("Để có thể luyện thi tiếp các vòng từ " + roundCharge
		 + " đến 20");


		 Button button0 = (Button) rechargeDialog.findViewById(R.id.tblnap);
		 Button button1 = (Button) rechargeDialog.findViewById(R.id.tbldonglai);

		 // Both handlers receive the activity rather than the dialog; the dialog, spinner and
		 // inputs stay reachable through the fields set above.
		 button1.setOnClickListener(new MembersRestartListener(this));
		 button0.setOnClickListener(new MembersCardTopUpListener(this));

		rechargeDialog.show();
		
	}



	/**
	 * The remaining AdListener callbacks have no work to do on this screen.
	 */
	@Override
	public void b(Ad arg0) {

	}

	@Override
	public void d(Ad ad) {

	}

	@Override
	public void c(Ad ad) {

	}

	/**
	 * Tries the mobile network, then Wi-Fi, then the active network, and returns true on the first
	 * one that is connected. Any exception falls through to false.
	 */
	public boolean isNetworkConnected() {

		try {

			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			final NetworkInfo mobile = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (mobile != null && mobile.isConnected()) {
				return true;
			}

			final NetworkInfo wifi = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (wifi != null && wifi.isConnected()) {
				return true;
			}

			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

				return true;

			}

		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * The device's ANDROID_ID, as LayoutRound.getMacAddress2 reads it. A missing id becomes "" so
	 * the hash in onCreate always receives a string.
	 */
	public String getMacAddress4(Context context) {

		String macAddress = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		if (macAddress == null) {
			macAddress = "";
		}

		return macAddress;
	}

	/**
	 * Must run after setContentView, because every view is looked up in the inflated layout. Sizes
	 * are set in raw pixels from scaleDp, so the user's font scale does not apply.
	 */
	void resizeViews() {

		((TextView) findViewById(R.id.txt_show)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleDp(12));

		((TextView) findViewById(R.id.txt_tendangnhap)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		((TextView) findViewById(R.id.txt_sodienthoai)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		((TextView) findViewById(R.id.tbldangky)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleDp(12));

		((TextView) findViewById(R.id.txtmobile)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleDp(12));

		((TextView) findViewById(R.id.txtnickname)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleDp(12));

		((TextView) findViewById(R.id.txtExpiredDate)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		((TextView) findViewById(R.id.txtExpiredDateNumber)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		// The button is 80x30 units on the 540 reference. On a 1920-pixel long side that is
		// 284x106 px, because the cast to int truncates.
		findViewById(R.id.tbldangky).getLayoutParams().width = (int) scaleDp(80);
		findViewById(R.id.tbldangky).getLayoutParams().height = (int) scaleDp(30);

		findViewById(R.id.btnback).getLayoutParams().width = (int) scaleDp(30);
		findViewById(R.id.btnback).getLayoutParams().height = (int) scaleDp(30);

		findViewById(R.id.title_lop).getLayoutParams().width = (int) scaleDp(200);
		findViewById(R.id.title_lop).getLayoutParams().height = (int) scaleDp(40);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.thanhvien);

		// Permits every operation on the UI thread, which lets the blocking network calls below
		// run directly inside onCreate.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();

		StrictMode.setThreadPolicy(policy);

		LayoutInflater inflater = getLayoutInflater();

		toastView = inflater.inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		resizeViews();

		backButton = (ImageView) findViewById(R.id.btnback);

		topUpButton = (Button) findViewById(R.id.tblnap);
		registerButton = (Button) findViewById(R.id.tbldangky);

		tableLayout = (LinearLayout) findViewById(R.id.lineartable);

		nicknameText = (TextView) findViewById(R.id.txtnickname);
		mobileText = (TextView) findViewById(R.id.txtmobile);

		expiredDateText = (TextView) findViewById((R.id.txtExpiredDate));
		remainingDaysText = (TextView) findViewById(R.id.txtExpiredDateNumber);

		rotateAnimation = AnimationUtils.loadAnimation(this, R.drawable.rotate);

		// Hidden by default; it is shown below only for an existing account whose paid type is
		// "2".
		topUpButton.setVisibility(View.GONE);

		this.connected = isNetworkConnected();

		try {

			if (this.connected) {

				// A missing config key throws JSONException, which skips the rest of this block,
				// including the account lookup.
				String flag = AppUtils.fetchRemoteText();

				this.json = new JSONObject(flag);

				JSONObject appArray = this.json.getJSONObject("app");

				roundCharge = appArray.getString("round-charge");
				paidType = appArray.getString("paidtype");

				JSONObject listAds = this.json.getJSONObject("listads");

				JSONObject pos1 = listAds.getJSONObject("pos1");

				String Position1ID = pos1.getString("id");

				Boolean visible = Boolean.valueOf(pos1.getBoolean("visible"));

				if (visible) {

					AdView adView = new AdView(
							this,

							AdSize.BANNER, Position1ID);

					((LinearLayout) findViewById(R.id.imgBanner))
							.addView(adView);

					AdRequest postAdRequest = new AdRequest();

					adView.loadAd(postAdRequest);
				}

				JSONObject pos2 = listAds.getJSONObject("pos2");

				String Position2ID = pos2.getString("id");

				Boolean visible2 = Boolean.valueOf(pos2.getBoolean("visible"));

				// The interstitial is loaded on about one visit in ten
				int randomAdShow = (int) (Math.random() * (10.0D)) + 1;

				// Random values run from 1 to 10, and only 4 qualifies, so loading also needs pos2
				// to be visible.
				if ((randomAdShow == 4) & (visible2 == true)) {

					interstitialAd = new InterstitialAd(this, Position2ID);

					AdRequest surboardAdRequest = new AdRequest();

					interstitialAd.loadAd(surboardAdRequest);
					interstitialAd.setAdListener(this);
				}

				// The account is looked up by the MD5 of the device's ANDROID_ID, not by anything
				// the user enters.
				macToken = AppUtils.md5Hash(getMacAddress4(this));

				apiClient = new WebService();

				// A null reply skips the account fields, leaving the views as the layout defines
				// them.
				String flag1 = apiClient.checkUserName(macToken);

				if (flag1 != null) {

					try {

						this.json = new JSONObject(flag1);

						JSONObject headerArray = this.json
								.getJSONObject("response");

						userName = headerArray.getString("userName");
						phoneNumber = headerArray.getString("phone");
						expiredDate = headerArray.getString("ExpiredDate");
						expiredDateNumber = headerArray.getString("ExpiredDateNumber");

						// Negative counts are clamped, so an expiry three days in the past shows 0
						// rather than -3.
						int expiredDays = Integer.parseInt(expiredDateNumber);

						if (expiredDays < 0)
							expiredDays = 0;

						expiredDateText.setText("Ngày hết hạn luyện thi từ vòng "
								+ roundCharge + " đến 20 là:" + expiredDate);

						remainingDaysText.setText("Số ngày còn lại để luyện thi từ vòng 10 đến 20 là:"
								+ expiredDays);

						mobileText.setText(phoneNumber);
					// Once an account exists, the nickname is locked and the register button's
					// text changes. A stripped name of "0" means the device has no account yet.
					if (!userName.replaceAll("\\s", "").equals("0")) {
							nicknameText.setText(userName);
							nicknameText.setEnabled(false);
							registerButton.setText("Chỉnh sửa");	
							
							if (paidType.equals("2"))
								topUpButton.setVisibility(View.VISIBLE);
							else
								topUpButton.setVisibility(View.GONE);
						}

					} catch (JSONException e) {

						e.printStackTrace();

					}
				}

			} else {

				// Without a connection the screen goes back to Main, and the listeners below are
				// still attached to this finishing activity.
				exitToMain();
			}

		} catch (JSONException e) {

			// A config error is only logged, and the views keep whatever was filled before the
			// failure.
			e.printStackTrace();
		}

		// Listeners are attached whether or not the lookups succeeded.
		registerButton.setOnClickListener(new MembersSaveListener(this));
		topUpButton.setOnClickListener(new MembersHideListener(this));
		backButton.setOnClickListener(new MembersStartTimerListener(this));

	}

	@Override
	public void run() {

		// Shuts down the scheduler if one was set, then opens Main and finishes.
		exitToMain();
	}

}
