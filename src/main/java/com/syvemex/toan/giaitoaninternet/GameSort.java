/*
 * Runs one round of a grid-picking game. onCreate reads class, game type and round from the
 * incoming Progress, checks connectivity, and fetches a remote config that gives an image base
 * path and may trigger an interstitial ad. It then downloads the round's data and parses it into
 * questions. The questions are split by level into three shuffled pools, and a per-level number is
 * taken from each. The merged list is shuffled again and laid out row by row as clickable image
 * cells in a TableLayout. Taps go to one shared listener, a 1200000 ms countdown runs, and
 * failures hide the board and show a dialog. Results are stored in default SharedPreferences under
 * keys built from class and round.
 */
package com.syvemex.toan.giaitoaninternet;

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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppUtils;
import app.media.ImageLoader;
import app.media.Progress;
import app.media.WebService;
import app.exam.examinate.Examinate;
import app.exam.examinate.ExamQuestion;
import app.exam.examinate.ExamQuestionAlt;
import app.exam.examinate.ExamQuestionExtra;
import app.exam.examinate.ExamQuestionSpare;
import app.exam.examinate.ExaminateParser;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/**
 * The Runnable side lets the activity be handed to a scheduler; run leads to goToRoundLevel, which
 * shuts the scheduler field down.
 */
public class GameSort extends SubScreenActivity implements AdListener, Runnable {
	String title;

	String doneLabel = "Làm xong";
	int screenWidth, screenHeight;
	/**
	 * One listener instance is attached to every grid cell; each cell's view id is set in onCreate
	 * to the index of the question it shows.
	 */
	private View.OnClickListener cellClickListener = new GameSortAnswerListener(this);
	Progress examInfo;
	/**
	 * gameType, classNumber and round come from the Progress extra; timeLimit, rowCount and
	 * columnCount come from the first parsed Examinate. pickedCount, userScore and errorCount
	 * start at zero and are not changed in this file.
	 */
	int gameType, classNumber, round, timeLimit, rowCount = 0,
			columnCount = 0, pickedCount = 0, userScore = 0;
	int finished = 0, maxErrors = 0, errorCount = 0;
	/**
	 * Number of level 0, level 1 and level 2 questions drawn into a round. If a count is larger
	 * than its pool, the get in the draw loop throws and the outer catch runs showNetworkError.
	 */
	int firstTypeCount=0,secondTypeCount=0,thirdTypeCount=0;
	
	FrameLayout frameAll;
	/**
	 * Float density passed to ImageLoader; the int field density below holds a truncated copy.
	 */
	float displayDensity = 0.0f;
	LinearLayout questionLayout, topLayout;
	/**
	 * questionList holds the parsed Examinate headers, and only element 0 is read. gameQuestions
	 * first holds every parsed question, then is emptied and refilled with the drawn selection.
	 */
	ArrayList questionList = null;
	ArrayList gameQuestions = null;
	/**
	 * Grid order index of each cell, from 0 up to rowCount*columnCount-1, added in the same order
	 * the cells are created.
	 */
	ArrayList positions = new ArrayList();
	/**
	 * Per-level pools filled by the level split in onCreate and shuffled before the first N of
	 * each are taken.
	 */
	ArrayList firstTypeItems = new ArrayList();
	ArrayList secondTypeItems = new ArrayList();
	ArrayList thirdTypeItems = new ArrayList();
	ExamQuestion question;
	TextView timeText, scoreText, timeDialogText;
	TextView topNoticeText, gameOverText, scoreDialogText;
	TextView notice1Text, notice2Text, footerText;
	Button dialogLessonButton, lessonTableButton, homeButton, replayButton;
	Button volumeButton;
	/**
	 * Shared by showFinishDialog, showQuestionDialog and showMessagesDialog; each call overwrites
	 * it, along with the notice and button fields.
	 */
	Dialog dialog;
	ImageView coinImage1, coinImage2,coinImage3, backImage;
	/**
	 * showFinishDialog takes its own timeLeft parameter, which shadows this field inside that
	 * method.
	 */
	long timeLeft;
	AnimationDrawable scoreAnimation;
	Animation rotateAnimation;
	/**
	 * Created as the last step of a successful onCreate, so it stays null on every early return;
	 * onDestroy checks for that.
	 */
	CountDownTimer countDownTimer;
	int density;
	int densityDpi;
	MediaPlayer rightSound, wrongSound, winSound, loseSound;
	/**
	 * 1 means sound on. readIntPref returns 0 for a missing "volume" key, so before anything
	 * stores that key the muted icon is shown.
	 */
	int turnSoundOn = 1;
	private InterstitialAd interstitialAd;
	/**
	 * Not assigned in this file. goToRoundLevel calls shutdown on it, so it has to be set before
	 * that method runs.
	 */
	ScheduledExecutorService scheduler;

