/*
 * Runs a timed picture-matching game screen. onCreate reads a Progress from the intent and checks
 * the network, then starts a 20-minute countdown and reads remote settings for the media path and
 * an optional interstitial ad. It then fetches the game data, sorts its items by level, keeps a
 * fixed number of items per level, shuffles them and lays them out as a table of image cells that
 * all share one click listener. Missing network or data ends in a dialog that offers retry, lesson
 * selection or home. The finish dialog stores the score and elapsed time in default preferences,
 * then schedules run() on a one-shot executor, which moves on to the round-level screen.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import app.media.AppUtils;
import app.media.ImageLoader;
import app.media.Progress;
import app.media.WebService;

import exam.model.ExamGrade;
import exam.model.ExamParser;
import exam.model.ExamScore;
import exam.model.ExamTier;
import exam.model.Examinate;
import exam.model.QuestionItem;

/**
 * Implements AdListener so the interstitial created in onCreate reports back here, and Runnable so
 * the finish dialog can schedule run() on a background executor.
 */
public class GameCompar extends SubScreenActivity implements AdListener, Runnable{
	int screenDensity;
	int densityDpi;

	CountDownTimer timer;

	private InterstitialAd adQuang;

	ImageView imgCoin1, imgCoin2, imgCoin3;
	ImageView btnBack;
	TextView txtTime, txtScore;
	MediaPlayer mpTrue, mpFalse;
	MediaPlayer mpEffectLoser, mpEffectWin;
	Animation anim;

	TextView txtTimeShow, txtScoreShow;
	TextView txtThongbaotop;
	TextView txtGameOver;
	TextView txtfooter;
	TextView thongbao1, thongbao2;
	LinearLayout txtQuestion;
	LinearLayout linearTop;
	Progress objExam;
	Dialog dialog;
	String message;

	Button btnvolume, btnhome, btnchonbai, btnthulai, btnTblChonBai;

	ScheduledExecutorService scheduler;

	/**
	 * Only element 0 of lstThongTinBai is read; it supplies the per-level counts, point total,
	 * error limit and grid size.
	 */
	ArrayList<Examinate> lstThongTinBai = null;
	ArrayList<QuestionItem> lstItem = null;
	QuestionItem items;
	/**
	 * Items are bucketed by level: level 0 goes into lstCau1, level 1 into lstCau2 and level 2
	 * into lstCau3; other levels are dropped.
	 */
	ArrayList<ExamScore> lstCau1 = new ArrayList<ExamScore>();
	ArrayList<ExamGrade> lstCau2 = new ArrayList<ExamGrade>();
	ArrayList<ExamTier> lstCau3 = new ArrayList<ExamTier>();
	/**
	 * so_cot sets how many table rows are built and so_hang how many cells go in each row, so
	 * their product must not exceed the number of items kept in lstItem.
	 */
	int so_cot = 0;
	int so_hang = 0;
	int finished;
	int so_cau = 0;
	int so_cau_sai = 0;
	int gameType;
	int khoi;
	int vong;
	/**
	 * Each count selects count*2 entries from its level list, so a list shorter than that makes
	 * get() throw inside onCreate.
	 */
	int cau1 = 0;
	int cau2 = 0;
	int cau3 = 0;

	int diem = 0;

	/**
	 * 1 means sound on and any other value means muted; because the "volume" preference defaults
	 * to 0, a first run starts muted.
	 */
	int vol = 1;
	boolean firstPick = true;
	int count = 0;
	int chon1 = -1;
	int chon2 = -1;

	Object firstTag = null;
	Object secondTag = null;
	Object tag = null;
	String strFinish = "Làm xong";

	FrameLayout frameAll;
	View clickedView;

	int tong_diem;
	int gioi_han = 0;

	AnimationDrawable effectscore;

	/**
	 * One listener instance serves every cell; cells are told apart by their id (question id) and
	 * tag (shuffled position).
	 */
	private View.OnClickListener cellClickListener = new GameCompareTileListener(this);

	/**
	 * Returns 0 when the key has never been stored.
	 */
	public int loadIntPref(String value) {
		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(this);
		return preference.getInt(value, 0);

	}

