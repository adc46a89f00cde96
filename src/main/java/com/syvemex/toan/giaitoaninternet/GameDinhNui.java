/*
 * Runs one round of a timed quiz in which the player types answers on an on-screen keypad.
 * onCreate reads a Progress from the intent and checks the network. It then starts a 20-minute
 * countdown, reads the media path and ad settings from a remote JSON text, and downloads and
 * parses the question list. One question is picked at random and shown as an image loaded from
 * basePath plus its subject. Keypad buttons 0 to 18 append into answer fields that never open the
 * soft keyboard, and buttons 19 to 27 switch between nine answer panels, each button through its
 * own listener class. Results go to default SharedPreferences and a dialog; three dialog builders
 * share the resultDialog and button fields, each call replacing the last, and onDestroy cancels
 * the timer, releases the players and empties the view tree.
 */
package com.syvemex.toan.giaitoaninternet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import app.quiz.question.v1.Question;
import app.quiz.question.v1.QuestionParser;

@SuppressLint({ "InlinedApi", "CutPasteId" })
public class GameDinhNui extends SubScreenActivity implements com.google.ads.AdListener,
		Runnable {
	// The dialog text fields (topNoticeText, notice1Text, notice2Text, gameOverText,
	// dialogScoreText, dialogTimeText) are found again each time a dialog is built, so they always
	// point into the dialog built most recently, not into the game screen.
	TextView scoreNumberText, timeNumberText, notice1Text, notice2Text,
			gameOverText, topNoticeText, dialogScoreText, dialogTimeText,
			symbolText, footerText;
	// submitButton, lessonButton and clearButton hold dialog buttons, not game-screen buttons:
	// showQuestionDialog and showMessagesDialog store their home button in submitButton.
	// selectLessonButton is set only by showResultDialog.
	Button submitButton, clearButton, lessonButton, volumeButton,
			selectLessonButton;
	// Looked up from btnback, the same view as backIcon.
	ImageView backImage;
	// Game counters shared with the listener classes. lives starts at 4. volumeLevel starts at 1
	// but onCreate replaces it with the saved "volume" preference. questionCount is set only when
	// parsing succeeds, so it stays 0 when parsing fails.
	int lives = 4, completed = 0, score = 0, wrongCount = 0,
			correctCount = 0, questionCount = 0, volumeLevel = 1,
			currentAnswer = 0, cauhientai = 0;
	ArrayList answerList = null;
	// Prefix of every question image URL, built in onCreate from the remote media path, the block,
	// the examId and the roundNumber, ending in a slash.
	String basePath;
	String answerText;
	// Created in onCreate only when the network check passes, with a 1,200,000 ms limit and 1,000
	// ms ticks. It stays null on the no-network path, which is why onDestroy checks it before
	// cancelling.
	CountDownTimer countDownTimer;
	// Score effect drawable that showScore loads and restarts on each call.
	AnimationDrawable scoreAnimation;
	Animation rotateAnimation;
	// One field shared by showResultDialog, showQuestionDialog and showMessagesDialog. Each call
	// replaces the reference without dismissing the previous dialog.
	Dialog resultDialog;
	// Three coin icons, sized to 20 by 20 scaled pixels in configureViews and hidden whenever
	// onCreate falls back to a dialog.
	ImageView coin1Image, coin2Image, coin3Image;
	LinearLayout showQuestionLayout, topLayout;
	FrameLayout contentFrame;
	// Created in onCreate before the network check, so they exist on every path that reaches
	// onDestroy, which releases all four.
	MediaPlayer rightAnswerSound, wrongAnswerSound, loseSound, winSound;
	ScheduledExecutorService scheduler;
	// cong dinh nui
	int randomIndex = 0, answeredCount = 0;
	// questionImage is built in code in onCreate rather than taken from the layout. backIcon is
	// the btnback view, the same view that backImage holds.
	ImageView backIcon, questionImage;
	// questionFrame is the layoutquestion area and answerLayout is layouttraloi. questionContainer
	// is created in code and holds the question image. defaultLayout is the answer row that
	// resetAnswers makes visible again.
	LinearLayout questionFrame, questionContainer, answerLayout,
			defaultLayout;
	// The nine alternative answer panels. onCreate and resetAnswers hide each one and overwrite
	// its view id with 0. After that, findViewById with R.id.layout19 through R.id.layout27 no
	// longer finds them, so later code has to use these fields.
	LinearLayout questionLayout19, questionLayout20, questionLayout21,
			questionLayout22, questionLayout23, questionLayout24,
			questionLayout25, questionLayout26, questionLayout27;
	// Answer fields: answerEdit sits in the default row and each answerEditNN_k sits in panel NN.
	// configureViews sets their input type to 0, so they show no soft keyboard and only change
	// through the keypad listeners and resetAnswers.
	EditText answerEdit, answerEdit19_0, answerEdit19_1, answerEdit19_2,
			answerEdit20_0, answerEdit20_1, answerEdit21_0, answerEdit21_1,
			answerEdit22_0, answerEdit22_1, answerEdit23_0, answerEdit24_0,
			answerEdit24_1, answerEdit25_0, answerEdit25_1, answerEdit26_0,
			answerEdit26_1, answerEdit27_0, answerEdit27_1;
	// numberButton0 to numberButton18 are given ids 0 to 18 in onCreate and append characters.
	// numberButton19 to numberButton27 keep their layout ids and switch panels. Each button has
	// its own listener class.
	Button numberButton0, numberButton1, numberButton2, numberButton3,
			numberButton4, numberButton5, numberButton6, numberButton7,
			numberButton8, numberButton9, numberButton10, numberButton11,
			numberButton12, numberButton13, numberButton14, numberButton15,
			numberButton16, numberButton17, numberButton18, numberButton19,
			numberButton20, numberButton21, numberButton22, numberButton23,
			numberButton24, numberButton25, numberButton26, numberButton27,
			clearAnswerButton, submitAnswerButton;
	// Inflated once in onCreate, before the network check, because showNetworkError puts it in a
	// new Toast and reads its text view.
	View toastView;
	Toast toast;

	// quang cao
	private com.google.ads.InterstitialAd adView;
	String klqangcao = "";
	// examId comes from Progress.getRound, block from getBlock and roundNumber from getScore. All
	// three go into basePath, the question request and the preference keys.
	int examId, block, roundNumber;
	long remainingTime;
	// The Progress passed in under "objexam". goToRoundLevel writes block and roundNumber back
	// into it before passing it on.
	Progress examInfo;

	// anh
	ImageLoader imageLoader;
	// Drawable resource id that ImageLoader is given to show while or instead of loading the
	// question image.
	int placeholder;
	// Raw list of Question objects from QuestionParser. It is shuffled once in onCreate and
	// indexed by randomIndex.
	ArrayList questionList = null;
	// Display density read in onCreate and passed to ImageLoader.displayImage with every image
	// request.
	float density = 0;

	// Walks the tree depth first. For each view it drops the view's background callback, and for a
	// group it first clears every child and then removes them all. onDestroy calls it on the root
	// view.
	private void clearViewTree(View view) {
		// With a null callback the background drawable no longer refers back to the view it was
		// drawn for.
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		if (view instanceof ViewGroup) {
			// getChildCount is read on every pass, but no child is removed until the loop ends, so
			// each child is visited once before removeAllViews.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				clearViewTree(((ViewGroup) view).getChildAt(i));
			((ViewGroup) view).removeAllViews();
		}
	}

	// tra ve giao dien chon lop
	private void goToRoundLevel() {
		// This is the only shown caller of scheduler.shutdown. The method is reached through
		// run().
		this.scheduler.shutdown();
		// Writes block and roundNumber back into the Progress, so LayoutRoundLevel receives them under
		// the same "objexam" key that onCreate reads.
		examInfo.setBlock(block);
		examInfo.setScore(roundNumber);
		// LayoutRoundLevel receives the updated Progress, so the round list opens on the same
		// block and round.
		Intent intent = new Intent(this, LayoutRoundLevel.class);
		intent.putExtra("objexam", examInfo);
		startActivity(intent);
		// finish removes this round from the back stack, so Back from the round list does not
		// return to a finished game.
		this.finish();
	}

	// Scales a size laid out for a 540-pixel long edge to the device's longer edge, whatever the
	// orientation. On a 1080 by 1920 screen the long edge is 1920, so 12 becomes 1920 × 12 / 540 ≈
	// 42.7. Callers pass the result to setTextSize with unit 0, which is pixels, or cast it to int
	// for layout params.
	float scaleDimension(float size) {
		return (float) Math.max(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels) * size / 540.0f;
	}

	// tair tham so luu trong bo nho
	public int getSavedInt(String key) {
		// Reads from the app's default SharedPreferences and returns 0 for a missing key. For
		// "volume", 0 shows the muted icon.
		return PreferenceManager.getDefaultSharedPreferences(this).getInt(
				key, 0);
	}

	// hien thi diem cho tung phan cau tra loi
	void showScore(int score) {
		// frameall is hidden in onCreate, so the score effect only appears once this method runs.
		contentFrame.setVisibility(View.VISIBLE);
		this.scoreAnimation = ((AnimationDrawable) getResources().getDrawable(
				com.syvemex.toan.giaitoaninternet.R.drawable.score));
		((ImageView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.effectscore))
				.setImageDrawable(this.scoreAnimation);
		this.scoreAnimation.start();
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtScoreNumber))
				.setText(new StringBuilder().append(score).toString());
		// AnimationDrawable.start does nothing while the animation is already running, so it is
		// stopped first to make the second start take effect.
		this.scoreAnimation.stop();
		this.scoreAnimation.start();
	}

	// hien thi ket qua lam bai
	protected void showResultDialog(int correct, long remainingTime, String message) {
		// seconds used out of the 1200000 ms limit
		long seconds = 1L + (1200000L - remainingTime) / 1000L;
		// With 1,140,500 ms left, seconds is 1 + 59,500 / 1000 = 60. Integer division drops the
		// part second and the 1 is added afterwards, so a round finished at once still shows 1
		// second.
		this.resultDialog = new Dialog(this,
				android.R.style.Theme_Translucent);
		// The feature has to be requested before setContentView, which comes next.
		this.resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, so Back closes the dialog without running the button's listener.
		this.resultDialog.setCancelable(true);
		this.resultDialog
				.setContentView(com.syvemex.toan.giaitoaninternet.R.layout.dialog);
		// These views belong to the dialog's layout, so they are looked up on the dialog and not
		// on the activity.
		this.topNoticeText = ((TextView) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.thongbaotop));
		this.gameOverText = ((TextView) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtgameover));
		this.dialogScoreText = ((TextView) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtScoreShow));
		this.dialogTimeText = ((TextView) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtTimeShow));
		this.gameOverText.setText(message);
		// The score label shows the correct argument, which is also the value saved under the
		// score key below.
		this.dialogScoreText.setText("Điểm:" + correct);
		this.dialogTimeText.setText("Thời gian: " + seconds + " giây");
		// Pixel sizes through scaleDimension: 16 for the title and 12 for the rest.
		this.topNoticeText.setTextSize(0, scaleDimension(16.0F));
		this.gameOverText.setTextSize(0, scaleDimension(12.0F));
		this.dialogScoreText.setTextSize(0, scaleDimension(12.0F));
		this.dialogTimeText.setTextSize(0, scaleDimension(12.0F));
		// Keys are the fixed prefix, then block, then roundNumber. Block 3 and round 5 give
		// "diembai43:5" and "thoigianbai43:5". Each block and round pair keeps only its latest
		// result, which overwrites the one before.
		saveInt("diembai4" + this.block + ":" + this.roundNumber, correct);
		saveLong("thoigianbai4" + this.block + ":" + this.roundNumber, seconds);
		selectLessonButton = (Button) resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnchonbai);
		selectLessonButton.setTextSize(0, scaleDimension(12.0F));
		// The button's layout params are changed in place before show, so the new 70 by 35 size
		// applies at the dialog's first layout.
		this.resultDialog
				.findViewById(
						com.syvemex.toan.giaitoaninternet.R.id.btnchonbai)
				.getLayoutParams().width = ((int) scaleDimension(70));
		this.resultDialog
				.findViewById(
						com.syvemex.toan.giaitoaninternet.R.id.btnchonbai)
				.getLayoutParams().height = ((int) scaleDimension(35));
		selectLessonButton.setOnClickListener(new DismissAndOpenRoundLevelListener(this));
		// show runs last, after the content, sizes and listener are in place.
		this.resultDialog.show();
	}


	// adView is set only when onCreate's random draw picks 4, so the interstitial is shown only
	// when the ad that arrived is that one.
	@Override
	public void onReceiveAd(com.google.ads.Ad ad) {
		if (ad == this.adView)
			this.adView.show();
	}

	// A failed ad load is ignored and the game goes on without an ad.
	@Override
	public void onFailedToReceiveAd(com.google.ads.Ad ad, com.google.ads.AdRequest.ErrorCode errorCode) {

	}

	// luu tham so vao entry
	public void saveInt(String key, int value) {
		// commit writes the value before returning, on the calling thread, and its boolean result
		// is ignored.
		SharedPreferences.Editor localEditor = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		localEditor.putInt(key, value);
		localEditor.commit();
	}

	// putLong unboxes value, so a null value throws.
	public void saveLong(String key, Long value) {
		SharedPreferences.Editor localEditor = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		// Same storage as saveInt, through the same default SharedPreferences.
		localEditor.putLong(key, value);
		localEditor.commit();
	}
	// show cau hoi
	protected void showQuestionDialog() {
		// Shown when no question data came back, or none that can be read. Its home and
		// lesson-choice buttons each get their own listener class.
		this.resultDialog = new Dialog(this,
				android.R.style.Theme_Translucent);
		this.resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.resultDialog.setCancelable(true);
		this.resultDialog
				.setContentView(com.syvemex.toan.giaitoaninternet.R.layout.dialogquestion);
		this.topNoticeText = ((TextView) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.thongbaotop));
		this.notice1Text = ((TextView) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.thongbao1));
		this.notice2Text = ((TextView) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.thongbao2));
		// submitButton holds this dialog's home button (tblhome), not a submit action.
		this.submitButton = ((Button) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblhome));
		this.lessonButton = ((Button) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblchonbai));
		this.topNoticeText.setTextSize(0, scaleDimension(16.0F));
		this.notice1Text.setTextSize(0, scaleDimension(12.0F));
		this.notice2Text.setTextSize(0, scaleDimension(12.0F));
		this.submitButton.setTextSize(0, scaleDimension(12.0F));
		this.lessonButton.setTextSize(0, scaleDimension(12.0F));
		// Both buttons here are 80 by 30 scaled pixels, wider than the 60 used in
		// showMessagesDialog.
		this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblhome)
				.getLayoutParams().width = ((int) scaleDimension(80));
		this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblhome)
				.getLayoutParams().height = ((int) scaleDimension(30));
		this.resultDialog
				.findViewById(
						com.syvemex.toan.giaitoaninternet.R.id.tblchonbai)
				.getLayoutParams().width = ((int) scaleDimension(80));
		this.resultDialog
				.findViewById(
						com.syvemex.toan.giaitoaninternet.R.id.tblchonbai)
				.getLayoutParams().height = ((int) scaleDimension(30));
		// This lookup returns the same tblchonbai view as before, so the listener goes on the
		// button that was sized above.
		this.lessonButton = ((Button) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblchonbai));

		this.lessonButton.setOnClickListener(new DismissAndOpenRoundLevelFromDialogListener(this));
		this.submitButton = ((Button) this.resultDialog
				.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblhome));

		// The home button opens the main menu through its listener class.
		this.submitButton.setOnClickListener(new OpenMainMenuFromDialogListener(this));
		this.resultDialog.show();
	}

	// Empty AdListener override, so calling it has no effect.
	@Override
	public void b(com.google.ads.Ad ad) {

	}

	

	// show dialog messsage
		protected void showMessagesDialog() {
			// Built when onCreate finds no network. It offers a retry button (tblthulai) and a
			// home button, each 60 by 30 scaled pixels.
			this.resultDialog = new Dialog(this,
					android.R.style.Theme_Translucent);
			this.resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.resultDialog.setCancelable(true);
			this.resultDialog
					.setContentView(com.syvemex.toan.giaitoaninternet.R.layout.dialogmessages);
			this.topNoticeText = ((TextView) this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.thongbaotop));
			this.notice1Text = ((TextView) this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.thongbao1));
			this.notice2Text = ((TextView) this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.thongbao2));
			this.submitButton = ((Button) this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblhome));
			// clearButton holds this dialog's retry button here.
			this.clearButton = ((Button) this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblthulai));
			this.topNoticeText.setTextSize(0, scaleDimension(16.0F));
			this.notice1Text.setTextSize(0, scaleDimension(12.0F));
			this.notice2Text.setTextSize(0, scaleDimension(12.0F));
			this.submitButton.setTextSize(0, scaleDimension(12.0F));
			this.clearButton.setTextSize(0, scaleDimension(12.0F));
			this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblhome)
					.getLayoutParams().width = ((int) scaleDimension(60));
			this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblhome)
					.getLayoutParams().height = ((int) scaleDimension(30));
			this.resultDialog
					.findViewById(
							com.syvemex.toan.giaitoaninternet.R.id.tblthulai)
					.getLayoutParams().width = ((int) scaleDimension(60));
			this.resultDialog
					.findViewById(
							com.syvemex.toan.giaitoaninternet.R.id.tblthulai)
					.getLayoutParams().height = ((int) scaleDimension(30));
			// Found again from the same id, so this is the retry button sized above.
			this.clearButton = ((Button) this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblthulai));

			// Retry goes through RestartGameListener and home through OpenMainMenuListener.
			this.clearButton.setOnClickListener(new RestartGameListener(this));
			this.submitButton = ((Button) this.resultDialog
					.findViewById(com.syvemex.toan.giaitoaninternet.R.id.tblhome));

			this.submitButton.setOnClickListener(new OpenMainMenuListener(this));
			this.resultDialog.show();
		}

	// Empty AdListener override.
	@Override
	public void c(com.google.ads.Ad ad) {

	}

	// Empty AdListener override.
	@Override
	public void d(com.google.ads.Ad ad) {

	}
	// kiem tra ket noi mang
		public boolean isNetworkAvailable() {
			// Checks Wi-Fi, then mobile, then the active network, and returns true at the first
			// one that is connected. It returns false when none is connected.
			try {
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifi != null && wifi.isConnected()) {
					return true;
				}
				NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile != null && mobile.isConnected())
					return true;

				NetworkInfo active = cm.getActiveNetworkInfo();
				if (active != null && active.isConnected())
					return true;
			} catch (Exception e) {
				// On any exception, showNetworkError opens Main and finishes this activity. The
				// method still returns false, so onCreate goes on into its no-network branch.
				showNetworkError();
			}
			return false;
		}

		public void showNetworkError() {
			// toastView must already be inflated. onCreate does that before it calls
			// isNetworkAvailable.
			TextView text = (TextView) toastView.findViewById(R.id.text);
			text.setText("Vui lòng kiểm tra lại mạng!");
			// A new Toast is made on each call and reuses the one inflated toastView, centred
			// vertically and shown for the long duration.
			toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(toastView);
			toast.show();
			// After the toast, the app goes to Main and this game activity finishes.
			Intent i = new Intent(this, Main.class);
			startActivity(i);
			this.finish();
		}
	
	// khoi tao cac thuoc tinh cho man hinh
	void configureViews() {
		((EditText) findViewById(R.id.editxtanswer)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer19_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer19_1)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer19_2)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer20_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer20_1)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer21_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer21_1)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer22_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer22_1)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer23_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer24_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer24_1)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer25_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer25_1)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer26_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer26_1)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer27_0)).setInputType(0);
		((EditText) findViewById(R.id.editxtanswer27_1)).setInputType(0);

		// font chu (full)
		((TextView) findViewById(R.id.txtkyhieu))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer19_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer19_1)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer19_2)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer20_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer20_1)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer21_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer21_1)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer22_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer22_1)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer23_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer24_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer24_1)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer25_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer25_1)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer26_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer26_1)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer27_0)).setTextSize(0,
				scaleDimension(12));
		((TextView) findViewById(R.id.editxtanswer27_1)).setTextSize(0,
				scaleDimension(12));

		// man hinh cho ngang
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnngang19)
				.getLayoutParams().width = ((int) scaleDimension(60));
		// All sizes in configureViews are scaled pixels set on existing layout params during
		// onCreate, before the first layout. The setInputType(0) calls above mean no input type,
		// so the answer fields never open the soft keyboard. Every lookup here uses layout ids, so
		// onCreate has to call configureViews before it replaces the panel and keypad ids with
		// setId.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnngang20)
				.getLayoutParams().width = ((int) scaleDimension(60));
		// layout21 can only be found by its id because the panel ids have not yet been set to 0 at
		// this point.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout21)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout21)
				.getLayoutParams().height = ((int) scaleDimension(40));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnngang21)
				.getLayoutParams().width = ((int) scaleDimension(52));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout22_sub1)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout22_sub1)
				.getLayoutParams().height = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout22_sub2)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout22_sub2)
				.getLayoutParams().height = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnngang22)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout23)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout23)
				.getLayoutParams().height = ((int) scaleDimension(20));
		// layout24 and layout25 are the larger panels, at 100 by 40 and 80 by 40 scaled pixels.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout24)
				.getLayoutParams().width = ((int) scaleDimension(100));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout24)
				.getLayoutParams().height = ((int) scaleDimension(40));

		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout24_sub1)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout24_sub1)
				.getLayoutParams().height = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout25)
				.getLayoutParams().width = ((int) scaleDimension(80));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout25)
				.getLayoutParams().height = ((int) scaleDimension(40));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout26_sub1)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout26_sub1)
				.getLayoutParams().height = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnngang26)
				.getLayoutParams().width = ((int) scaleDimension(70));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout27_sub1)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout27_sub1)
				.getLayoutParams().height = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnngang27)
				.getLayoutParams().width = ((int) scaleDimension(70));

		// The default answer field is 100 by 20. Panel fields are 30 or 50 wide and 17 high.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer)
				.getLayoutParams().width = ((int) scaleDimension(100));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer)
				.getLayoutParams().height = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_0)
				.getLayoutParams().width = ((int) scaleDimension(30));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_1)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_1)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_2)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_2)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer20_0)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer20_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer20_1)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer20_1)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer21_0)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer21_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer21_1)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer21_1)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer22_0)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer22_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer22_1)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer22_1)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer23_0)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer23_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer24_0)
				.getLayoutParams().width = ((int) scaleDimension(30));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer24_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer24_1)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer24_1)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer25_0)
				.getLayoutParams().width = ((int) scaleDimension(30));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer25_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer25_1)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer25_1)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer26_0)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer26_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer26_1)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer26_1)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer27_0)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer27_0)
				.getLayoutParams().height = ((int) scaleDimension(17));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer27_1)
				.getLayoutParams().width = ((int) scaleDimension(50));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer27_1)
				.getLayoutParams().height = ((int) scaleDimension(17));

		// phần đáp án
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtstrdapan))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtfooter))
				.setTextSize(0, scaleDimension(14));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtScore))
				.setTextSize(0, scaleDimension(14));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtScoreNumber))
				.setTextSize(0, scaleDimension(18));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtTime))
				.setTextSize(0, scaleDimension(14));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtTimeNumbser))
				.setTextSize(0, scaleDimension(18));
		// showtop is the top bar that onCreate hides when it falls back to a dialog.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.showtop)
				.getLayoutParams().width = ((int) scaleDimension(120));

		// nut xoa va xac dinh
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.bt_submit))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.bt_clear))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn0))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn1))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn2))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn3))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn4))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn5))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn6))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn7))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn8))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn9))
				.setTextSize(0, scaleDimension(12));

		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn11))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn12))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn13))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn14))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn15))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn17))
				.setTextSize(0, scaleDimension(12));
		((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn18))
				.setTextSize(0, scaleDimension(12));

		// nut

		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnback)
				.getLayoutParams().width = ((int) scaleDimension(30));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnback)
				.getLayoutParams().height = ((int) scaleDimension(30));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnvolume)
				.getLayoutParams().width = ((int) scaleDimension(35));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnvolume)
				.getLayoutParams().height = ((int) scaleDimension(35));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin1)
				.getLayoutParams().width = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin1)
				.getLayoutParams().height = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin2)
				.getLayoutParams().width = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin2)
				.getLayoutParams().height = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin3)
				.getLayoutParams().width = ((int) scaleDimension(20));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin3)
				.getLayoutParams().height = ((int) scaleDimension(20));

		// The question area is 400 by 130 scaled pixels. The question image is capped at 390 by
		// 125 in onCreate, so it fits inside.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layoutquestion)
				.getLayoutParams().width = ((int) scaleDimension(400));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layoutquestion)
				.getLayoutParams().height = ((int) scaleDimension(130));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layoutanswer)
				.getLayoutParams().width = ((int) scaleDimension(400));
		// Only the height of layouttraloi is set. Its width comes from the layout.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.layouttraloi)
				.getLayoutParams().height = ((int) scaleDimension(44));

		// The submit and clear buttons are each 60 by 27.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.bt_submit)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.bt_submit)
				.getLayoutParams().height = ((int) scaleDimension(27));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.bt_clear)
				.getLayoutParams().width = ((int) scaleDimension(60));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.bt_clear)
				.getLayoutParams().height = ((int) scaleDimension(27));

		// Every keypad button, btn0 to btn27, gets the same 34 by 21 size. These lookups use the
		// btn ids, which onCreate later overwrites for btn0 to btn18.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn0)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn0)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn1)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn1)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn2)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn2)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn3)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn3)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn4)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn4)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn5)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn5)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn6)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn6)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn7)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn7)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn8)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn8)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn9)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn9)
				.getLayoutParams().height = ((int) scaleDimension(21));

		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn10)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn10)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn11)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn11)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn12)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn12)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn13)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn13)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn14)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn14)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn15)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn15)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn16)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn16)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn17)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn17)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn18)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn18)
				.getLayoutParams().height = ((int) scaleDimension(21));

		// btn19 to btn27 are the panel-switching buttons and keep their layout ids after onCreate.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn19)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn19)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn20)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn20)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn21)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn21)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn22)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn22)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn23)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn23)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn24)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn24)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn25)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn25)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn26)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn26)
				.getLayoutParams().height = ((int) scaleDimension(21));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn27)
				.getLayoutParams().width = ((int) scaleDimension(34));
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn27)
				.getLayoutParams().height = ((int) scaleDimension(21));

	}

	// Clears the symbol text and every answer field, sets each panel's id to 0, hides every panel
	// and shows the default answer row. This leaves the answer area as onCreate first sets it up.
	public void resetAnswers() {
		// reset cau tra loi
		symbolText.setText("");
		answerEdit.setText("");
		answerEdit19_0.setText("");
		answerEdit19_1.setText("");
		answerEdit19_2.setText("");
		answerEdit20_0.setText("");
		answerEdit20_1.setText("");
		answerEdit21_0.setText("");
		answerEdit21_1.setText("");
		answerEdit22_0.setText("");
		answerEdit22_1.setText("");
		answerEdit23_0.setText("");
		answerEdit24_0.setText("");
		answerEdit24_1.setText("");
		answerEdit25_0.setText("");
		answerEdit25_1.setText("");
		answerEdit26_0.setText("");
		answerEdit26_1.setText("");
		answerEdit27_0.setText("");
		answerEdit27_1.setText("");

		// Repeats the id reset from onCreate, so any id a panel listener gave a panel is cleared
		// back to 0.
		questionLayout19.setId(0);
		questionLayout20.setId(0);
		questionLayout21.setId(0);
		questionLayout22.setId(0);
		questionLayout23.setId(0);
		questionLayout24.setId(0);
		questionLayout25.setId(0);
		questionLayout26.setId(0);
		questionLayout27.setId(0);
		// With every panel hidden and the default row visible, only answerEdit is on screen.
		defaultLayout.setVisibility(View.VISIBLE);
		questionLayout19.setVisibility(View.GONE);
		questionLayout20.setVisibility(View.GONE);
		questionLayout21.setVisibility(View.GONE);
		questionLayout22.setVisibility(View.GONE);
		questionLayout23.setVisibility(View.GONE);
		questionLayout24.setVisibility(View.GONE);
		questionLayout25.setVisibility(View.GONE);
		questionLayout26.setVisibility(View.GONE);
		questionLayout27.setVisibility(View.GONE);

	}

	// Sets up the screen, then takes one of three paths. With no network it shows the retry
	// dialog. With no questions, or none that parse, it cancels the timer and shows the question
	// dialog. Otherwise it shows one random question and attaches the submit, volume and back
	// listeners.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamedinhnui);
		LayoutInflater inflater = getLayoutInflater();
		// toastView is inflated here, before the network check, because that check can call
		// showNetworkError.
		toastView = inflater.inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		density = getApplication().getResources().getDisplayMetrics().density;
		footerText = (TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtfooter);
		contentFrame = (FrameLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.frameall);
		// The score effect frame stays hidden until showScore makes it visible.
		contentFrame.setVisibility(View.GONE);
		// bringToFront draws these views above their siblings. frameall comes second, so the score
		// effect ends up above the question overlay.
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtShowQuestion)
				.bringToFront();
		findViewById(com.syvemex.toan.giaitoaninternet.R.id.frameall)
				.bringToFront();
		// chinh anhr
		configureViews();
		// The submit button gets its listener only at the end of the success path, so it does
		// nothing on the dialog paths.
		submitAnswerButton = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.bt_submit);
		clearAnswerButton = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.bt_clear);

		// cau hoi cong den dinh nui
		answerLayout = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layouttraloi);
		defaultLayout = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layoutdefault);
		symbolText = (TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtkyhieu);
		questionLayout19 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout19);
		questionLayout20 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout20);
		questionLayout21 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout21);
		questionLayout22 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout22);
		questionLayout23 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout23);
		questionLayout24 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout24);
		questionLayout25 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout25);
		questionLayout26 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout26);
		questionLayout27 = (LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layout27);
		// Every alternative panel starts hidden, so only the default row is shown at first.
		questionLayout19.setVisibility(View.GONE);
		questionLayout20.setVisibility(View.GONE);
		questionLayout21.setVisibility(View.GONE);
		questionLayout22.setVisibility(View.GONE);
		questionLayout23.setVisibility(View.GONE);
		questionLayout24.setVisibility(View.GONE);
		questionLayout25.setVisibility(View.GONE);
		questionLayout26.setVisibility(View.GONE);
		questionLayout27.setVisibility(View.GONE);
		// configureViews has already done its lookups by layout id. From here on, R.id.layout19 to
		// R.id.layout27 no longer find these panels.
		questionLayout19.setId(0);
		questionLayout20.setId(0);
		questionLayout21.setId(0);
		questionLayout22.setId(0);
		questionLayout23.setId(0);
		questionLayout24.setId(0);
		questionLayout25.setId(0);
		questionLayout26.setId(0);
		questionLayout27.setId(0);

		// ep kieu chu
		answerEdit = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer);
		answerEdit19_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_0);
		answerEdit19_1 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_1);
		answerEdit19_2 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer19_2);
		answerEdit20_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer20_0);
		answerEdit20_1 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer20_1);
		answerEdit21_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer21_0);
		answerEdit21_1 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer21_1);
		answerEdit22_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer22_0);
		answerEdit22_1 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer22_1);
		answerEdit23_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer23_0);
		answerEdit24_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer24_0);
		answerEdit24_1 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer24_1);
		answerEdit25_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer25_0);
		answerEdit25_1 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer25_1);
		answerEdit26_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer26_0);
		answerEdit26_1 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer26_1);
		answerEdit27_0 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer27_0);
		answerEdit27_1 = (EditText) findViewById(com.syvemex.toan.giaitoaninternet.R.id.editxtanswer27_1);

		// nhan vien nut
		numberButton0 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn0);
		numberButton1 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn1);
		numberButton2 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn2);
		numberButton3 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn3);
		numberButton4 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn4);
		numberButton5 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn5);
		numberButton6 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn6);
		numberButton7 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn7);
		numberButton8 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn8);
		numberButton9 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn9);
		numberButton10 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn10);
		numberButton11 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn11);
		numberButton12 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn12);
		numberButton13 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn13);
		numberButton14 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn14);
		numberButton15 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn15);
		numberButton16 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn16);
		numberButton17 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn17);
		numberButton18 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn18);
		numberButton19 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn19);
		numberButton20 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn20);
		numberButton21 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn21);
		numberButton22 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn22);
		numberButton23 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn23);
		numberButton24 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn24);
		numberButton25 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn25);
		numberButton26 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn26);
		numberButton27 = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btn27);

		// Each of these buttons now has an id equal to its own number, 0 to 18, which replaces its
		// layout id.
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
		// Buttons 19 to 27 each open one panel through their own listener class, so adding a panel
		// means adding both a button and a class.
		numberButton19.setOnClickListener(new ShowPanel19Listener(this)); // ngang1
		numberButton20.setOnClickListener(new SwitchPanelListener(this)); // ngang2
		numberButton21.setOnClickListener(new SwitchPanelListener2(this)); // ngang 3
		numberButton22.setOnClickListener(new ShowPanel22Listener(this)); // ngang4
		numberButton23.setOnClickListener(new ShowPanel23Listener(this)); // ngang5
		numberButton24.setOnClickListener(new ShowPanel24Listener(this)); // ngang6
		numberButton25.setOnClickListener(new ShowPanel25Listener(this));
		numberButton26.setOnClickListener(new ShowPanel26Listener(this));
		numberButton27.setOnClickListener(new DinhNuiPanelClickListener(this));
		// Keypad buttons 0 to 18 each get their own listener class that appends that button's
		// digit or symbol.
		numberButton0.setOnClickListener(new AppendDigitListener(this));
		numberButton1.setOnClickListener(new DigitButtonHandler(this));
		numberButton2.setOnClickListener(new DigitButtonListener(this));
		numberButton3.setOnClickListener(new DigitKeyHandler(this));
		numberButton4.setOnClickListener(new DigitKeyListener(this));
		numberButton5.setOnClickListener(new NumpadClickListener(this));
		numberButton6.setOnClickListener(new NumpadKeyListener(this));
		numberButton7.setOnClickListener(new NuiDigit7Listener(this));
		numberButton8.setOnClickListener(new NuiDigit8Listener(this));
		numberButton9.setOnClickListener(new NuiDigit9Listener(this));
		numberButton10.setOnClickListener(new AppendXListener(this));
		numberButton11.setOnClickListener(new AppendMinusListener(this));
		numberButton12.setOnClickListener(new AppendSemicolonListener(this));
		numberButton13.setOnClickListener(new AppendColonListener(this));
		numberButton14.setOnClickListener(new AppendGreaterThanListener(this));
		numberButton15.setOnClickListener(new AppendLessThanListener(this));
		numberButton16.setOnClickListener(new AppendPlusListener(this));
		numberButton17.setOnClickListener(new AppendEqualsListener(this));
		numberButton18.setOnClickListener(new AppendDotListener(this));

		// The clear button is wired on every path, including those that end in a dialog.
		clearAnswerButton.setOnClickListener(new ClearAllListener(this));
		// am thanh
		volumeButton = (Button) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnvolume);
		// The players are created before the network check, so onDestroy has all four to release
		// on every path.
		rightAnswerSound = MediaPlayer.create(this, R.raw.rightans);
		wrongAnswerSound = MediaPlayer.create(this, R.raw.wrongans);
		loseSound = MediaPlayer.create(this, R.raw.lose);
		winSound = MediaPlayer.create(this, R.raw.win);
		// A missing "volume" preference reads as 0. Only 1 shows the high-volume icon, and any
		// other value shows the muted icon.
		volumeLevel = getSavedInt("volume");

		// hinh ảnh
		if (volumeLevel == 1) {
			volumeButton
					.setBackgroundResource(com.syvemex.toan.giaitoaninternet.R.drawable.audio_volume_high);
		} else
			volumeButton
					.setBackgroundResource(com.syvemex.toan.giaitoaninternet.R.drawable.audio_volume_muted);

		backImage = (ImageView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.btnback);
		// The rotate animation comes from a drawable resource id passed to
		// AnimationUtils.loadAnimation.
		rotateAnimation = AnimationUtils.loadAnimation(this,
				com.syvemex.toan.giaitoaninternet.R.drawable.rotate);

		coin1Image = ((ImageView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin1));
		coin2Image = ((ImageView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin2));
		coin3Image = ((ImageView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.imgcoin3));
		scoreNumberText = ((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtScoreNumber));
		timeNumberText = ((TextView) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtTimeNumbser));
		showQuestionLayout = ((LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.txtShowQuestion));
		topLayout = ((LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.showtop));
		// Same view as backImage, looked up again from btnback.
		backIcon = (ImageView) findViewById(R.id.btnback);

		// The starting intent has to carry a Progress under "objexam". Without it
		// getSerializableExtra returns null and the getRound call below throws.
		examInfo = (Progress) getIntent().getSerializableExtra("objexam");

		// thong tin bai quiz
		examId = examInfo.getRound();
		// The score slot holds the round number ("vòng" in the footer, the level folder in basePath),
		// not a count of correct answers.
		block = examInfo.getBlock();
		roundNumber = examInfo.getScore();

		// For block 3 and round 5 the footer reads "Lớp 3 vòng 5".
		footerText.setText("Lớp " + block + " vòng " + roundNumber);

		// On the no-network path there is no timer and no question. The HUD is hidden and the
		// retry dialog is shown instead.
		if (!isNetworkAvailable()) {
			topLayout.setVisibility(View.INVISIBLE);
			coin1Image.setVisibility(View.INVISIBLE);
			coin2Image.setVisibility(View.INVISIBLE);
			coin3Image.setVisibility(View.INVISIBLE);
			volumeButton.setVisibility(View.INVISIBLE);
			backIcon.setVisibility(View.INVISIBLE);
			showQuestionLayout.setVisibility(View.INVISIBLE);
			topLayout.setVisibility(View.INVISIBLE);
			showMessagesDialog();// goi dialog
		} else {

			// Twenty minutes with one-second ticks. It starts before the settings and question
			// fetches below, so time spent on them counts against the limit.
			countDownTimer = new GameDinhNuiCountDownTimer(this, 1200000L, 1000L);
			countDownTimer.start(); // start countdown scheduler

			// lay duong dan
			String settingsText = AppUtils.fetchRemoteText();
			String strDomain = "";
			try {
				JSONObject jsonObj = new JSONObject(settingsText);
				JSONObject objDomain = jsonObj.getJSONObject("domain");
				strDomain = objDomain.getString("media-path");
			} catch (JSONException e) {

			}

			// pos1's id and visible values are read but then overwritten by pos2's, so only pos2's
			// visible flag decides whether an ad may load.
			try {
				JSONObject jsonObj = new JSONObject(settingsText);
				JSONObject listAds = jsonObj.getJSONObject("listads");
				int k = 0;

				JSONObject objpos1 = listAds.getJSONObject("pos1");
				String id = objpos1.getString("id");
				Boolean vi = objpos1.getBoolean("visible");
				JSONObject objpos2 = listAds.getJSONObject("pos2");
				id = objpos2.getString("id");
				vi = objpos2.getBoolean("visible");
				if(vi == true)
				{
						// Math.random() × 6 lies in [0, 6), so k is a whole number from 1 to 6. A
						// draw of 0.55 gives 3.3 + 1 = 4.3, so k = 4 and an ad loads, a one-in-six
						// chance.
						k = (int) ((Math.random() * 6) + 1);
					// neu trung ma thoa man quang cao nao (visisble= true) thi show quang cao
					if (k == 4) {				
						// adView is set only here. onReceiveAd compares against it before showing
						// the ad.
						adView = new com.google.ads.InterstitialAd(this,
								"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); // quang cao dong
						com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
						adView.loadAd(adRequest);
						adView.setAdListener(this);
					}

				}

			} catch (Exception e) {
			}

			// basePath below is the media-path followed by, for block 3, examId 2 and roundNumber 5,
			// "lop3/Game2/level5/". Each question's subject is appended to it to form the image
			// path.
			WebService web = new WebService();

			// duwogn dang
			basePath = strDomain + "lop" + block + "/" + "Game" + examId
					+ "/level" + roundNumber + "/";

			placeholder = R.drawable.ic_launcher;
			// The request uses the same round, block and examId as basePath. A null result means
			// no data and leads to the question dialog.
			String objQuestion = web.getPracticeGameData(roundNumber, block, examId);

			imageLoader = new ImageLoader(getApplicationContext());
			QuestionParser questionParser = new QuestionParser();
			// khong co duwx lieu
			if (objQuestion == null) {
				countDownTimer.cancel();
				topLayout.setVisibility(View.INVISIBLE);
				coin1Image.setVisibility(View.INVISIBLE);
				coin2Image.setVisibility(View.INVISIBLE);
				coin3Image.setVisibility(View.INVISIBLE);
				volumeButton.setVisibility(View.INVISIBLE);
				backIcon.setVisibility(View.INVISIBLE);
				showQuestionLayout.setVisibility(View.INVISIBLE);
				topLayout.setVisibility(View.INVISIBLE);
				showQuestionDialog();
			} else {

				try {
					// If parsing throws, questionList is left as it was and questionCount stays 0,
					// so the empty check below catches both failure and an empty list.
					questionList = questionParser.parseQuestions(objQuestion);
					questionCount = questionList.size();
				} catch (Exception ex) {
				}
				// No question read, by a parse failure or an empty list, is shown as no data.
				if (questionCount == 0) {
					countDownTimer.cancel();
					topLayout.setVisibility(View.INVISIBLE);
					coin1Image.setVisibility(View.INVISIBLE);
					coin2Image.setVisibility(View.INVISIBLE);
					coin3Image.setVisibility(View.INVISIBLE);
					volumeButton.setVisibility(View.INVISIBLE);
					backIcon.setVisibility(View.INVISIBLE);
					showQuestionLayout.setVisibility(View.INVISIBLE);
					showQuestionDialog();
					// Returning here skips the image and the submit, volume and back listeners.
					return;
				}
				// After the shuffle, randomIndex is (int)(Math.random() × questionCount), because
				// the +1 and −1 cancel. With 10 questions and a draw of 0.37 it is 3, and it
				// always lies between 0 and questionCount − 1.
				Collections.shuffle(questionList); // troon bo cau

				// lay 1 cau hoi random tu danh sach
				randomIndex = (int) (Math.random() * (questionCount - 1 + 1)) + 1 - 1;

				questionFrame = ((LinearLayout) findViewById(com.syvemex.toan.giaitoaninternet.R.id.layoutquestion));
				// The question image and its centred container are built in code and added to the
				// layoutquestion frame, not taken from the layout.
				questionImage = new ImageView(this);
			
				
				questionContainer = new LinearLayout(this);
				questionContainer.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);// width, height
				// tam theo xy
				imageParams.gravity = Gravity.CENTER;
				// tao 1 anh trong mang cau hoi
				questionImage.setLayoutParams(imageParams);
				// Capped at 390 by 125 scaled pixels, inside the 400 by 130 question frame that
				// configureViews sets.
				questionImage.setMaxWidth((int) (scaleDimension(390)));
				questionImage.setMaxHeight((int) (scaleDimension(125)));
				// ImageLoader gets the full URL, the placeholder, the target view and the density.
				// For subject s the URL is basePath followed by s.
				imageLoader.displayImage(basePath
						+ ((Question) (questionList.get(randomIndex)))
								.getSubject(), placeholder, questionImage, density);

				// The container's view id carries the chosen question's index.
				questionContainer.setId(((Question) (questionList
						.get(randomIndex))).getIndex());
				questionContainer.addView(questionImage);
				questionFrame.addView(questionContainer); // them du lieu network

				// Click listener....
				submitAnswerButton.setOnClickListener(new SubmitAnswerListener(this));
				volumeButton.setOnClickListener(new GameDinhNuiVolumeListener(this));
				backIcon.setOnClickListener(new GameDinhNuiBackListener(this));

			}// het else khong co du lieu tu mang
		}// het ket noi mang
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// countDownTimer is null when onCreate took the no-network branch, so it is only cancelled
		// when it exists.
		if (countDownTimer != null) countDownTimer.cancel();
		// The players were created in onCreate on every path, so all four are released here.
		rightAnswerSound.release();
		wrongAnswerSound.release();
		loseSound.release();
		winSound.release();
		// The layout must contain a view with id root. Its whole tree is unhooked from drawables
		// and emptied.
		clearViewTree(findViewById(com.syvemex.toan.giaitoaninternet.R.id.root));
		// System.gc only asks the runtime to collect and does not wait for it.
		System.gc();
	}

	// Runnable entry point. It leaves the game through goToRoundLevel, which opens
	// LayoutRoundLevel and finishes this activity.
	@Override
	public void run() {
		goToRoundLevel();
	}

}
