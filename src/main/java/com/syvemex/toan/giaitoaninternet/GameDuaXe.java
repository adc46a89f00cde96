/*
 * Runs one timed practice round of a math quiz as an Android activity. onCreate reads class, game
 * and round numbers from a Progress extra, checks connectivity and starts a 20-minute countdown.
 * It then reads a remote config for the media path and an optional interstitial ad, fetches and
 * parses the question list, shuffles it, and shows one question as an image loaded from a URL
 * built from the media path and those numbers. Input comes only from on-screen buttons, each given
 * its own listener object holding this activity, so listeners reach shared fields such as the
 * answer boxes, the dialog and the timer. Three dialogs cover no network, no question data and
 * game over; the last stores score and elapsed seconds in the default SharedPreferences, and
 * onDestroy cancels the timer, releases the sounds and strips the view tree.
 */
package com.syvemex.toan.giaitoaninternet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppUtils;
import app.media.ImageLoader;
import app.media.Progress;
import app.media.WebService;
import app.quiz.question.v2.Question;
import app.quiz.question.v2.QuestionParser;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/**
 * Lint checks for inlined API constants and for repeated findViewById lookups of one id are
 * silenced for the whole class; scaleLayout and the dialogs do look up the same ids more than
 * once. The class is also the ad listener and a Runnable whose run() leaves for the round-level
 * screen.
 */