	/**
	 * Stopping and restarting the animation makes it replay from its first frame on each call,
	 * even if it was still running.
	 */
	void show_score(int s) {
		// onCreate hides this frame with GONE until a score is shown.
		frameAll.setVisibility(View.VISIBLE);
		effectscore = (AnimationDrawable) getResources().getDrawable(
				R.drawable.score);
		((ImageView) findViewById(R.id.effectscore))
				.setImageDrawable(effectscore);
		effectscore.start();
		((TextView) findViewById(R.id.txtScoreNumber)).setText(""
				+ s);
		effectscore.stop();
		effectscore.start();
	}

	/**
	 * tg is the time left on the 20-minute clock in milliseconds, and elapsed whole seconds plus
	 * one are shown and stored. Example: tg = 1,195,500 gives 1,200,000 - 1,195,500 = 4,500 ms,
	 * integer division gives 4, and the result is 5 seconds.
	 */
	protected void showFinishDialog(int score, long tg, String message) {
		long timee = 1000L * 60 * 20;
		timee = timee - tg;
		timee = timee / 1000;
		timee = timee + 1;

		// Each dialog method overwrites the shared dialog field, so the button handlers always
		// cancel the most recently created dialog.
		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog);
		txtThongbaotop = (TextView) dialog.findViewById(R.id.thongbaotop);
		txtGameOver = (TextView) dialog.findViewById(R.id.txtgameover);
		txtScoreShow = (TextView) dialog.findViewById(R.id.txtScoreShow);
		txtTimeShow = (TextView) dialog.findViewById(R.id.txtTimeShow);
		txtGameOver
				.setText(message);
		txtScoreShow.setText("Điểm:" + score);
		txtTimeShow.setText("Thời gian: " + timee + " giây");
		txtScoreShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));
		txtTimeShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));
		txtThongbaotop.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(16.0f));
		txtGameOver.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));

		// Keys are built as "diembai2" + khoi + ":" + vong. Each finish overwrites the stored score
		// and time with no comparison to earlier results.
		saveIntPref("diembai2" + khoi + ":"
				+ vong, score);
		saveLongPref("thoigianbai2" + khoi
				+ ":" + vong, timee);
		btnchonbai = (Button) dialog.findViewById(R.id.btnchonbai);
		btnchonbai.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));
		dialog.findViewById(R.id.btnchonbai).getLayoutParams().width = (int) (getScale(70.0f));
		dialog.findViewById(R.id.btnchonbai).getLayoutParams().height = (int) (getScale(35.0f));
		// Navigation happens only through this button; because the dialog is cancelable,
		// dismissing it with Back leaves the player on the board.
		btnchonbai.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				// A new single-thread executor runs run() with zero delay, and goToRoundLevel
				// shuts it down afterwards.
				scheduler = Executors.newSingleThreadScheduledExecutor();
				scheduler.schedule(GameCompar.this, 0, TimeUnit.MILLISECONDS);
			}
		});

		dialog.show();
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// The ad is shown only when the callback is for this activity's interstitial, which exists
		// only if onCreate's one-in-six draw chose it.
		if (ad == this.adQuang) {
			this.adQuang.show();
		}
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	/**
	 * commit() writes synchronously, and its boolean result is ignored.
	 */
	public void saveIntPref(String value, int diem) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		Editor editor = preference.edit();
		editor.putInt(value, diem);
		editor.commit();
	}

	/**
	 * The Long parameter is unboxed for putLong, so a null argument would throw
	 * NullPointerException.
	 */
	public void saveLongPref(String value, Long diem) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		Editor editor = preference.edit();
		editor.putLong(value, diem);
		editor.commit();
	}

	/**
	 * Used when game data is missing or cannot be parsed. It offers a return to the lesson list
	 * with the same Progress, or a return home.
	 */
	protected void showQuestionDialog() {
		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogquestion);

		txtThongbaotop = (TextView) dialog.findViewById(R.id.thongbaotop);
		thongbao1 = (TextView) dialog.findViewById(R.id.thongbao1);
		thongbao2 = (TextView) dialog.findViewById(R.id.thongbao2);

		txtThongbaotop.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(16.0f));
		thongbao1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));
		thongbao2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));

		btnhome = (Button) dialog.findViewById(R.id.tblhome);
		btnTblChonBai = (Button) dialog.findViewById(R.id.tblchonbai);

		btnhome.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));
		btnTblChonBai.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));

		dialog.findViewById(R.id.tblhome).getLayoutParams().width = (int) (getScale(80.0f));
		dialog.findViewById(R.id.tblhome).getLayoutParams().height = (int) (getScale(30.0f));
		dialog.findViewById(R.id.tblchonbai).getLayoutParams().width = (int) (getScale(80.0f));
		dialog.findViewById(R.id.tblchonbai).getLayoutParams().height = (int) (getScale(30.0f));

		btnTblChonBai = (Button) dialog.findViewById(R.id.tblchonbai);
		btnTblChonBai.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.cancel();
				Intent intent = new Intent(GameCompar.this,
						LayoutRound.class);
				// The same Progress object is passed on, so the lesson screen receives the same
				// class, round and level values.
				intent.putExtra("objexam", objExam);

				startActivity(intent);
				finish();
			}
		});

		btnhome = (Button) dialog.findViewById(R.id.tblhome);
		btnhome.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Home requires a connection; without one the player gets a toast and stays in the
				// dialog.
				if (isNetworkConnected() == true) {

					Intent intent = new Intent(GameCompar.this, Main.class);
					finish();
					startActivity(intent);
				} else
					Toast.makeText(GameCompar.this,
							"Vui lòng kiểm tra lại kết nối mạng!",
							Toast.LENGTH_LONG).show();

			}
		});
		dialog.show();
	}

	@Override
	public void b(Ad arg0) {

	}

	/**
	 * Used when there is no network at startup. Retry starts a fresh copy of this activity with
	 * the same Progress, so the whole onCreate sequence runs again.
	 */
	protected void showMessagesDialog() {
		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogmessages);

		txtThongbaotop = (TextView) dialog.findViewById(R.id.thongbaotop);
		thongbao1 = (TextView) dialog.findViewById(R.id.thongbao1);
		thongbao2 = (TextView) dialog.findViewById(R.id.thongbao2);

		txtThongbaotop.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(16.0f));
		thongbao1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));
		thongbao2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));

		btnhome = (Button) dialog.findViewById(R.id.tblhome);
		btnthulai = (Button) dialog.findViewById(R.id.tblthulai);

		btnhome.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));
		btnthulai.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScale(12.0f));

		dialog.findViewById(R.id.tblhome).getLayoutParams().width = (int) (getScale(60.0f));
		dialog.findViewById(R.id.tblhome).getLayoutParams().height = (int) (getScale(30.0f));
		dialog.findViewById(R.id.tblthulai).getLayoutParams().width = (int) (getScale(60.0f));
		dialog.findViewById(R.id.tblthulai).getLayoutParams().height = (int) (getScale(30.0f));

		btnthulai = (Button) dialog.findViewById(R.id.tblthulai);
		btnthulai.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				Intent intent = new Intent(GameCompar.this,
						GameCompar.class);
				intent.putExtra("objexam", objExam);
				finish();

				startActivity(intent);
			}
		});

		btnhome = (Button) dialog.findViewById(R.id.tblhome);
		btnhome.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (isNetworkConnected() == true) {

					Intent intent = new Intent(GameCompar.this, Main.class);
					finish();
					startActivity(intent);
				} else
					Toast.makeText(GameCompar.this,
							"Vui lòng kiểm tra lại kết nối mạng!",
							Toast.LENGTH_LONG).show();

			}
		});
		dialog.show();
	}

	@Override
	public void c(Ad arg0) {

	}

	@Override
	public void d(Ad arg0) {

	}

	/**
	 * Checks Wi-Fi first, then mobile data, then whatever network is active, and returns true at
	 * the first connected one. Any exception shows the error toast and opens Main before false is
	 * returned.
	 */
	public boolean isNetworkConnected() {

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mWifi = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifi != null && mWifi.isConnected()) {

				return true;
			}

			NetworkInfo mMobileData = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (mMobileData != null && mMobileData.isConnected()) {
				return true;
			}
			NetworkInfo mNetworkInfo = connectivityManager
					.getActiveNetworkInfo();

			if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
				return true;
			}
		} catch (Exception ex) {
			showExamException();
		}
		return false;
	}

	/**
	 * Shows a toast, opens Main and finishes this screen; onCreate uses it as the fallback for any
	 * exception.
	 */
	public void showExamException() {
		Toast.makeText(getApplicationContext(),
				"Vui lòng kiểm tra lại mạng!", Toast.LENGTH_LONG).show();
		Intent intent = new Intent(GameCompar.this, Main.class);
		startActivity(intent);
		finish();
	}

	/**
	 * All sizes are given in 540-based units and converted with getScale, so they grow in
	 * proportion to the longer screen side.
	 */
	void resize() {
		findViewById(R.id.showtop).getLayoutParams().width = (int) (getScale(110.0f));

		((TextView) findViewById(R.id.txtfooter)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, getScale(14.0f));
		((TextView) findViewById(R.id.txtScore)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, getScale(14.0f));
		((TextView) findViewById(R.id.txtScoreNumber)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, getScale(18.0f));
		((TextView) findViewById(R.id.txtTime)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, getScale(14.0f));
		((TextView) findViewById(R.id.txtTimeNumbser)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, getScale(18.0f));

		findViewById(R.id.btnback).getLayoutParams().width = (int) (getScale(30.0f));
		findViewById(R.id.btnback).getLayoutParams().height = (int) (getScale(30.0f));
		findViewById(R.id.btnvolume).getLayoutParams().width = (int) (getScale(35.0f));
		findViewById(R.id.btnvolume).getLayoutParams().height = (int) (getScale(35.0f));
		findViewById(R.id.imgcoin1).getLayoutParams().width = (int) (getScale(20.0f));
		findViewById(R.id.imgcoin1).getLayoutParams().height = (int) (getScale(20.0f));
		findViewById(R.id.imgcoin2).getLayoutParams().width = (int) (getScale(20.0f));
		findViewById(R.id.imgcoin2).getLayoutParams().height = (int) (getScale(20.0f));
		findViewById(R.id.imgcoin3).getLayoutParams().width = (int) (getScale(20.0f));
		findViewById(R.id.imgcoin3).getLayoutParams().height = (int) (getScale(20.0f));
	}

	float density = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamecompar);
		// Kept as a float and passed to ImageLoader for each cell image.
		density = getApplication().getResources().getDisplayMetrics().density;

		frameAll = (FrameLayout) findViewById(R.id.frameall);
		// Hidden until show_score makes it visible.
		frameAll.setVisibility(View.GONE);// an

		txtfooter = (TextView) findViewById(R.id.txtfooter);
		// frameall is brought to the front last, so it sits above the question area when both
		// overlap.
		findViewById(R.id.txtShowQuestion).bringToFront();
		findViewById(R.id.frameall).bringToFront();

		try {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The cast truncates the density, so a density of 1.5 is stored as 1.
			screenDensity = (int) dm.density;
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			densityDpi = dm.densityDpi;

			imgCoin1 = (ImageView) findViewById(R.id.imgcoin1);
			imgCoin2 = (ImageView) findViewById(R.id.imgcoin2);
			imgCoin3 = (ImageView) findViewById(R.id.imgcoin3);

			btnBack = (ImageView) findViewById(R.id.btnback);
			anim = AnimationUtils.loadAnimation(this, R.drawable.rotate);

			txtTime = (TextView) findViewById(R.id.txtTimeNumbser);
			txtScore = (TextView) findViewById(R.id.txtScoreNumber);

			txtQuestion = (LinearLayout) findViewById(R.id.txtShowQuestion);
			linearTop = (LinearLayout) findViewById(R.id.showtop);
			btnvolume = (Button) findViewById(R.id.btnvolume);

			mpTrue = MediaPlayer.create(this, R.raw.rightans);
			mpFalse = MediaPlayer.create(this, R.raw.wrongans);
			mpEffectLoser = MediaPlayer.create(this, R.raw.lose);
			mpEffectWin = MediaPlayer.create(this, R.raw.win);

			vol = loadIntPref("volume");
			if (vol == 1) {

				btnvolume.setBackgroundResource(R.drawable.audio_volume_high);

			} else {
				btnvolume.setBackgroundResource(R.drawable.audio_volume_muted);

			}
			// A missing extra leaves objExam null; the next line then throws, and the outer catch
			// sends the player to Main.
			objExam = (Progress) getIntent().getSerializableExtra("objexam");

			gameType = objExam.getRound();
			khoi = objExam.getBlock();
			// vong is taken from getScore and written back with setScore in goToRoundLevel.
			vong = objExam.getScore();
			txtfooter.setText("Lớp " + khoi + " vòng " + vong);

			// Returning here also skips resize() at the end of onCreate, and no timer is started.
			if (isNetworkConnected() == false) {
				linearTop.setVisibility(View.INVISIBLE);
				imgCoin1.setVisibility(View.INVISIBLE);
				imgCoin2.setVisibility(View.INVISIBLE);
				imgCoin3.setVisibility(View.INVISIBLE);
				btnvolume.setVisibility(View.INVISIBLE);
				btnBack.setVisibility(View.INVISIBLE);
				txtQuestion.setVisibility(View.INVISIBLE);
				linearTop.setVisibility(View.INVISIBLE);
				showMessagesDialog();
				return;
			} else {

				// 20 minutes, ticking every second
				timer = new GameCompareCountdownTimer(this, 1000L * 60 * 20, 1 * 1000).start();

				btnvolume.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						if (vol == 1) {
							btnvolume
									.setBackgroundResource(R.drawable.audio_volume_muted);

							vol = 0;
							saveIntPref("volume", 0);
						} else {
							btnvolume
									.setBackgroundResource(R.drawable.audio_volume_high);
							vol = 1;
							saveIntPref("volume", 1);
						}
					}
				});

				btnBack.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						timer.cancel();
						Intent intent = new Intent(GameCompar.this,
								LayoutRound.class);
						intent.putExtra("objexam", objExam);
						finish();
						startActivity(intent);
					}
				});

				String mediaPath = "";

				// If the remote text is not valid JSON, mediaPath stays empty and no ad is
				// requested.
				String json = AppUtils.fetchRemoteText();
				try {
					JSONObject object = new JSONObject(json);
					mediaPath = object.getJSONObject("domain").getString("media-path");
					
					JSONObject strMpos = object.getJSONObject("listads").getJSONObject("pos2"); 
					String mposid = strMpos.getString("id");
					Boolean mposcheck = strMpos.getBoolean("visible");
					
					if (mposcheck == true) {
						// show in one case out of six
						int re = (int) (Math.random() * 6) + 1;
						if (re == 4) {
							adQuang = new InterstitialAd(this,
									"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

							AdRequest adRequest = new AdRequest();

							adQuang.loadAd(adRequest);
							adQuang.setAdListener(this);
						}
					}
 
				} catch (JSONException e) {
					
				}
				
				// Example: mediaPath "M/", khoi 3, gameType 2 and vong 5 give
				// "M/lop3/Game2/level5/".
				String imageBaseUrl = mediaPath + "lop" + khoi + "/Game" + gameType
						+ "/level" + vong  
						+ "/";

				WebService service = new WebService();
				String examData = service.getPracticeGameData(vong, khoi, gameType);

				// A null response and a parse failure below both stop the timer, hide the board and
				// offer lesson selection or home instead of retry.
				if (examData == null) {
					timer.cancel();
					linearTop.setVisibility(View.INVISIBLE);
					imgCoin1.setVisibility(View.INVISIBLE);
					imgCoin2.setVisibility(View.INVISIBLE);
					imgCoin3.setVisibility(View.INVISIBLE);
					btnvolume.setVisibility(View.INVISIBLE);
					btnBack.setVisibility(View.INVISIBLE);
					txtQuestion.setVisibility(View.INVISIBLE);
					linearTop.setVisibility(View.INVISIBLE);
					showQuestionDialog();
					return;

				} else {
					ExamParser parser = new ExamParser();
					try {
						lstThongTinBai = parser.parseExaminations(examData);

						// These values arrive as strings; a non-numeric value throws
						// NumberFormatException, which the catch below turns into the question
						// dialog.
						cau1 = Integer.parseInt(lstThongTinBai.get(0)
								.getNumLevel1());
						cau2 = Integer.parseInt(lstThongTinBai.get(0)
								.getNumLevel2());
						cau3 = Integer.parseInt(lstThongTinBai.get(0)
								.getNumLevel3());
						tong_diem 	= Integer.parseInt(lstThongTinBai.get(0).getPoint());
						gioi_han 	= Integer.parseInt(lstThongTinBai.get(0).getMaxError());

						so_cot = Integer.parseInt(lstThongTinBai.get(0).getNumCol());
						so_hang = Integer.parseInt(lstThongTinBai.get(0).getNumRow());

						lstItem = parser.parseItems(examData);
						for (int i = 0; i < lstItem.size(); i++) {
							// These locals shadow the int fields cau1 to cau3 inside the loop
							// only; the counts parsed above are unchanged.
							ExamScore cau1 = new ExamScore();
							ExamGrade cau2 = new ExamGrade();
							ExamTier cau3 = new ExamTier();
							if (lstItem.get(i).getLevel() == 0) {

								cau1.setLevel(lstItem.get(i).getLevel());
								cau1.setQuestionId(lstItem.get(i).getQuestionId());

								cau1.setContent(lstItem.get(i).getContent());

								lstCau1.add(cau1);

							} else if (lstItem.get(i).getLevel() == 1) {

								cau2.setLevel(lstItem.get(i).getLevel());
								cau2.setQuestionId(lstItem.get(i).getQuestionId());

								cau2.setContent(lstItem.get(i).getContent());

								lstCau2.add(cau2);

							} else if (lstItem.get(i).getLevel() == 2) {

								cau3.setLevel(lstItem.get(i).getLevel());
								cau3.setQuestionId(lstItem.get(i).getQuestionId());
								cau3.setContent(lstItem.get(i).getContent());
								lstCau3.add(cau3);

							}

						}
					} catch (Exception ex) {
						timer.cancel();
						linearTop.setVisibility(View.INVISIBLE);
						imgCoin1.setVisibility(View.INVISIBLE);
						imgCoin2.setVisibility(View.INVISIBLE);
						imgCoin3.setVisibility(View.INVISIBLE);
						btnvolume.setVisibility(View.INVISIBLE);
						btnBack.setVisibility(View.INVISIBLE);
						txtQuestion.setVisibility(View.INVISIBLE);
						linearTop.setVisibility(View.INVISIBLE);
						showQuestionDialog();
						return;
					}
					// Empties lstItem so it can be refilled with just the items selected for the
					// board.
					lstItem.removeAll(lstItem);

					if (lstCau1.size() > 0) {
						// Takes the first cau1*2 entries in parsed order. For example, cau1 = 3
						// takes 6 items and needs at least 6 in lstCau1. An empty list skips the
						// loop even when cau1 is positive.
						for (int j = 0; j < cau1 * 2; j++) {
							items = new QuestionItem();
							items.setLevel(lstCau1.get(j).getLevel());
							items.setQuestionId(lstCau1.get(j).getQuestionId());
							items.setContent(lstCau1.get(j).getContent()
									.toString());
							lstItem.add(items);

						}
					}

					if (lstCau2.size() > 0) {
						for (int j = 0; j < cau2 * 2; j++) {
							items = new QuestionItem();
							items.setLevel(lstCau2.get(j).getLevel());
							items.setQuestionId(lstCau2.get(j).getQuestionId());
							items.setContent(lstCau2.get(j).getContent()
									.toString());
							lstItem.add(items);

						}
					}
					if (lstCau3.size() > 0) {
						for (int j = 0; j < cau3 * 2; j++) {
							items = new QuestionItem();
							items.setLevel(lstCau3.get(j).getLevel());
							items.setQuestionId(lstCau3.get(j).getQuestionId());
							items.setContent(lstCau3.get(j).getContent()
									.toString());
							lstItem.add(items);

						}
					}

					// Shuffling after selection spreads items across random cells while each level
					// keeps exactly its chosen count.
					Collections.shuffle(lstItem);
				 
					ImageLoader imgLoader = new ImageLoader(getApplicationContext());

					ImageView imgView;
					LinearLayout linear_cell;
					int pt = 0;
					TableLayout tbLayout = (TableLayout) findViewById(R.id.grid);
					// Width leaves a 1/30 margin and is split over so_hang cells per row; height
					// leaves a 1/10 margin and is split over so_cot rows. Example: 1080 px wide
					// with so_hang 4 gives (1080 - 36) / 4 = 261. A zero count throws
					// ArithmeticException, which the outer catch handles.
					final int w = (screenWidth - (screenWidth / 30)) / so_hang; 
						final int h = (screenHeight - (screenHeight / 10)) / so_cot; 
					// pt walks lstItem in shuffled order, one item per cell.
					for (int k = 0; k < so_cot; k++) {
						TableRow row = new TableRow(this);
					 
						for (int l = 0; l < so_hang; l++) {

							imgView = new ImageView(this);
							linear_cell = new LinearLayout(this);
							linear_cell.setGravity(Gravity.CENTER);
							linear_cell.setBackgroundResource(R.drawable.effectonclick);
							StringBuilder imageUrl = new StringBuilder();
							imageUrl.append("");
							imgView.setLayoutParams(new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							// The image URL is the level's base URL followed by the item's
							// content.
							imageUrl.append(imageBaseUrl).append(lstItem.get(pt).getContent());
							 
							// The launcher icon is passed alongside the URL as the fallback
							// drawable.
							imgLoader.displayImage(imageUrl.toString(),  R.drawable.ic_launcher, imgView, density);
		 				 

							// The cell id is the item's question id and its tag is the item's
							// position in lstItem; the shared listener receives the clicked cell
							// as its view.
							linear_cell.setId(lstItem.get(pt).getQuestionId());
							linear_cell.setTag(pt);
							 
							linear_cell.addView(imgView);
							row.setGravity(Gravity.CENTER);
							row.addView(linear_cell, new TableRow.LayoutParams(
									w,  h, 1.0f));
							 

							linear_cell.setOnClickListener(cellClickListener);
							pt += 1;
						}
						 
						// add row vao bang
						tbLayout.addView(row);
					}
				}
			}

		} catch (Exception ex) {
			// Any failure while building the screen shows the error toast and returns to Main.
			showExamException();
		}
		// Reached only when onCreate does not return early, that is, after the board is built or
		// after the outer catch.
		resize();
	}

	long tg;

	/**
	 * Reached from run() on the executor thread scheduled by the finish dialog; shutting the
	 * scheduler down lets that thread end.
	 */
	private void goToRoundLevel() {
		scheduler.shutdown();
		// khoi and vong are written back so the next screen receives the same class and round
		// values that were read in onCreate.
		objExam.setBlock(khoi);
		objExam.setScore(vong);
		Intent intent = new Intent(GameCompar.this, LayoutRoundLevel.class);
		intent.putExtra("objexam", objExam);
		startActivity(intent);
		finish();
	}

	/**
	 * Scales a size in 540-based units by the longer screen side. Example: a 1920x1080 screen
	 * gives 12 * 1920 / 540 ≈ 42.7 px.
	 */
	float getScale(float s) {
		int w = Math.max(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels);
		return s * w / 540f;
	}

	/**
	 * The null checks cover early exits from onCreate, where the timer or players were never
	 * created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) timer.cancel();
		for (MediaPlayer player : new MediaPlayer[] { mpTrue, mpFalse, mpEffectLoser, mpEffectWin })
			if (player != null) player.release();
	}

	/**
	 * Runs on the scheduler thread started by the finish dialog's button.
	 */
	@Override
	public void run() {
		goToRoundLevel();
	}

}