	/**
	 * Stores classNumber and round back into examInfo and passes it under the same "objexam" key
	 * that onCreate reads. finish keeps the back button from returning to this round.
	 */
	private void goToRoundLevel() {
		scheduler.shutdown();
		examInfo.setBlock(classNumber);
		examInfo.setScore(round);

		Intent intent = new Intent(GameSort.this, LayoutRoundLevel.class);
		intent.putExtra("objexam", examInfo);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Scales a size designed for a 540 px longest side to this screen's longest side, so
	 * orientation does not matter. Example: on 1080x1920, scale(16) = 16*1920/540 ≈ 56.9 px.
	 */
	float scale(float max) {
		float jmax = Math.max(getResources().getDisplayMetrics().widthPixels,
		getResources().getDisplayMetrics().heightPixels);
		
		return 	max*jmax/540;
	}
	/**
	 * Returns 0 when the key has never been stored.
	 */
	public int readIntPref(String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		return prefs.getInt(key, 0);
	}
	/**
	 * Reveals the overlay hidden in onCreate and plays the score frame animation over the number.
	 * The stop then start restarts the animation from its first frame, because start on an
	 * AnimationDrawable that is already running does nothing.
	 */
	void showScore(int score){
		frameAll.setVisibility(View.VISIBLE);
		
        scoreAnimation=(AnimationDrawable)getResources().getDrawable(R.drawable.score);  
        ImageView imageview=(ImageView)findViewById(R.id.effectscore);  
        imageview.setImageDrawable(scoreAnimation); 
        scoreAnimation.start();
		
		TextView scoreAnimationText=(TextView)findViewById(R.id.txtScoreNumber);
		scoreAnimationText.setText(""+score);
		scoreAnimation.stop();
		scoreAnimation.start();
	}
	/**
	 * Shows the result dialog and stores score and elapsed seconds for this class and round.
	 * Elapsed time counts against the 1200000 ms the timer starts with. Example: timeLeft 1140000
	 * gives (1200000-1140000)/1000 = 60, plus 1, for 61 seconds.
	 */
	protected void showFinishDialog(int score, long timeLeft, String message,
			int finished) {

		// Elapsed time in seconds
		long answerSeconds = 1 + (1200000 - timeLeft) / 1000;

		dialog = new Dialog(GameSort.this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog);
		topNoticeText = (TextView) dialog.findViewById(R.id.thongbaotop);
		gameOverText = (TextView) dialog.findViewById(R.id.txtgameover);
		scoreDialogText = (TextView) dialog.findViewById(R.id.txtScoreShow);
		timeDialogText = (TextView) dialog.findViewById(R.id.txtTimeShow);
		gameOverText.setText(message);
		scoreDialogText.setText("Điểm:" + score);
		timeDialogText.setText("Thời gian: " + answerSeconds + " giây");

		topNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(16));
		gameOverText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		scoreDialogText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		timeDialogText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));

		// Keys join class and round, so class 3, round 5 gives "diembai13:5" and
		// "thoigianbai13:5". Each finish overwrites the stored value for that round.
		saveInt("diembai1" + classNumber + ":" + this.round, score);
		saveLong("thoigianbai1" + classNumber + ":" + this.round,answerSeconds);

		dialogLessonButton = (Button) dialog.findViewById(R.id.btnchonbai);
		dialogLessonButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		// The button is 70x35 in the 540-based units of scale, sized together with its text.
		dialog.findViewById(R.id.btnchonbai).getLayoutParams().width = (int) (scale(70));
		dialog.findViewById(R.id.btnchonbai).getLayoutParams().height = (int) (scale(35));

		dialogLessonButton.setOnClickListener(new GameSortLevelListener(this));
		dialog.show();

	}

	// Interstital advertisements
	@Override
	public void onReceiveAd(Ad ad) {
		// Only the interstitial created in onCreate is shown, and it appears as soon as it has
		// loaded. When no ad was created, the field is null and any other ad is ignored.
		if (ad == interstitialAd) {
			interstitialAd.show();			
		}
	}

	/**
	 * A failed ad load is ignored and the game continues. The single-letter callbacks below exist
	 * only to satisfy the listener interface.
	 */
	@Override
	public void onFailedToReceiveAd(Ad d, AdRequest.ErrorCode arg1) {
		
	}

	@Override
	public void b(Ad d) {
	}

	@Override
	public void c(Ad d) {
	}

	@Override
	public void d(Ad d) {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) countDownTimer.cancel();
		for (MediaPlayer player : new MediaPlayer[] { rightSound, wrongSound, winSound, loseSound })
			if (player != null) player.release();
	}

	@Override
	public void run() {
		goToRoundLevel();
	}
	/**
	 * Returns true if Wi-Fi, mobile or the active network reports connected, checked in that
	 * order. Any exception from these calls runs showNetworkError, which starts Main and finishes
	 * this activity, and false is then returned.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiNetwork != null && wifiNetwork.isConnected()) {
				return true;
			}
			
			NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileNetwork != null && mobileNetwork.isConnected()) {
				return true;
			}
	
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				return true;
			}	
		} catch (Exception e) {
			showNetworkError();
		}
		return false;
	}
	
	/**
	 * Leaves the game: a long toast, then Main is started and this activity is finished.
	 */
	public void showNetworkError() {
				
		Toast.makeText(getApplicationContext(), "Vui lòng kiểm tra lại mạng!", Toast.LENGTH_LONG).show();
		startActivity(new Intent(GameSort.this, Main.class));
		finish();
	}
	
	/**
	 * Replaces the shared dialog field. Buttons are sized with scale so they scale like the text.
	 */
	protected void showQuestionDialog( ) {
		dialog = new Dialog(GameSort.this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogquestion);
		topNoticeText = (TextView) dialog.findViewById(R.id.thongbaotop);
		notice1Text = (TextView) dialog.findViewById(R.id.thongbao1);
		notice2Text = (TextView) dialog.findViewById(R.id.thongbao2);
		
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		lessonTableButton = (Button) dialog.findViewById(R.id.tblchonbai);

		topNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(16));
		notice1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		notice2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		homeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		lessonTableButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));

		dialog.findViewById(R.id.tblhome).getLayoutParams().width = (int) (scale(80));
		dialog.findViewById(R.id.tblhome).getLayoutParams().height = (int) (scale(30));
		
		dialog.findViewById(R.id.tblchonbai).getLayoutParams().width = (int) (scale(80));
		dialog.findViewById(R.id.tblchonbai).getLayoutParams().height = (int) (scale(30));

		lessonTableButton = (Button) dialog.findViewById(R.id.tblchonbai);
		// The level-table button dismisses the dialog through its listener; the home button gets a
		// separate listener.
		lessonTableButton.setOnClickListener(new GameSortLevelDismissListener(this));
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		homeButton.setOnClickListener(new GameSortHomeListener(this));
		dialog.show();
	}
	/**
	 * Shown when isNetworkAvailable fails. It offers a retry button that restarts the game and a
	 * home button.
	 */
	protected void showMessagesDialog( ) {
		dialog = new Dialog(GameSort.this, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogmessages);
		topNoticeText = (TextView) dialog.findViewById(R.id.thongbaotop);
		notice1Text = (TextView) dialog.findViewById(R.id.thongbao1);
		notice2Text = (TextView) dialog.findViewById(R.id.thongbao2);
		
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		replayButton = (Button) dialog.findViewById(R.id.tblthulai);

		topNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(16));
		notice1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		notice2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		homeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		replayButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));

		dialog.findViewById(R.id.tblhome).getLayoutParams().width = (int) (scale(60));
		dialog.findViewById(R.id.tblhome).getLayoutParams().height = (int) (scale(30));
		
		dialog.findViewById(R.id.tblthulai).getLayoutParams().width = (int) (scale(60));
		dialog.findViewById(R.id.tblthulai).getLayoutParams().height = (int) (scale(30));
		replayButton = (Button) dialog.findViewById(R.id.tblthulai);
		replayButton.setOnClickListener(new GameSortRestartListener(this));
		homeButton = (Button) dialog.findViewById(R.id.tblhome);
		homeButton.setOnClickListener(new GameSortExitHomeListener(this));
		dialog.show();
	}
	/**
	 * Scales the header, footer, back and volume buttons and the coin icons through scale. It runs
	 * only when onCreate reaches its end, so the early-return paths skip it.
	 */
	void adjustLayout(){
		findViewById(R.id.showtop).getLayoutParams().width = (int) (scale(110));
		
		((TextView) findViewById(R.id.txtfooter)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(14));
	    ((TextView) findViewById(R.id.txtScore)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(14));
	    ((TextView) findViewById(R.id.txtScoreNumber)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(18));
	    ((TextView) findViewById(R.id.txtTime)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(14));
	    ((TextView) findViewById(R.id.txtTimeNumbser)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(18));
	    
	    
	    findViewById(R.id.btnback).getLayoutParams().width = (int) (scale(30));
		findViewById(R.id.btnback).getLayoutParams().height = (int) (scale(30));
		findViewById(R.id.btnvolume).getLayoutParams().width = (int) (scale(35));
		findViewById(R.id.btnvolume).getLayoutParams().height = (int) (scale(35));
		findViewById(R.id.imgcoin1).getLayoutParams().width = (int) (scale(20));
		findViewById(R.id.imgcoin1).getLayoutParams().height = (int) (scale(20));
		findViewById(R.id.imgcoin2).getLayoutParams().width = (int) (scale(20));
		findViewById(R.id.imgcoin2).getLayoutParams().height = (int) (scale(20));
		findViewById(R.id.imgcoin3).getLayoutParams().width = (int) (scale(20));
		findViewById(R.id.imgcoin3).getLayoutParams().height = (int) (scale(20));
		
	}
	
	/**
	 * commit writes synchronously before returning; saveLong below works the same way.
	 */
	public void saveInt(String key, int value) {
		SharedPreferences.Editor preferences = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		preferences.putInt(key, value);
		preferences.commit();
	}

	/**
	 * The value is a boxed Long; the long passed in by showFinishDialog is autoboxed, and a null
	 * would throw when unboxed by putLong.
	 */
	public void saveLong(String key, Long value) {
		SharedPreferences.Editor preferences = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		preferences.putLong(key, value);
		preferences.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamesort);
		displayDensity = getApplication().getResources().getDisplayMetrics().density;
		
		
		frameAll=(FrameLayout)findViewById(R.id.frameall);
		// Hidden until showScore reveals it.
		frameAll.setVisibility(View.GONE);
		footerText = (TextView) findViewById(R.id.txtfooter);
		// Both views are raised above the grid. frameall is raised last, so the score overlay ends
		// up above the question area.
		findViewById(R.id.txtShowQuestion).bringToFront();
		findViewById(R.id.frameall).bringToFront();
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The cast truncates, so a density of 1.5 becomes 1; displayDensity keeps the exact
			// float.
			density = (int) metrics.density;
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			densityDpi = metrics.densityDpi;

			timeText = (TextView) findViewById(R.id.txtTimeNumbser);
			scoreText = (TextView) findViewById(R.id.txtScoreNumber);
		
			coinImage1 = (ImageView) findViewById(R.id.imgcoin1);
			coinImage2 = (ImageView) findViewById(R.id.imgcoin2);
			coinImage3 = (ImageView) findViewById(R.id.imgcoin3);
			backImage = (ImageView) findViewById(R.id.btnback);
			rotateAnimation= AnimationUtils.loadAnimation(this,R.drawable.rotate);
			
			questionLayout = (LinearLayout) findViewById(R.id.txtShowQuestion);
			topLayout = (LinearLayout) findViewById(R.id.showtop);
			volumeButton = (Button) findViewById(R.id.btnvolume);
			
			rightSound = MediaPlayer.create(GameSort.this, R.raw.rightans);
			wrongSound = MediaPlayer.create(GameSort.this, R.raw.wrongans);
			loseSound = MediaPlayer.create(GameSort.this, R.raw.lose);
			winSound = MediaPlayer.create(GameSort.this, R.raw.win);
			
			// The stored "volume" value decides which icon the volume button starts with.
			turnSoundOn = readIntPref("volume");
			if (turnSoundOn==1) {
				volumeButton.setBackgroundResource(R.drawable.audio_volume_high);				
			} else {
				volumeButton.setBackgroundResource(R.drawable.audio_volume_muted);
			}

			// The Progress fields map crosswise: getRound feeds gameType, getBlock feeds
			// classNumber and getScore feeds round. goToRoundLevel writes them back the same way.
			examInfo = (Progress) getIntent().getSerializableExtra("objexam");
			gameType = examInfo.getRound();
			classNumber = examInfo.getBlock();
			round = examInfo.getScore();
			footerText.setText("Lớp "+classNumber+" vòng "+round);
			
			// With no network, every control is hidden and the messages dialog is shown. The
			// return skips the back listener, the downloads and the timer.
			if (!isNetworkAvailable()) {
				topLayout.setVisibility(View.INVISIBLE);
				coinImage1.setVisibility(View.INVISIBLE);
				coinImage2.setVisibility(View.INVISIBLE);
				coinImage3.setVisibility(View.INVISIBLE);
				volumeButton.setVisibility(View.INVISIBLE);
				backImage.setVisibility(View.INVISIBLE);
				questionLayout.setVisibility(View.INVISIBLE);
				topLayout.setVisibility(View.INVISIBLE);
				
				showMessagesDialog();
				return;
			}
			// The back listener is attached only after connectivity has passed.
			backImage.setOnClickListener(new GameSortBackListener(this));
			
			// The remote config gives the media base path and the ad settings. A JSONException
			// anywhere below leaves baseUrl as set so far and skips the ad entirely.
			String getContent= AppUtils.fetchRemoteText();
			String baseUrl="";
			try {   
	    		JSONObject json = new JSONObject(getContent);	
	    		baseUrl= json.getJSONObject("domain").getString("media-path");
	    					
	    		JSONObject adListObject = json.getJSONObject("listads");
	    		JSONObject pos2Object = adListObject.getJSONObject("pos2");
	    		String adId = pos2Object.getString("id");
	    		boolean adVisible = Boolean.valueOf(pos2Object.getBoolean("visible"));
				if (adVisible) {
					// 1 in 6 chance to show ad
					int showAds = ((int)(Math.random() * 6) + 1);
					
					// Math.random()*6 lies in [0,6), the cast gives 0 to 5, and adding 1 gives 1
					// to 6. Only the value 4 creates and loads the interstitial.
					if (showAds == 4) {
						interstitialAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
						AdRequest adreq = new AdRequest();
				        interstitialAd.loadAd(adreq);
						interstitialAd.setAdListener(this);
					}
				}

	    	} catch (JSONException e) { }
			
    		// Image folder per class, game and round. Example: class 3, gameType 2, round 5 gives
    		// "lop3/Game2/level5/" appended to the media path. If the config JSON failed before
    		// media-path, this stays relative.
    		baseUrl+="lop"+classNumber+"/Game"+gameType+"/"+"level"+round+"/";

			// The argument order is round, class, gameType. A null result shows the question
			// dialog instead of the board.
			String source = new WebService().getPracticeGameData(round,classNumber, gameType);
			
			if (source==null) {
				topLayout.setVisibility(View.INVISIBLE);
				coinImage1.setVisibility(View.INVISIBLE);
				coinImage2.setVisibility(View.INVISIBLE);
				coinImage3.setVisibility(View.INVISIBLE);
				volumeButton.setVisibility(View.INVISIBLE);
				backImage.setVisibility(View.INVISIBLE);
				questionLayout.setVisibility(View.INVISIBLE);
				topLayout.setVisibility(View.INVISIBLE);
				
				showQuestionDialog();
				return;
			}

			ExaminateParser parser = new ExaminateParser( );

			try {
				questionList = parser.parseExaminates(source);
				
				// All counts come from the first Examinate. An empty list or a non-numeric field
				// throws into the catch below, which shows the question dialog.
				firstTypeCount=Integer.parseInt(((Examinate)questionList.get(0)).getNumLevel1());
				secondTypeCount=Integer.parseInt(((Examinate)questionList.get(0)).getNumLevel2());
				thirdTypeCount=Integer.parseInt(((Examinate)questionList.get(0)).getNumLevel3());
				
				// timeLimit is taken from the Examinate's point field. maxErrors caps the errors
				// allowed in a round.
				timeLimit = Integer.parseInt(((Examinate) questionList.get(0)).getPoint());
				maxErrors = Integer.parseInt(((Examinate) questionList.get(0)).getMaxError());
				rowCount=Integer.parseInt(((Examinate)questionList.get(0)).getNumRow());
				columnCount=Integer.parseInt(((Examinate)questionList.get(0)).getNumCol());				
								
				// The questions are parsed from the same source string as the headers.
				gameQuestions = parser.parseQuestions(source);
				
				// Each question is copied into the type for its level and added to that pool.
				// Questions with a level other than 0, 1 or 2 are dropped. All three objects are
				// built on each pass, and only the matching one is kept.
				for(int i=0;i<gameQuestions.size();i++){  
						ExamQuestionAlt questionFirstType;
						ExamQuestionExtra questionSecondType;
						ExamQuestionSpare questionThirdType;
						 questionFirstType=new ExamQuestionAlt();
						 questionSecondType=new ExamQuestionExtra();
						 questionThirdType=new ExamQuestionSpare();
						 
							if (((ExamQuestion)gameQuestions.get(i)).getLevel()==0) { 
								questionFirstType.setIndex(((ExamQuestion)gameQuestions.get(i)).getIndex());
								questionFirstType.setLevel(((ExamQuestion)gameQuestions.get(i)).getLevel());
								questionFirstType.setText(((ExamQuestion)gameQuestions.get(i)).getText().toString());
								firstTypeItems.add(questionFirstType);							
							}else if (((ExamQuestion)gameQuestions.get(i)).getLevel()==1) { 
								questionSecondType.setIndex(((ExamQuestion)gameQuestions.get(i)).getIndex());
								questionSecondType.setLevel(((ExamQuestion)gameQuestions.get(i)).getLevel());
								questionSecondType.setText(((ExamQuestion)gameQuestions.get(i)).getText().toString());

								secondTypeItems.add(questionSecondType);
							}else if (((ExamQuestion)gameQuestions.get(i)).getLevel()==2) {
								questionThirdType.setIndex(((ExamQuestion)gameQuestions.get(i)).getIndex());
								questionThirdType.setLevel(((ExamQuestion)gameQuestions.get(i)).getLevel());
								questionThirdType.setText(((ExamQuestion)gameQuestions.get(i)).getText().toString());
								thirdTypeItems.add(questionThirdType);
							}											
				}

			} catch (Exception e) {
				topLayout.setVisibility(View.INVISIBLE);
				coinImage1.setVisibility(View.INVISIBLE);
				coinImage2.setVisibility(View.INVISIBLE);
				coinImage3.setVisibility(View.INVISIBLE);
				volumeButton.setVisibility(View.INVISIBLE);
				backImage.setVisibility(View.INVISIBLE);
				questionLayout.setVisibility(View.INVISIBLE);
				topLayout.setVisibility(View.INVISIBLE);
				
				showQuestionDialog();
				return;
			}
			
			// Shuffling first makes taking the first N of each pool a random draw without repeats.
			Collections.shuffle(firstTypeItems);
			Collections.shuffle(secondTypeItems);
			Collections.shuffle(thirdTypeItems);
		
			// Removing the list from itself empties it, so the same list can be refilled with the
			// drawn questions.
			gameQuestions.removeAll(gameQuestions);	
		
			// Questions are appended level 0 first, then 1, then 2. The shuffle after these loops
			// mixes levels across the grid.
			if (firstTypeCount > 0) { 
				for (int i=0; i<firstTypeCount; i++) {
					question=new ExamQuestion();
					question.setIndex(((ExamQuestionAlt)firstTypeItems.get(i)).getIndex());
					question.setLevel(((ExamQuestionAlt)firstTypeItems.get(i)).getLevel());
					question.setText(((ExamQuestionAlt)firstTypeItems.get(i)).getText().toString());
					gameQuestions.add(question);
				}				
			}
			if (secondTypeCount > 0) {
				for (int i=0; i<secondTypeCount; i++) {
					question=new ExamQuestion();
					question.setIndex(((ExamQuestionExtra)secondTypeItems.get(i)).getIndex());
					question.setLevel(((ExamQuestionExtra)secondTypeItems.get(i)).getLevel());
					question.setText(((ExamQuestionExtra)secondTypeItems.get(i)).getText().toString());
					gameQuestions.add(question);
				}				
			}
			if (thirdTypeCount > 0) {
			for (int i=0; i<thirdTypeCount; i++) {
					question=new ExamQuestion();
					question.setIndex(((ExamQuestionSpare)thirdTypeItems.get(i)).getIndex());
					question.setLevel(((ExamQuestionSpare)thirdTypeItems.get(i)).getLevel());
					question.setText(((ExamQuestionSpare)thirdTypeItems.get(i)).getText().toString());
					gameQuestions.add(question);
				}				
			}			
			
			Collections.shuffle(gameQuestions);

			int questionIndex = 0;

			ImageLoader imageLoader = new ImageLoader(this);
			TableLayout table = (TableLayout) findViewById(R.id.grid);

			//Calculate size
			int width=(screenWidth-screenWidth/30)/columnCount;
	        int height=(screenHeight-screenHeight/10)/rowCount;
	        
	        //For the number of rows in the table
	        for(int i=0;i<rowCount;i++)
	        {
	            TableRow tableRow = new TableRow(this);//Defining tablerow  
	           
	            //For the number of columns
	          	for(int j=0;j<columnCount;j++)
	          	{
		             ImageView image;
		             image = new ImageView(this);
		             LinearLayout l = new LinearLayout(this);
		             l.setGravity(Gravity.CENTER);
		             l.setBackgroundResource(R.drawable.effectonclick);
		             LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		             
		             image.setLayoutParams(lp);
		             // The image URL is the base path plus the question's text, with ic_launcher
		             // shown as the placeholder.
		             imageLoader.displayImage(baseUrl+((ExamQuestion)gameQuestions.get(questionIndex)).getText(), R.drawable.ic_launcher, image, displayDensity);
		             // The question index becomes the view id, so the shared click listener
		             // receives it on the clicked view.
		             l.setId(((ExamQuestion)gameQuestions.get(questionIndex)).getIndex());
		             
		              l.addView(image); 
		             //position of items
		             positions.add(questionIndex);
		             
		             tableRow.setGravity(Gravity.CENTER);//Set the item to center of grid
		                                                                         
		             // Every cell has the same width, height and a weight of 1.0, so the cells
		             // spread evenly across the row.
		             tableRow.addView(l,new TableRow.LayoutParams(width, height,1.0f));//layout adding to a TableRow
		             l.setOnClickListener(cellClickListener);//Define onclick listener
		             
		             questionIndex++;
	            }
	         
	            table.addView(tableRow);//Adding the rows to TableLayout
	        }
			
			// A 20-minute countdown ticking every second, given this activity. It starts only once
			// the grid is fully built.
			countDownTimer = new GameSortCountDownTimer(this,1200000,1000).start();
			volumeButton.setOnClickListener(new GameSortVolumeListener(this));
		} catch (Exception exception) {
			showNetworkError();
		}
		adjustLayout();
	}	
}