@SuppressLint({"InlinedApi", "CutPasteId"})
public class GameDuaXe extends SubScreenActivity implements AdListener, Runnable {
	// Created in onCreate only on the connected path; it loads the question image into
	// questionImage.
	ImageLoader imageLoader;
	int launcherIcon;
	// Screen density from the display metrics, read in onCreate and handed to
	// ImageLoader.displayImage along with the question image.
	float density = 0;
	int gamehoanthanh = 0;
	int countAttemp = 0, countwrong = 0;	
	Dialog dialog;
	// Keypad and action buttons. numberButton0 to numberButton18 have their layout ids replaced by
	// 0 to 18 in onCreate, so after that they can only be reached through these fields, not by
	// their R.id values.
	Button numberButton0, numberButton1, numberButton2, numberButton3,
			numberButton4, numberButton5, numberButton6, numberButton7,
			numberButton8, numberButton9, numberButton10, numberButton11,
			numberButton12, numberButton13, numberButton14, numberButton15,
			numberButton16, numberButton17, numberButton18, numberButton19,
			numberButton20, numberButton21, submitButton, clearButton,
			answerButton22, answerButton23, answerButton24, answerButton25,
			answerButton26, answerButton27, volumeButton,homeButton,replayButton,chooseLessonButton;
	ImageView backImage,coin1,coin2,coin3,backButton;
	Animation rotateAnimation;
	// Sound clips created in onCreate and released in onDestroy, so nothing may play them after
	// the activity is destroyed.
	MediaPlayer win, lose, rightans, wrongans;
	int completed = 0;
	long remainingTime;
	int type = 0;
	// 1 shows the high-volume icon, any other value the muted one. onCreate overwrites the initial
	// 1 with the stored "volume" preference, which reads as 0 when nothing was saved.
	int volumestate = 1;
	// Inflated once in onCreate from toast_layout and reused as the custom view of the
	// network-error toast.
	View toastView;
	Toast toast;
	// Created only when the config enables the second ad slot and a one-in-six roll hits;
	// otherwise it stays null, and onReceiveAd compares incoming ads against it.
	private InterstitialAd adView;
	TextView symbolText,footerText,scoreNumber,timeNumber,noticeTop,notice1,notice2,gameOverText,scoreShow,timeShow;
	// answerInput is the general answer box; the others sit inside rowLayout19 to rowLayout27 and
	// are all cleared together in resetQuestionViews. Each has input type 0, so text reaches them
	// through the on-screen keypad rather than the system keyboard.
	EditText answerInput, answerInput19_0, answerInput19_1, answerInput19_2,
			answerInput20_0, answerInput20_1, answerInput21_0, answerInput21_1,
			answerInput22_0, answerInput22_1, answerInput23_0, answerInput24_0,
			answerInput24_1, answerInput25_0, answerInput25_1, answerInput26_0,
			answerInput26_1, answerInput27_0, answerInput27_1;
	ImageView questionImage;
	Button chooseButton;
	LinearLayout answerLayout, defaultLayout,topLayout,showQuestionLayout,questionHolder;
	FrameLayout mainFrame;
	// Alternative answer rows. Each starts hidden with its id set to 0, both in onCreate and again
	// in resetQuestionViews.
	LinearLayout rowLayout19, rowLayout20, rowLayout21, rowLayout22, rowLayout23,
			rowLayout24, rowLayout25, rowLayout26, rowLayout27;
	AnimationDrawable scoreAnimation;
	ScheduledExecutorService scheduler;
	int lives = 4, answeredCount = 0, score = 0;
	// Raw lists: questions holds the parsed Question objects in shuffled order, and each element
	// is cast to Question where it is used.
	ArrayList questionList = null,questions=null;
	// questionCount stays 0 when parsing throws, which sends onCreate to the no-data dialog;
	// questionIndex is the position in questions of the question on screen, from 0 to
	// questionCount - 1.
	int questionCount = 0, questionIndex = 0;
	String strdapan;
	String answerText = "";
	// The Progress object passed in under the "objexam" extra; goToRoundLevel writes the class and
	// round back into it and hands it to the next screen.
	Progress examInfo;
	// Folder URL of this round's media, built in onCreate. Example: media path "media/", class 3,
	// game 5, round 2 gives "media/lop3/Game5/level2/", and the question's subject is appended to
	// it.
	String baseUrl;
	// Copied from examInfo in onCreate: gameId from getRound(), lopId from getBlock() and vongId
	// from getScore(). Together they key the question request, the media folder and the saved
	// score and time.
	int gameId,lopId,vongId;
	LinearLayout questionContainer;
	// Stays null when there is no network, because the timer is only started on the connected
	// path; onDestroy checks for that before cancelling.
	CountDownTimer countDownTimer;
	// Walks the tree depth first: each view's background drawable loses its callback so it no
	// longer refers back to the view, then every child of a group is handled before removeAllViews
	// empties the group. Removal comes after the loop, so getChildCount stays stable and every
	// child is visited. Called from onDestroy on the root view.
	private void releaseViews(View mView) {
		Drawable bg = mView.getBackground();

		if (bg != null)
			bg.setCallback(null);
		if (mView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) mView).getChildCount(); i++)
				releaseViews(((ViewGroup) mView).getChildAt(i));

			((ViewGroup) mView).removeAllViews();			
		}
	}
	// Leaves for the level screen. examInfo gets lopId back as its block and vongId back as its
	// score, the same slots onCreate read them from, so the next screen receives the same class
	// and round. finish() removes this activity, so back does not return to it.
	private void goToRoundLevel() {
		scheduler.shutdown();
		examInfo.setBlock(lopId);
		examInfo.setScore(vongId);
		Intent exitTopLevel = new Intent(GameDuaXe.this, LayoutRoundLevel.class);
		exitTopLevel.putExtra("objexam", examInfo);
		startActivity(exitTopLevel);
		finish();
	}
	// scales a size designed for a 540px long screen side to this screen
	float scale(float size) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The longer side is used in either orientation. Example: a 1080 x 1920 screen uses 1920,
		// so scale(12) = 1920 * 12 / 540 ≈ 42.7 pixels, and (int) scale(60) = 213.
		int width = dm.widthPixels > dm.heightPixels ? dm.widthPixels
				: dm.heightPixels;
		return (width * size) / 540f;
	}
	// Reads an int from the default SharedPreferences; a missing key gives 0. Pairs with saveInt,
	// which writes to the same store.
	public int loadInt(String strkey) {
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(GameDuaXe.this);
		return myPrefs.getInt(strkey, 0);
	}
	// Makes the overlay frame visible, puts the score animation into effectscore, writes the score
	// into txtScoreNumber and runs the frames. The stop followed by start restarts the animation
	// from its first frame.
	void showScore(int score) {
		mainFrame.setVisibility(View.VISIBLE);
		scoreAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.score);
		((ImageView) findViewById(R.id.effectscore)).setImageDrawable(scoreAnimation);
		scoreAnimation.start();
		((TextView) findViewById(R.id.txtScoreNumber)).setText(score + "");
		scoreAnimation.stop();
		scoreAnimation.start();
	}
	
	// Builds and shows the end-of-game dialog. time is read as the milliseconds left on the
	// 20-minute timer. Score and elapsed seconds are written to preferences before the dialog
	// appears, replacing any earlier values for this class and round, and the dialog's button gets
	// an ExitLevelListener.
	protected void showGameOverDialog(int score, long time, String message) {
		// Elapsed whole seconds plus one. Example: 1,140,000 ms left gives (1,200,000 - 1,140,000)
		// / 1000 + 1 = 61; with the full 1,200,000 left the result is 1.
		long timePlay =  ((20*60*1000)-time) / 1000 + 1;
		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog);
		noticeTop = (TextView) dialog.findViewById(R.id.thongbaotop);
		gameOverText = (TextView) dialog.findViewById(R.id.txtgameover);
		scoreShow =  (TextView) dialog.findViewById(R.id.txtScoreShow);
		timeShow =  (TextView) dialog.findViewById(R.id.txtTimeShow);
		gameOverText.setText(message);
		scoreShow.setText("Điểm:"+score);
		timeShow.setText("Thời gian: "+timePlay+" giây");
		noticeTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(16));
		gameOverText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		scoreShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		timeShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		
		// Keys join a fixed prefix, the class and the round: class 3, round 2 gives "diembai53:2"
		// and "thoigianbai53:2".
		this.saveInt("diembai5" + lopId + ":" + vongId, score);
		this.saveLong("thoigianbai5" + lopId + ":" + vongId, timePlay);
		chooseButton = (Button) dialog.findViewById(R.id.btnchonbai);
		chooseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));;
		// Layout params are changed after setContentView and before show, so the new size is used
		// in the dialog's first layout pass.
		dialog.findViewById(R.id.btnchonbai).getLayoutParams().width=(int) scale(70);
		dialog.findViewById(R.id.btnchonbai).getLayoutParams().height=(int) scale(35);
		chooseButton.setOnClickListener(new ExitLevelListener(this));
		dialog.show();
	}
	
	// A failed ad load is ignored; the round goes on without an ad.
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}
	// Only the interstitial created in onCreate is shown; any other ad object passed in is
	// ignored.
	@Override
	public void onReceiveAd(Ad arg0) {
		// show the interstitial once it has been received
		if(arg0 ==adView){
			adView.show();
		}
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
	// commit() writes synchronously; its boolean result is not checked.
	public void saveInt(String strkey, int value) {
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(GameDuaXe.this);
		SharedPreferences.Editor prefsEdit = myPrefs.edit();

		prefsEdit.putInt(strkey, value);
		prefsEdit.commit();

	}

	// value is a boxed Long that putLong unboxes, so a null would throw; callers pass a primitive
	// long that is boxed automatically.
	public void saveLong(String strkey, Long value) {
		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(GameDuaXe.this);
		SharedPreferences.Editor prefsEdit = myPrefs.edit();

		prefsEdit.putLong(strkey, value);
		prefsEdit.commit();

	}
	
	// Shown when the server returns no question data, or none that can be read. It offers level
	// selection or home.
	protected void showQuestionDialog() {
		
		// Translucent full-screen theme with no title, so only the layout's own content covers the
		// game. Being cancelable, back dismisses it without running either button listener.
		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogquestion);
		noticeTop =  (TextView) dialog.findViewById(R.id.thongbaotop);
		notice1 =  (TextView) dialog.findViewById(R.id.thongbao1);
		notice2 =  (TextView) dialog.findViewById(R.id.thongbao2);
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		chooseLessonButton = (Button) dialog.findViewById(R.id.tblchonbai);
		noticeTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(16));
		notice1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		notice2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		homeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		chooseLessonButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		dialog.findViewById(R.id.tblhome).getLayoutParams().width=(int) scale(80);
		dialog.findViewById(R.id.tblhome).getLayoutParams().height=(int) scale(30);
		dialog.findViewById(R.id.tblchonbai).getLayoutParams().width=(int) scale(80);
		dialog.findViewById(R.id.tblchonbai).getLayoutParams().height=(int) scale(30);
		// Looks up the same buttons again; they are the same views sized above, so the listeners
		// land on those buttons.
		chooseLessonButton = (Button) dialog.findViewById(R.id.tblchonbai);
		chooseLessonButton.setOnClickListener(new LevelSelectListener(this));
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		homeButton.setOnClickListener(new GoHomeListener(this));
		dialog.show();
	}
	// Shown from onCreate when isNetworkAvailable reports no connection, after the game views are
	// hidden. It offers a replay button with RestartGameListener2 and a home button with
	// ExitToMainListener.
	protected void showMessagesDialog() {

		dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogmessages);
		noticeTop =  (TextView) dialog.findViewById(R.id.thongbaotop);
		notice1 =  (TextView) dialog.findViewById(R.id.thongbao1);
		notice2 =  (TextView) dialog.findViewById(R.id.thongbao2);
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		replayButton = (Button) dialog.findViewById(R.id.tblthulai);
		noticeTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(16));
		notice1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		notice2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		homeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		replayButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		// These buttons are 60 by 30 design pixels, against 80 by 30 in the no-data dialog.
		dialog.findViewById(R.id.tblhome).getLayoutParams().width=(int) scale(60);
		dialog.findViewById(R.id.tblhome).getLayoutParams().height=(int) scale(30);
		dialog.findViewById(R.id.tblthulai).getLayoutParams().width=(int) scale(60);
		dialog.findViewById(R.id.tblthulai).getLayoutParams().height=(int) scale(30);
		replayButton = (Button) dialog.findViewById(R.id.tblthulai);
		replayButton.setOnClickListener(new RestartGameListener2(this));
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		homeButton.setOnClickListener(new ExitToMainListener(this));
		dialog.show();
	}
	// Checks Wi-Fi first, then mobile, then whatever network is active, returning true at the
	// first one that is connected. Any exception shows the network error, which also starts Main
	// and finishes this activity, and then returns false.
	public boolean isNetworkAvailable() {

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				return true;
			}
			activeNetworkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				return true;
			}
			// Covers an active network of any type other than Wi-Fi and mobile.
			activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			showNetworkError();

			return false;
		}
	}
	// The message goes into toastView and a Toast is shown, then Main is started and this
	// activity finishes.
	public void showNetworkError() {
		((TextView) toastView.findViewById(R.id.text))
				.setText("Vui lòng kiểm tra lại mạng!");
		// A fresh Toast carrying toastView through setView, so the custom layout with the message
		// appears, centred vertically for the long duration.
		toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastView);
		toast.show();
		// Leaves for Main and finishes this activity; the toast stays visible over the next
		// screen.
		Intent i = new Intent(GameDuaXe.this, Main.class);
		startActivity(i);
		finish();
	}
		
	// Sizes the game layout for this screen. Each answer box first gets input type 0 so the system
	// keyboard stays down and text comes from the keypad, then text sizes, widths and heights are
	// set through scale. All lookups go by R.id, so this must run before onCreate replaces the
	// keypad buttons' ids with 0 to 18.
	void scaleLayout() {
		 ((EditText)findViewById(R.id.editxtanswer)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer19_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer19_1)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer19_2)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer20_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer20_1)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer21_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer21_1)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer22_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer22_1)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer23_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer24_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer24_1)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer25_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer25_1)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer26_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer26_1)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer27_0)).setInputType(0);
		  ((EditText)findViewById(R.id.editxtanswer27_1)).setInputType(0);
		

		((TextView) findViewById(R.id.txtkyhieu)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		
		((TextView) findViewById(R.id.editxtanswer)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer19_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer19_1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer19_2)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer20_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer20_1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer21_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer21_1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer22_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer22_1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer23_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer24_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer24_1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer25_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer25_1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer26_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer26_1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer27_0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.editxtanswer27_1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		
		// Widths and heights of the answer rows and their parts, in design pixels on the 540-pixel
		// base.
		findViewById(R.id.btnngang19).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.btnngang20).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout21).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout21).getLayoutParams().height = (int) scale(40);
		findViewById(R.id.btnngang21).getLayoutParams().width = (int) scale(52);
		findViewById(R.id.layout22_sub1).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout22_sub1).getLayoutParams().height = (int) scale(20);
		findViewById(R.id.layout22_sub2).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout22_sub2).getLayoutParams().height = (int) scale(20);
		findViewById(R.id.btnngang22).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout23).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout23).getLayoutParams().height = (int) scale(20);
		findViewById(R.id.layout24).getLayoutParams().width = (int) scale(100);
		findViewById(R.id.layout24).getLayoutParams().height = (int) scale(40);
		findViewById(R.id.layout24_sub1).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout24_sub1).getLayoutParams().height = (int) scale(20);
		findViewById(R.id.layout25).getLayoutParams().width = (int) scale(80);
		findViewById(R.id.layout25).getLayoutParams().height = (int) scale(40);
		findViewById(R.id.layout26_sub1).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout26_sub1).getLayoutParams().height = (int) scale(20);
		findViewById(R.id.btnngang26).getLayoutParams().width = (int) scale(70);
		findViewById(R.id.layout27_sub1).getLayoutParams().width = (int) scale(60);
		findViewById(R.id.layout27_sub1).getLayoutParams().height = (int) scale(20);
		findViewById(R.id.btnngang27).getLayoutParams().width = (int) scale(70);
		// Answer boxes: the general box is 100 by 20, the row boxes mostly 50 by 17, with a few 30
		// wide.
		findViewById(R.id.editxtanswer).getLayoutParams().width = (int) scale(100);
		findViewById(R.id.editxtanswer).getLayoutParams().height = (int) scale(20);
		findViewById(R.id.editxtanswer19_0).getLayoutParams().width = (int) scale(30);
		findViewById(R.id.editxtanswer19_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer19_1).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer19_1).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer19_2).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer19_2).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer20_0).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer20_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer20_1).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer20_1).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer21_0).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer21_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer21_1).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer21_1).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer22_0).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer22_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer22_1).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer22_1).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer23_0).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer23_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer24_0).getLayoutParams().width = (int) scale(30);
		findViewById(R.id.editxtanswer24_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer24_1).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer24_1).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer25_0).getLayoutParams().width = (int) scale(30);
		findViewById(R.id.editxtanswer25_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer25_1).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer25_1).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer26_0).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer26_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer26_1).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer26_1).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer27_0).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer27_0).getLayoutParams().height = (int) scale(17);
		findViewById(R.id.editxtanswer27_1).getLayoutParams().width = (int) scale(50);
		findViewById(R.id.editxtanswer27_1).getLayoutParams().height = (int) scale(17);
		((TextView) findViewById(R.id.txtstrdapan)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.txtfooter)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(14));
		((TextView) findViewById(R.id.txtScore)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(14));
		((TextView) findViewById(R.id.txtScoreNumber)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(18));
		((TextView) findViewById(R.id.txtTime)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(14));
		((TextView) findViewById(R.id.txtTimeNumbser)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(18));
		// Width of the score and time header.
		findViewById(R.id.showtop).getLayoutParams().width = (int) scale(120);
		
		((TextView) findViewById(R.id.bt_submit)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.bt_clear)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn0)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn1)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn2)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn3)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn4)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn5)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn6)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn7)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn8)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn9)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn11)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn12)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn13)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn14)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn15)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn17)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
		((TextView) findViewById(R.id.btn18)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, scale(12));
	
		
		 // Back and volume icons, the three coins, the 400 by 130 question area, the answer area
		 // and the submit and clear buttons.
		 findViewById(R.id.btnback).getLayoutParams().width = (int)scale(30);
		 findViewById(R.id.btnback).getLayoutParams().height = (int)scale(30);
		 findViewById(R.id.btnvolume).getLayoutParams().width = (int)scale(35);
		 findViewById(R.id.btnvolume).getLayoutParams().height = (int)scale(35);
		 findViewById(R.id.imgcoin1).getLayoutParams().width = (int)scale(20);
		 findViewById(R.id.imgcoin1).getLayoutParams().height = (int)scale(20);
		 findViewById(R.id.imgcoin2).getLayoutParams().width = (int)scale(20);
		 findViewById(R.id.imgcoin2).getLayoutParams().height = (int)scale(20);
		 findViewById(R.id.imgcoin3).getLayoutParams().width = (int)scale(20);
		 findViewById(R.id.imgcoin3).getLayoutParams().height = (int)scale(20);
		 findViewById(R.id.layoutquestion).getLayoutParams().width = (int)scale(400);
		 findViewById(R.id.layoutquestion).getLayoutParams().height = (int)scale(130);
		 findViewById(R.id.layoutanswer).getLayoutParams().width = (int)scale(400);
		 findViewById(R.id.layouttraloi).getLayoutParams().height = (int)scale(44);
		 findViewById(R.id.bt_submit).getLayoutParams().width = (int)scale(60);
		 findViewById(R.id.bt_submit).getLayoutParams().height = (int)scale(27);
		 findViewById(R.id.bt_clear).getLayoutParams().width = (int)scale(60);
		 findViewById(R.id.bt_clear).getLayoutParams().height =(int)scale(27);
		 // Every keypad button from btn0 to btn27 gets the same 34 by 21 size.
		 findViewById(R.id.btn0).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn0).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn1).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn1).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn2).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn2).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn3).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn3).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn4).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn4).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn5).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn5).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn6).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn6).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn7).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn7).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn8).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn8).getLayoutParams().height =(int)scale(21);
		 findViewById(R.id.btn9).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn9).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn10).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn10).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn11).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn11).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn12).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn12).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn13).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn13).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn14).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn14).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn15).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn15).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn16).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn16).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn17).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn17).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn18).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn18).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn19).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn19).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn20).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn20).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn21).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn21).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn22).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn22).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn23).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn23).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn24).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn24).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn25).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn25).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn26).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn26).getLayoutParams().height = (int)scale(21);
		 findViewById(R.id.btn27).getLayoutParams().width = (int)scale(34);
		 findViewById(R.id.btn27).getLayoutParams().height = (int)scale(21);
	}
	// Puts the answer area back to how onCreate leaves it: default layout visible, symbol text and
	// all answer boxes empty, and every alternative row hidden with id 0. It works through the
	// stored fields rather than findViewById, so the ids changed here do not stop it from reaching
	// the views next time.
	public void resetQuestionViews() {
		defaultLayout.setVisibility(View.VISIBLE);
		symbolText.setText("");
		answerInput.setText("");
		answerInput19_0.setText("");
		answerInput19_1.setText("");
		answerInput19_2.setText("");
		answerInput20_0.setText("");
		answerInput20_1.setText("");
		answerInput21_0.setText("");
		answerInput21_1.setText("");
		answerInput22_0.setText("");
		answerInput22_1.setText("");
		answerInput23_0.setText("");
		answerInput24_0.setText("");
		answerInput24_1.setText("");
		answerInput25_0.setText("");
		answerInput25_1.setText("");
		answerInput26_0.setText("");
		answerInput26_1.setText("");
		answerInput27_0.setText("");
		answerInput27_1.setText("");
		rowLayout19.setId(0);
		rowLayout20.setId(0);
		rowLayout21.setId(0);
		rowLayout22.setId(0);
		rowLayout23.setId(0);
		rowLayout24.setId(0);
		rowLayout25.setId(0);
		rowLayout26.setId(0);
		rowLayout27.setId(0);
		rowLayout19.setVisibility(View.GONE);
		rowLayout20.setVisibility(View.GONE);
		rowLayout21.setVisibility(View.GONE);
		rowLayout22.setVisibility(View.GONE);
		rowLayout23.setVisibility(View.GONE);
		rowLayout24.setVisibility(View.GONE);
		rowLayout25.setVisibility(View.GONE);
		rowLayout26.setVisibility(View.GONE);
		rowLayout27.setVisibility(View.GONE);
	}

	// Sets up the round in order: layout and sizes, view lookups and listeners, sounds and the
	// volume icon, the Progress extra, then either the no-network dialog or the connected path.
	// The connected path starts the timer, reads the config, may request an ad and fetches
	// questions, then shows either the no-data dialog or one question. Only that last branch wires
	// the submit, volume and back buttons.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamedinhnui);
		// toast_layout_root is looked up in the current layout; the inflated view is kept in
		// toastView for showNetworkError.
		toastView = getLayoutInflater().inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));
		density = getApplication().getResources().getDisplayMetrics().density;
		footerText=(TextView) findViewById(R.id.txtfooter);
		mainFrame=(FrameLayout) findViewById(R.id.frameall);
		// Hidden until showScore makes it visible.
		mainFrame.setVisibility(View.GONE);
		// frameall is raised after the question strip, so it ends up on top of it.
		findViewById(R.id.txtShowQuestion).bringToFront();
		findViewById(R.id.frameall).bringToFront();
		// Must come before the setId calls below, since it finds views by their layout ids.
		scaleLayout();
		submitButton = (Button) findViewById(R.id.bt_submit);
		clearButton = (Button) findViewById(R.id.bt_clear);
		answerLayout = (LinearLayout) findViewById(R.id.layouttraloi);
		defaultLayout = (LinearLayout) findViewById(R.id.layoutdefault);
		symbolText = (TextView) findViewById(R.id.txtkyhieu);
		rowLayout19 = (LinearLayout) findViewById(R.id.layout19);
		rowLayout20 = (LinearLayout) findViewById(R.id.layout20);
		rowLayout21 = (LinearLayout) findViewById(R.id.layout21);
		rowLayout22 = (LinearLayout) findViewById(R.id.layout22);
		rowLayout23 = (LinearLayout) findViewById(R.id.layout23);
		rowLayout24 = (LinearLayout) findViewById(R.id.layout24);
		rowLayout25 = (LinearLayout) findViewById(R.id.layout25);
		rowLayout26 = (LinearLayout) findViewById(R.id.layout26);
		rowLayout27 = (LinearLayout) findViewById(R.id.layout27);
		rowLayout19.setVisibility(View.GONE);
		rowLayout20.setVisibility(View.GONE);
		rowLayout21.setVisibility(View.GONE);
		rowLayout22.setVisibility(View.GONE);
		rowLayout23.setVisibility(View.GONE);
		rowLayout24.setVisibility(View.GONE);
		rowLayout25.setVisibility(View.GONE);
		rowLayout26.setVisibility(View.GONE);
		rowLayout27.setVisibility(View.GONE);
		rowLayout19.setId(0);
		rowLayout20.setId(0);
		rowLayout21.setId(0);
		rowLayout22.setId(0);
		rowLayout23.setId(0);
		rowLayout24.setId(0);
		rowLayout25.setId(0);
		rowLayout26.setId(0);
		rowLayout27.setId(0);
		answerInput = (EditText) findViewById(R.id.editxtanswer);
		answerInput19_0 = (EditText) findViewById(R.id.editxtanswer19_0);
		answerInput19_1 = (EditText) findViewById(R.id.editxtanswer19_1);
		answerInput19_2 = (EditText) findViewById(R.id.editxtanswer19_2);
		answerInput20_0 = (EditText) findViewById(R.id.editxtanswer20_0);
		answerInput20_1 = (EditText) findViewById(R.id.editxtanswer20_1);
		answerInput21_0 = (EditText) findViewById(R.id.editxtanswer21_0);
		answerInput21_1 = (EditText) findViewById(R.id.editxtanswer21_1);
		answerInput22_0 = (EditText) findViewById(R.id.editxtanswer22_0);
		answerInput22_1 = (EditText) findViewById(R.id.editxtanswer22_1);
		answerInput23_0 = (EditText) findViewById(R.id.editxtanswer23_0);
		answerInput24_0 = (EditText) findViewById(R.id.editxtanswer24_0);
		answerInput24_1 = (EditText) findViewById(R.id.editxtanswer24_1);
		answerInput25_0 = (EditText) findViewById(R.id.editxtanswer25_0);
		answerInput25_1 = (EditText) findViewById(R.id.editxtanswer25_1);
		answerInput26_0 = (EditText) findViewById(R.id.editxtanswer26_0);
		answerInput26_1 = (EditText) findViewById(R.id.editxtanswer26_1);
		answerInput27_0 = (EditText) findViewById(R.id.editxtanswer27_0);
		answerInput27_1 = (EditText) findViewById(R.id.editxtanswer27_1);
		numberButton0 = (Button) findViewById(R.id.btn0);
		numberButton1 = (Button) findViewById(R.id.btn1);
		numberButton2 = (Button) findViewById(R.id.btn2);
		numberButton3 = (Button) findViewById(R.id.btn3);
		numberButton4 = (Button) findViewById(R.id.btn4);
		numberButton5 = (Button) findViewById(R.id.btn5);
		numberButton6 = (Button) findViewById(R.id.btn6);
		numberButton7 = (Button) findViewById(R.id.btn7);
		numberButton8 = (Button) findViewById(R.id.btn8);
		numberButton9 = (Button) findViewById(R.id.btn9);
		numberButton10 = (Button) findViewById(R.id.btn10);
		numberButton11 = (Button) findViewById(R.id.btn11);
		numberButton12 = (Button) findViewById(R.id.btn12);
		numberButton13 = (Button) findViewById(R.id.btn13);
		numberButton14 = (Button) findViewById(R.id.btn14);
		numberButton15 = (Button) findViewById(R.id.btn15);
		numberButton16 = (Button) findViewById(R.id.btn16);
		numberButton17 = (Button) findViewById(R.id.btn17);
		numberButton18 = (Button) findViewById(R.id.btn18);
		numberButton19 = (Button) findViewById(R.id.btn19);
		numberButton20 = (Button) findViewById(R.id.btn20);
		numberButton21 = (Button) findViewById(R.id.btn21);
		answerButton22 = (Button) findViewById(R.id.btn22);
		answerButton23 = (Button) findViewById(R.id.btn23);
		answerButton24 = (Button) findViewById(R.id.btn24);
		answerButton25 = (Button) findViewById(R.id.btn25);
		answerButton26 = (Button) findViewById(R.id.btn26);
		answerButton27 = (Button) findViewById(R.id.btn27);
		// Replaces the layout ids of btn0 to btn18 with 0 to 18; from here on these buttons are
		// reached only through their fields.
		numberButton0.setId(0);
		numberButton1.setId(1);
		numberButton2.setId(2);
		numberButton3.setId(3);
		numberButton4.setId(4);
		numberButton5.setId(5);
		numberButton6.setId(6);
		numberButton7.setId(7);
		numberButton8.setId(8);
		numberButton9.setId(9);
		numberButton10.setId(10);
		numberButton11.setId(11);
		numberButton12.setId(12);
		numberButton13.setId(13);
		numberButton14.setId(14);
		numberButton15.setId(15);
		numberButton16.setId(16);
		numberButton17.setId(17);
		numberButton18.setId(18);
		// Each button gets its own listener object built with this activity, through which the
		// listener reaches the shared fields.
		numberButton19.setOnClickListener(new DuaXePanelClickListener(this));
		numberButton20.setOnClickListener(new SelectType2Listener(this));
		numberButton21.setOnClickListener(new ShowPanelListener(this));
		answerButton22.setOnClickListener(new SelectType4Listener(this));
		answerButton23.setOnClickListener(new SelectType5Listener(this));
		answerButton24.setOnClickListener(new SelectType6Listener(this));
		answerButton25.setOnClickListener(new SelectType7Listener(this));
		answerButton26.setOnClickListener(new SelectType8Listener(this));
		answerButton27.setOnClickListener(new SelectType9Listener(this));
		numberButton0.setOnClickListener(new DuaXeNumberPadListener(this));
		numberButton1.setOnClickListener(new DuaXeNumberPad1Listener(this));
		numberButton2.setOnClickListener(new DuaXeNumberPad2Listener(this));
		numberButton3.setOnClickListener(new DuaXeNumberPad3Listener(this));
		numberButton4.setOnClickListener(new DuaXeNumberPad4Listener(this));
		numberButton5.setOnClickListener(new KeypadDigitClickListener(this));
		numberButton6.setOnClickListener(new KeypadDigit6ClickListener(this));
		numberButton7.setOnClickListener(new KeypadDigit7ClickListener(this));
		numberButton8.setOnClickListener(new KeypadDigit8ClickListener(this));
		numberButton9.setOnClickListener(new KeypadDigit9ClickListener(this));
		
		numberButton10.setOnClickListener(new MultiplySignClickListener(this));
		numberButton11.setOnClickListener(new HyphenAppendListener(this));
		numberButton12.setOnClickListener(new SemicolonAppendListener(this));
		numberButton13.setOnClickListener(new ColonAppendListener(this));
		numberButton14.setOnClickListener(new GreaterThanAppendListener(this));
		numberButton15.setOnClickListener(new LessThanAppendListener(this));
		numberButton16.setOnClickListener(new PlusAppendListener(this));
		numberButton17.setOnClickListener(new AppendEqualsListener2(this));
		numberButton18.setOnClickListener(new AppendDotListener2(this));
		clearButton.setOnClickListener(new ClearAllListener2(this));
		volumeButton = (Button) findViewById(R.id.btnvolume);
		// Sound clips; onDestroy releases all four.
		rightans = MediaPlayer.create(this, R.raw.rightans);
		wrongans = MediaPlayer.create(this, R.raw.wrongans);
		lose = MediaPlayer.create(this, R.raw.lose);
		win = MediaPlayer.create(this, R.raw.win);
		// The stored volume choice; with none saved loadInt gives 0 and the muted icon is shown.
		volumestate=loadInt("volume");
		if (volumestate==1){
			volumeButton.setBackgroundResource(R.drawable.audio_volume_high);
		}else{
			volumeButton.setBackgroundResource(R.drawable.audio_volume_muted);
		}
		backImage = (ImageView) findViewById(R.id.btnback);
		rotateAnimation = AnimationUtils.loadAnimation(this, R.drawable.rotate);
		coin1=(ImageView) findViewById(R.id.imgcoin1);;
		coin2=(ImageView) findViewById(R.id.imgcoin2);;
		coin3=(ImageView) findViewById(R.id.imgcoin3);;
		scoreNumber=(TextView) findViewById(R.id.txtScoreNumber);
		timeNumber=(TextView) findViewById(R.id.txtTimeNumbser);
		showQuestionLayout=(LinearLayout) findViewById(R.id.txtShowQuestion);
		topLayout=(LinearLayout) findViewById(R.id.showtop);
		backButton=(ImageView) findViewById(R.id.btnback);
		// The starting intent must carry a Progress under "objexam"; without it the getRound()
		// call below throws a NullPointerException.
		examInfo = (Progress) getIntent().getSerializableExtra("objexam");
		gameId =examInfo.getRound();
		lopId = examInfo.getBlock();
		vongId = examInfo.getScore();
		footerText.setText("Lớp "+lopId+" vòng "+vongId);
		// Without a connection the game views are hidden, no timer or question request is made,
		// and only the messages dialog is shown; countDownTimer stays null.
		if (isNetworkAvailable() == false) {
			// ẩn các thông tin game
			topLayout.setVisibility(View.INVISIBLE);
			coin1.setVisibility(View.INVISIBLE);
			coin2.setVisibility(View.INVISIBLE);
			coin3.setVisibility(View.INVISIBLE);
			volumeButton.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.INVISIBLE);
			showQuestionLayout.setVisibility(View.INVISIBLE);
			topLayout.setVisibility(View.INVISIBLE);
			showMessagesDialog();
		} else {
			// 20-minute exam timer, ticking every second
			 countDownTimer= new GameDuaXeCountDownTimer(this, 1200000,1000).start();

			// read media path and ad settings from the config
			String infoString;
			// mediaPath stays empty if the config cannot be read, so baseUrl then begins with
			// "lop".
			String mediaPath = "";
			infoString = AppUtils.fetchRemoteText();
			try {
				JSONObject config = new JSONObject(infoString).getJSONObject("domain");
				mediaPath = config.getString("media-path");
				
			} catch (JSONException ex) {
				// Du lieu loi
			}
			
			// show an interstitial ad with a one-in-six chance when enabled
				
			try {
				// The config is parsed again for the ad block. pos1 and pos2 must both be present
				// with an id and a visible flag; any missing key throws, and the catch skips the
				// ad entirely.
				JSONObject quangcao = new JSONObject(infoString).getJSONObject("listads");

				JSONObject adpos1 = quangcao.getJSONObject("pos1");
				String id1 = adpos1.getString("id");
				Boolean visible1 = adpos1.getBoolean("visible");

				JSONObject adpos2 = quangcao.getJSONObject("pos2");
				String id2 = adpos2.getString("id");
				Boolean visible2 = adpos2.getBoolean("visible");
				if(visible2){
					// (int)(Math.random() * 6) + 1 gives 1 to 6 evenly, so matching 4 happens
					// about one time in six.
					int value = (int)(Math.random()*6) +1;
					int daumacdinh = 4;
					if(value == daumacdinh){
						adView = new InterstitialAd(GameDuaXe.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					    AdRequest adRequest = new AdRequest();
						adView.loadAd(adRequest);
						// With this activity as listener, onReceiveAd shows the interstitial once
						// it arrives.
						adView.setAdListener(GameDuaXe.this);
					}
				
				}
				
			} catch (Exception e) {
			}

			// load the question data
			WebService service = new WebService();
			baseUrl = mediaPath + "lop" + lopId + "/Game" + gameId + "/level"+ vongId + "/";
			launcherIcon = R.drawable.ic_launcher;
			// The raw question data; null leads to the no-data dialog below, anything else goes to
			// QuestionParser.
			String response = service.getPracticeGameData(vongId, lopId, gameId);

			imageLoader = new ImageLoader(
					getApplicationContext());

			QuestionParser parser = new QuestionParser();
			// A null response means no question data for this class, game and round. The game area
			// is hidden, the timer stopped and the choose-lesson-or-home dialog is shown instead.
			if (response == null) {
				countDownTimer.cancel();
				topLayout.setVisibility(View.INVISIBLE);
				coin1.setVisibility(View.INVISIBLE);
				coin2.setVisibility(View.INVISIBLE);
				coin3.setVisibility(View.INVISIBLE);
				volumeButton.setVisibility(View.INVISIBLE);
				backButton.setVisibility(View.INVISIBLE);
				showQuestionLayout.setVisibility(View.INVISIBLE);
				topLayout.setVisibility(View.INVISIBLE);
				showQuestionDialog();
			} else {
				
				// A parse failure leaves questionCount at 0, which the check below treats like an
				// empty list; if the parser returns null, the size() call throws inside the try
				// and is caught the same way.
				try {
					questions = parser.parseQuestions(response);
					questionCount = questions.size();
				}catch(Exception e){
					// Loi xy ra!
				}
				// No question read, by a parse failure or an empty list, is shown as no data.
				if (questionCount == 0) {
					countDownTimer.cancel();
					topLayout.setVisibility(View.INVISIBLE);
					coin1.setVisibility(View.INVISIBLE);
					coin2.setVisibility(View.INVISIBLE);
					coin3.setVisibility(View.INVISIBLE);
					volumeButton.setVisibility(View.INVISIBLE);
					backButton.setVisibility(View.INVISIBLE);
					showQuestionLayout.setVisibility(View.INVISIBLE);
					showQuestionDialog();
					// Returning here skips wiring submit, volume and back, which the hidden game
					// area no longer needs.
					return;
				}
				
				// Shuffling and then picking a random index both vary the question shown.
				Collections.shuffle(questions);
				
				// The expression reduces to (int)(Math.random() * questionCount), an index from 0
				// to questionCount - 1. Example: 5 questions and a random 0.93 give (int) 4.65 =
				// 4.
				questionIndex = (int)(Math.random()*(questionCount-1+1))+1 - 1;
				
				// show a random question as an image
				questionContainer = (LinearLayout) findViewById(R.id.layoutquestion);

				// The question is shown as an image inside a centred holder that is added to
				// layoutquestion, and the holder carries the question's index as its id.
				questionImage = new ImageView(this);
				questionHolder = new LinearLayout(this);
				questionHolder.setGravity(Gravity.CENTER);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				questionImage.setLayoutParams(params);
				// Capped at 390 by 125 design pixels, inside the 400 by 130 question area sized in
				// scaleLayout.
				questionImage.setMaxWidth((int)scale(390));
				questionImage.setMaxHeight((int)scale(125));
				
				String question = ((Question) questions.get(questionIndex)).getSubject();
				// The subject string is appended to baseUrl to form the image address;
				// launcherIcon and density are passed along with the target view.
				imageLoader.displayImage(baseUrl + question,
						launcherIcon, questionImage, density);
				questionHolder.setId(((Question) questions.get(questionIndex)).getIndex());
				questionHolder.addView(questionImage);
				questionContainer.addView(questionHolder);
				
				// These listeners are set only here, after a question has been placed on screen.
				submitButton.setOnClickListener(new SubmitAnswerListener2(this));
				volumeButton.setOnClickListener(new GameDuaXeVolumeListener(this));
				backButton.setOnClickListener(new GameDuaXeBackListener(this));
				
			}

			
		}
		
	}
	
	// super.onDestroy runs first, then the timer is cancelled if it was ever started, the four
	// sound clips are released, and the view tree under root is stripped by releaseViews before a
	// garbage collection is requested.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) countDownTimer.cancel();
		rightans.release();
		wrongans.release();
		lose.release();
		win.release();
		releaseViews(findViewById(R.id.root));
		// System.gc only asks the runtime to collect; it may ignore the request.
		System.gc();
	}
	
	// run() goes straight to goToRoundLevel, so whatever runs this Runnable ends the round and
	// opens the level screen.
	@Override
	public void run() {
		this.goToRoundLevel();
	}
	
}
