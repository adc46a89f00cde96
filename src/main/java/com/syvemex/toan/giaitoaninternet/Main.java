/*
 * Runs the app's home screen. On creation it shows the menu layout and, when online, reads a
 * remote JSON config that can trigger a forced-update dialog, an interstitial ad and a web-page
 * dialog. It then routes every button to this activity's onClick and scales each button to the
 * screen through toScreenPx. onClick either starts an exam block in LayoutRound with the shared
 * examState reset, opens another screen and finishes, or, for network features, checks isOnline
 * first and shows the shared custom toast when offline. saveScreenshot renders the root layout to
 * a PNG under folderPath for the share button, and onDestroy empties the view tree through
 * clearViewTree.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import app.media.AppUtils;
import app.media.Progress;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class Main extends SubScreenActivity implements View.OnClickListener, AdListener {
	// send screenshot to share
	RelativeLayout rootLayout;
	/**
	 * Base folder for saved screenshots: the external storage root, a separator, then the app_name
	 * string. It is built once in onCreate, and saveScreenshot uses it both to create the folder
	 * and to form the path it returns.
	 */
	StringBuilder folderPath;

	// Toast message
	View toastView;
	/**
	 * toastView is inflated once and reused for every offline message; each offline click builds a
	 * new Toast and only swaps the text in that view.
	 */
	Toast toast;

	// khoi tao bien
	Progress examState = new Progress();

	// khai bao quang cao
	private InterstitialAd interstitialAd;

	/**
	 * Filled from the installed package info only when the update check gets past the config
	 * fetch; otherwise these keep their defaults, 0 and null.
	 */
	int versionCode;
	String versionName;
	/**
	 * Read from the config's app object in onCreate only, so it stays null when offline or when
	 * the fetch or parse fails first.
	 */
	String appUrl;

	// khai bao dialog chua webview
	Dialog webDialog;
	/**
	 * Replaced on every showWebDialog call, so these refer to the most recent dialog only.
	 */
	private WebView webView;
	private Button closeButton;

	/**
	 * Walks the tree depth first. It detaches each background drawable's callback from its view,
	 * recurses into every child, and only then removes that group's children, so nested groups are
	 * emptied bottom-up. onDestroy calls it on the root.
	 */
	private void clearViewTree(View rootView) {
		if (rootView.getBackground() != null) {
			rootView.getBackground().setCallback(null);
		}
		if (rootView instanceof ViewGroup) {
			// The child count stays fixed during this loop, because this group's children are
			// removed only after it ends.
			for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
				clearViewTree(((ViewGroup) rootView).getChildAt(i));
			}
			((ViewGroup) rootView).removeAllViews();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since a window feature cannot be requested once content
		// has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mains);

		rootLayout = (RelativeLayout) findViewById(R.id.root);
		folderPath = new StringBuilder();
		folderPath.append(Environment.getExternalStorageDirectory().toString())
				.append(File.separator)
				.append(getString(R.string.app_name));
		
        // Inflated once here; every offline branch in onClick only rewrites its text view and
        // hands it to a new Toast.
        toastView = getLayoutInflater().inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

		// Check for updates...
		try {
			// The whole update and ad block runs only when online. Any exception inside it, from
			// the fetch, a missing JSON key or a wrong value type, lands in the empty catch below.
			// That skips the rest of the block, but the button wiring after it still runs.
			if (isOnline()) {
				PackageInfo pinfo = getPackageManager().getPackageInfo(
						getPackageName(), 0);
				// Lifts every thread-policy check on this thread before the remote text is
				// fetched, so the fetch can run inside onCreate without StrictMode penalties.
				StrictMode
						.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
								.permitAll().build());

				// The text must parse as a JSON object holding both an app object and a listads
				// object; anything else throws into the catch.
				String configText = AppUtils.fetchRemoteText();

				JSONObject root = new JSONObject(configText);
				JSONObject app = root.getJSONObject("app");
				String dataVer = app.getString("data-version");
				appUrl = app.getString("app-url");

				String forcedUpdate = app.getString("must-update");
				versionCode = pinfo.versionCode;
				versionName = pinfo.versionName;
				// The dialog appears only when must-update is exactly the string "1" and
				// data-version differs from the installed versionName. For example, "1" with "2.1"
				// against an installed "2.0" shows it, while "0" or equal strings skip it.
				// Versions are compared as text, so "2.10" and "2.1" count as different.
				if (forcedUpdate.equals("1") && !dataVer.equals(versionName)) {
					showUpdateDialog(versionCode, dataVer);
				}

				// pos1, pos2 and myads are read in that order, and a missing one throws and skips
				// every later ad step.
				JSONObject listads = root.getJSONObject("listads");

				// position 1 is read but not used
				JSONObject pos1 = listads.getJSONObject("pos1");
				// A missing id, or a visible value that is not a boolean, still throws here and
				// skips pos2 and myads.
				pos1.getString("id");
				pos1.getBoolean("visible");

				// position 2.
				JSONObject pos2 = listads.getJSONObject("pos2");
				// pos2's id is handed to InterstitialAd as its ad unit id.
				String pos2_id = pos2.getString("id");
				Boolean pos2_visible = pos2.getBoolean("visible");
				if (pos2_visible.booleanValue() == true) {
					// Math.random() * 9 lies in [0, 9), so the cast plus one gives 1 to 9 evenly.
					// Only 4 loads the interstitial, about one launch in nine; for example, 0.35
					// gives 3.15, then 3, then 4.
					int randomNum = (int) (Math.random() * 9) + 1;
					if (randomNum == 4) {
						// Create the interstitial.
					    interstitialAd = new InterstitialAd(this, pos2_id);

					    // Create ad request.
					    AdRequest adRequest = new AdRequest();

					    // Begin loading your interstitial.
					    interstitialAd.loadAd(adRequest);

					    // Set Ad Listener to use the callbacks below.
					    interstitialAd.setAdListener(this);
					}
				}

				// position 3.
				JSONObject pos3 = listads.getJSONObject("myads");
				String content = pos3.getString("content");
				Boolean pos3_visible = pos3.getBoolean("visible");
				if (pos3_visible.booleanValue() == true) {
					// Gives 1 to 5 evenly, and only 3 opens the web dialog, about one launch in
					// five; for example, 0.5 * 5 = 2.5, then 2, then 3.
					int randomNum = (int) (Math.random() * 5) + 1;
					if (randomNum == 3) {
						// The myads content string is passed straight to showWebDialog as the
						// address to load.
						showWebDialog(content);
					}
				}
			}
		} catch (Exception e) {
		}

		((Button) findViewById(R.id.btlblock1)).setOnClickListener(this);
		((Button) findViewById(R.id.btlblock2)).setOnClickListener(this);
		((Button) findViewById(R.id.btlblock3)).setOnClickListener(this);
		((Button) findViewById(R.id.btlblock4)).setOnClickListener(this);
		((Button) findViewById(R.id.btlblock5)).setOnClickListener(this);
		((Button) findViewById(R.id.btlblock6)).setOnClickListener(this);
		((Button) findViewById(R.id.btlblock7)).setOnClickListener(this);
		((Button) findViewById(R.id.btlblock8)).setOnClickListener(this);
		((Button) findViewById(R.id.btlblock9)).setOnClickListener(this);

		((Button) findViewById(R.id.bt_thanhvien)).setOnClickListener(this);
		((Button) findViewById(R.id.bt_xephang)).setOnClickListener(this);
		((Button) findViewById(R.id.bt_help)).setOnClickListener(this);

		((Button) findViewById(R.id.bt_exit)).setOnClickListener(this);

		((Button) findViewById(R.id.btn_share)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_facebook)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_vote)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_appmore)).setOnClickListener(this);
		
		((Button) findViewById(R.id.btniqlop1)).setOnClickListener(this);
		((Button) findViewById(R.id.btniqlop2)).setOnClickListener(this);
		((Button) findViewById(R.id.btniqlop3)).setOnClickListener(this);
		((Button) findViewById(R.id.btniqlop4)).setOnClickListener(this);
		((Button) findViewById(R.id.btniqlop5)).setOnClickListener(this);
        
        // Runs in onCreate, before the first layout pass, so writing the layout params directly
        // takes effect when the views are first measured.
        resizeButtons();
	}
	
	/**
	 * Every size is in units of a 540-unit longer screen edge, converted by toScreenPx. Each
	 * listed id must exist in the mains layout, or findViewById returns null and this throws.
	 */
	void resizeButtons() {
		findViewById(R.id.idlogoname).getLayoutParams().width = (int) toScreenPx(300);
		findViewById(R.id.idlogoname).getLayoutParams().height = (int) toScreenPx(50);
		
		// The nine block buttons are 50 units square. The secondary buttons are 70 by 35, exit is
		// 40 square, the two sharing buttons are 80 by 30, and the five btniqlop buttons are 26
		// square.
		findViewById(R.id.btlblock1).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock1).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.btlblock2).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock2).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.btlblock3).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock3).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.btlblock4).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock4).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.btlblock5).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock5).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.btlblock6).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock6).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.btlblock7).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock7).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.btlblock8).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock8).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.btlblock9).getLayoutParams().width = (int) toScreenPx(50);
		findViewById(R.id.btlblock9).getLayoutParams().height = (int) toScreenPx(50);
		
		findViewById(R.id.bt_thanhvien).getLayoutParams().width = (int) toScreenPx(70);
		findViewById(R.id.bt_thanhvien).getLayoutParams().height = (int) toScreenPx(35);
		
		findViewById(R.id.bt_xephang).getLayoutParams().width = (int) toScreenPx(70);
		findViewById(R.id.bt_xephang).getLayoutParams().height = (int) toScreenPx(35);
		
		findViewById(R.id.btn_appmore).getLayoutParams().width = (int) toScreenPx(70);
		findViewById(R.id.btn_appmore).getLayoutParams().height = (int) toScreenPx(35);
		
		findViewById(R.id.bt_help).getLayoutParams().width = (int) toScreenPx(70);
		findViewById(R.id.bt_help).getLayoutParams().height = (int) toScreenPx(35);
		
		findViewById(R.id.btn_vote).getLayoutParams().width = (int) toScreenPx(70);
		findViewById(R.id.btn_vote).getLayoutParams().height = (int) toScreenPx(35);
		
		findViewById(R.id.bt_exit).getLayoutParams().width = (int) toScreenPx(40);
		findViewById(R.id.bt_exit).getLayoutParams().height = (int) toScreenPx(40);
		
		findViewById(R.id.btn_facebook).getLayoutParams().width = (int) toScreenPx(80);
		findViewById(R.id.btn_facebook).getLayoutParams().height = (int) toScreenPx(30);
		
		findViewById(R.id.btn_share).getLayoutParams().width = (int) toScreenPx(80);
		findViewById(R.id.btn_share).getLayoutParams().height = (int) toScreenPx(30);
		
		findViewById(R.id.btniqlop1).getLayoutParams().width = (int) toScreenPx(26);
		findViewById(R.id.btniqlop1).getLayoutParams().height = (int) toScreenPx(26);
		
		findViewById(R.id.btniqlop2).getLayoutParams().width = (int) toScreenPx(26);
		findViewById(R.id.btniqlop2).getLayoutParams().height = (int) toScreenPx(26);
		
		findViewById(R.id.btniqlop3).getLayoutParams().width = (int) toScreenPx(26);
		findViewById(R.id.btniqlop3).getLayoutParams().height = (int) toScreenPx(26);
		
		findViewById(R.id.btniqlop4).getLayoutParams().width = (int) toScreenPx(26);
		findViewById(R.id.btniqlop4).getLayoutParams().height = (int) toScreenPx(26);
		
		findViewById(R.id.btniqlop5).getLayoutParams().width = (int) toScreenPx(26);
		findViewById(R.id.btniqlop5).getLayoutParams().height = (int) toScreenPx(26);
		
	}
	/**
	 * Scales against the longer screen side, so the result is the same in portrait and landscape.
	 * On a 1920 by 1080 display, toScreenPx(50) = 1920 * 50 / 540 ≈ 177.8, which the callers cast
	 * to 177 px.
	 */
	float toScreenPx(float x) {
		return Math.max(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels) * x / 540f;
	}
	// show dialog update here
	public void showUpdateDialog(final int version, final String newVersion) {
		// Built and shown in one chain. Its positive button is handled by MainOpenUriListener and
		// its negative button by DialogDismissListener, both constructed with this activity.
		new AlertDialog.Builder(this)
				.setTitle("Thông báo")
				.setMessage(
						"Hiện tại giải toán internet đã ra phiên bản mới "
								+ newVersion
								+ "\nĐể có thể tiếp tục luyện thi được bạn phải cập nhật phiên bản mới.\nChúc bạn luyện thi thật tốt!")
				.setPositiveButton("Cập nhật", new MainOpenUriListener(this))
				.setNegativeButton("Không cập nhật", new DialogDismissListener(this)).show();
	}

	// call for google admob: shows the interstitial once it has been received
	@Override
	public void onReceiveAd(Ad ad) {
		// Shows only the interstitial created in onCreate, and only once its load has delivered it
		// here; any other Ad passed in is ignored.
		if (ad == interstitialAd) {
			interstitialAd.show();
		}
	}

	/**
	 * A failed load is dropped without a retry, so that launch shows no interstitial.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
	}

	// show webview dialog here
	public void showWebDialog(String url) {
		// Each call builds a fresh dialog from the webviewdialog layout, which the back key can
		// also close because it is cancelable.
		webDialog = new Dialog(this);
		webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		webDialog.setContentView(R.layout.webviewdialog);
		webDialog.setCancelable(true);

		// khởi tạo Button
		closeButton = (Button) webDialog.findViewById(R.id.bt_close);

		// bắt sự kiện click của Button. Khi click sẽ đóng Dialog lại
		closeButton.setOnClickListener(new MainDismissListener(this));

		// Looked up in the dialog's own layout rather than the activity's, since the web view
		// lives in webviewdialog.
		webView = (WebView) webDialog.findViewById(R.id.wb_webview);
		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		// JavaScript is enabled, and the user agent is replaced with a fixed string, so the page
		// sees that value instead of the default agent.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUserAgentString("AndroidWebView");
		// Clearing the cache, including disk files, before loading makes each showing fetch the
		// page afresh.
		webView.clearCache(true);
		webView.loadUrl(url);
		// The page load starts before show(), so the dialog opens with the request already under
		// way.
		webDialog.show();
	}

	// call for google admob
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
	 * Checks Wi-Fi, then mobile, then the active network, returning true at the first connected
	 * one. A null NetworkInfo for a network type the device lacks is skipped. Any exception, such
	 * as a missing network-state permission, reports offline.
	 */
	public boolean isOnline() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (netInfo != null && netInfo.isConnected()) {
				return true;
			}
			netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null && netInfo.isConnected()) {
				return true;
			}
			netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	// cong doan send screenshot to share; null when the picture cannot be written
	public String saveScreenshot() {
		// Invalidating and then building the drawing cache captures the root layout as currently
		// drawn into a bitmap held by the view.
		rootLayout.invalidate();
		rootLayout.setDrawingCacheEnabled(true);
		rootLayout.buildDrawingCache();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		// The cache is copied with createBitmap before setDrawingCacheEnabled(false) discards it.
		// The copy is then scaled to the display's pixel size, so a root shorter than the screen
		// is stretched to full height.
		Bitmap screenshot = Bitmap.createScaledBitmap(
				Bitmap.createBitmap(rootLayout.getDrawingCache()), width,
				height, true);
		rootLayout.setDrawingCacheEnabled(false);

		File dir = new File(folderPath.toString());
		// mkdir creates only the last folder level and its result is not checked, so a failure
		// there shows up as the FileNotFoundException below.
		if (!dir.isDirectory()) {
			dir.mkdir();
		}
		// The millisecond timestamp keeps file names distinct between saves.
		String filename = new StringBuilder(
				"syvemex").append("_toan_")
				.append(System.currentTimeMillis()).append(".png").toString();

		FileOutputStream out = null;
		try {
			// If the file cannot be opened, the method returns null before compressing, and the
			// share case then sends only text.
			out = new FileOutputStream(new File(dir, filename));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}

		// PNG is lossless, so the quality argument of 100 does not change the output.
		screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);

		StringBuilder pathCapture = new StringBuilder();
		// Rebuilds the same path as new File(dir, filename); the share case turns this string into
		// a file URI.
		pathCapture.append(folderPath.toString())
				.append(File.separator)
				.append(filename);

		// A flush or close failure is only logged, and the path is still returned.
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return pathCapture.toString();
	}

	@Override
	public void onClick(View v) {
		// Every case ends with break. The block, members, ranking, help and exit cases call
		// finish() after starting their screen, so this activity leaves the back stack.
		switch (v.getId()) // ham xu ly khi click button
		{
		// The block cases differ only in the block number. examState is the same object on every
		// click: its block is set to 1 through 9, score and round are reset to 0, and it travels
		// to LayoutRound under the objexam key.
		case R.id.btlblock1:
				examState.setBlock(1);
				examState.setScore(0);
				examState.setRound(0);
				Intent myIntent1 = new Intent(this, LayoutRound.class);
				myIntent1.putExtra("objexam", examState);
				startActivity(myIntent1);
				finish();
			
			break;
		case R.id.btlblock2:
			examState.setBlock(2);
			examState.setScore(0);
			examState.setRound(0);
			Intent myIntent2 = new Intent(this, LayoutRound.class);
			myIntent2.putExtra("objexam", examState);
			startActivity(myIntent2);
			finish();
			break;
		case R.id.btlblock3:
			examState.setBlock(3);
			examState.setScore(0);
			examState.setRound(0);
			Intent myIntent3 = new Intent(this, LayoutRound.class);
			myIntent3.putExtra("objexam", examState);
			startActivity(myIntent3);
			finish();
			break;
		case R.id.btlblock4:
			examState.setBlock(4);
			examState.setScore(0);
			examState.setRound(0);
			Intent myIntent4 = new Intent(this, LayoutRound.class);
			myIntent4.putExtra("objexam", examState);
			startActivity(myIntent4);
			finish();
			break;
		case R.id.btlblock5:
			examState.setBlock(5);
			examState.setScore(0);
			examState.setRound(0);
			Intent myIntent5 = new Intent(this, LayoutRound.class);
			myIntent5.putExtra("objexam", examState);
			startActivity(myIntent5);
			finish();
			break;
		case R.id.btlblock6:
			examState.setBlock(6);
			examState.setScore(0);
			examState.setRound(0);
			Intent myIntent6 = new Intent(this, LayoutRound.class);
			myIntent6.putExtra("objexam", examState);
			startActivity(myIntent6);
			finish();
			break;
		case R.id.btlblock7:
			examState.setBlock(7);
			examState.setScore(0);
			examState.setRound(0);
			Intent myIntent7 = new Intent(this, LayoutRound.class);
			myIntent7.putExtra("objexam", examState);
			startActivity(myIntent7);
			finish();
			break;
		case R.id.btlblock8:
			examState.setBlock(8);
			examState.setScore(0);
			examState.setRound(0);
			Intent myIntent8 = new Intent(this, LayoutRound.class);
			myIntent8.putExtra("objexam", examState);
			startActivity(myIntent8);
			finish();
			break;
		case R.id.btlblock9:
			examState.setBlock(9);
			examState.setScore(0);
			examState.setRound(0);
			Intent myIntent9 = new Intent(this, LayoutRound.class);
			myIntent9.putExtra("objexam", examState);
			startActivity(myIntent9);
			finish();
			break;
		case R.id.bt_thanhvien:
			// The network check happens at click time. When offline, the shared toastView gets the
			// network message, a new long, vertically centred Toast shows it, and this screen
			// stays open.
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{
				// Only the online path leaves this screen.
				startActivity(new Intent(this, Members.class));
				finish();
			}
			
			break;
		case R.id.bt_xephang:
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{
				startActivity(new Intent(this, XepHang.class));
				finish();
			}
			
			break;
		// Help and exit need no network, so they always open their screen and finish this
		// activity.
		case R.id.bt_help:
			startActivity(new Intent(this, Help.class));
			finish();
			break;
		case R.id.bt_exit:
			startActivity(new Intent(this, Exit.class));
			finish();
			break;
			
		case R.id.btn_share:
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{
				// send screenshot
				String photoUri = saveScreenshot();
	
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.setType("image/*");
	
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Giải toán trên internet");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						"Giải toán trên internet cho học sinh phổ thông.");
	
				// Without a saved picture (storage not writable) only the text is shared.
				if (photoUri != null) {
					shareIntent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("file://" + photoUri));
				}
	
				startActivity(shareIntent);
			}
			
			break;
		case R.id.btn_facebook:
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{
				// Opens a fixed web address with ACTION_VIEW in whatever app handles it.
				Intent goToFacebook = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/example.page"));
				startActivity(goToFacebook);
			}
			
			break;		
		case R.id.btn_vote:
			// danh gia va binh luan ve ung dung
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{
				// The market scheme is tried first. When no app handles it, startActivity throws
				// ActivityNotFoundException, and the same listing opens as an https store page
				// instead.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ this.getPackageName())));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ this.getPackageName())));
				}
			}
			break;
		case R.id.btn_appmore:
			// application more can install
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{			
				try {
					// Searches the store with a fixed publisher query, using the same
					// market-then-https fallback as the vote button.
					Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW);
					String uri = "pub:examplepub";
					myIntent.setData(Uri.parse("market://search?q=" + uri));
					startActivity(myIntent);
				} catch (ActivityNotFoundException e) {
					String urlDeveloperApp =
					"https://play.google.com/store/apps/developer?id=examplepub";
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlDeveloperApp)));
				}
			}
			
			break;
			
		// The five btniqlop cases differ only in the fixed package id they open, each with the
		// market-then-https fallback.
		case R.id.btniqlop1:
			// application more can install
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{			
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.vio.ioe.lop1.iq")));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ "com.vio.ioe.lop1.iq")));
				}
			}

			break;
			
		case R.id.btniqlop2:
			// application more can install
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{			
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.vio.ioe.lop2.iq")));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ "com.vio.ioe.lop2.iq")));
				}
			}

			break;
			
		case R.id.btniqlop3:
			// application more can install
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{			
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +"com.vio.ioe.lop3.iq")));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ "com.vio.ioe.lop3.iq")));
				}
			}

			break;
			
		case R.id.btniqlop4:
			// application more can install
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{			
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.vio.ioe.lop4.iq")));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ "com.vio.ioe.lop4.iq")));
				}
			}

			break;
			
		case R.id.btniqlop5:
			// application more can install
			if(!isOnline()){
				((TextView)toastView.findViewById(R.id.text)).setText("Vui lòng kiểm tra lại mạng!");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastView);
				toast.show();
			}else{			
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.vio.ioe.lop5.iq")));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ "com.vio.ioe.lop5.iq")));
				}
			}

			break;
		// Clicks from views not listed above are ignored.
		default:
			break;
		} /* Switch */

	} /* OnClick */
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the menu inflated from R.menu.main be shown.
		return true;
	}

	@Override
	protected void onDestroy() {
		// After the base teardown, the whole root tree is emptied through clearViewTree. System.gc
		// then only requests a collection and does not force one.
		super.onDestroy();
		clearViewTree(findViewById(R.id.root));
		System.gc();
	}
}
