/*
 * Runs one timed picture quiz. onCreate reads a Progress object from the launching intent and
 * checks the network. It then reads remote JSON for the media folder and an optional interstitial
 * ad, fetches and parses the exam data, and shows one randomly chosen question image with four
 * answer images. Three dialogs report a missing network, missing data and the final result, and
 * the result is also saved to the default SharedPreferences. returnToRound writes block and score
 * back into Progress and opens LayoutRoundLevel. The answer groups, numberPool, countdown timer,
 * media players and dialog fields are set up here, and this activity is passed to each listener
 * class it creates.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.exam.quiz.Answer;
import app.exam.quiz.ExamResult;
import app.exam.quiz.Question;
import app.exam.quiz.QuizParser;
import app.media.AppUtils;
import app.media.ImageLoader;
import app.media.Progress;
import app.media.WebService;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/**
 * Implements AdListener so the interstitial's callbacks land here, and Runnable so that running
 * the activity as a task ends the game through returnToRound.
 */
public class GameCocVang extends SubScreenActivity implements AdListener, Runnable{
	
	/**
	 * Arrives under the "objexam" extra; returnToRound writes block and score back into this same
	 * object before passing it on under the same key.
	 */
	Progress progress;
	/**
	 * round, block and score are copied from progress in onCreate; point and level come from the
	 * parsed exam data. score also picks the level folder in imageBaseUrl and is part of the
	 * preference keys in showResultDialog.
	 */
	int round,block,score,point,level;
	long timeLeft;
	/**
	 * Stays 0 until onCreate reads the display density; the value is passed to every
	 * ImageLoader.displayImage call.
	 */
	float density = 0;
	String subject, answer1,answer2,answer3,answer4,imageBaseUrl,message;
	/**
	 * Filled by QuizParser in onCreate; stay null when the exam data is missing or fails to load.
	 */
	ArrayList<ExamResult> listScore = null;
	ArrayList<Question> questions = null;
	ArrayList<Question> tempList = null;
	/**
	 * Each group holds at most four answers. onCreate fills groups 1 to 15 from consecutive blocks
	 * of four in the first question's answer list and shuffles each one; group k is shown with
	 * questions.get(k - 1).
	 */
	ArrayList<Answer> answerGroup1 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup2 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup3 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup4 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup5 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup6 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup7 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup8 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup9 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup10 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup11 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup12 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup13 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup14 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup15 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup16 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup17 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup18 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup19 = new ArrayList<Answer>();
	ArrayList<Answer> answerGroup20 = new ArrayList<Answer>();
	int maxErrors = 4;
	int numLevel1=0;
	int numLevel2=0;
	int numLevel3=0;
	int errorCount = 0;
	
	/**
	 * Stays null on the no-network path, where no timer is built, so onDestroy checks it before
	 * cancelling.
	 */
	CountDownTimer countDownTimer;
	
	/**
	 * Used as an index into questions to read level, so a value of 1 reads the second parsed
	 * question and needs at least two questions.
	 */
	int questionNumber =1;
	int questionCount = 0;
	/**
	 * Running position in the first question's answer list while onCreate sorts answers into
	 * groups; as a field it must still be 0 when that loop starts.
	 */
	int answerNumber = 0;
	int userScore = 0;
	/**
	 * Loaded from the "volume" preference. 1 shows the high-volume icon; any other value,
	 * including the default 0 when the key is unset, shows the muted icon.
	 */
	int volume = 1;
	ImageLoader imageLoader;
	
	/**
	 * Holds the group numbers 1 to 10; after onCreate it keeps the nine not picked for the first
	 * screen, in shuffled order.
	 */
	ArrayList<Integer> numberPool = new ArrayList<Integer>();
	ImageView coin1,coin2,coin3, back, image1,image2,image3,image4;
	LinearLayout questionTemplate, answerLayout1, answerLayout2, answerLayout3,
	answerLayout4,questionTextTemplate, showTop;
	TextView scoreTitle, gameOver,scoreShow,timeShow,noticeText1,noticeText2;
	ImageView questionImage;
	/**
	 * Shown by ImageLoader in place of an image; onCreate sets it to the launcher icon.
	 */
	int placeHolder;
	Animation rotateAnimation;
	
	MediaPlayer rightAns, wrongAns, loseSound, winSound;
	AnimationDrawable scoreEffect;

    TextView txtTimeNumber;
    
    View layoutToast;
    Button home,btnvolume,result_back, chooseLesson;    
    
    /**
     * Each show...Dialog method overwrites dialog and the text and button fields below, so they
     * refer to the widgets of whichever dialog last assigned them.
     */
    Dialog dialog;
    Toast toast;
    TextView txtScore;
    FrameLayout frameAll;
    
    /**
     * Created only when the remote config marks pos2 visible and the one-in-six draw lands on 4;
     * otherwise it stays null, and onReceiveAd's identity check then never matches.
     */
    private InterstitialAd interstitialAd;
	ScheduledExecutorService executor;
	Button retryButton;
	String doneLabel="Làm xong";
	int finished = 0;
	
	/**
	 * Shuts the executor down first, then copies the current block and score into progress so
	 * LayoutRoundLevel gets them under "objexam". finish() removes this game from the back stack,
	 * so Back from the round screen does not return to it.
	 */
	private void returnToRound(){
		executor.shutdown();
		progress.setBlock(block);
		progress.setScore(score);
    	Intent intent = new Intent(this, LayoutRoundLevel.class);
		intent.putExtra("objexam", progress);
		startActivity(intent);
		finish();
	}
	
	/**
	 * The timer is cancelled so its ticks stop once the activity is gone. Each player is released
	 * only if non-null: MediaPlayer.create returns null when it fails, and an early exception in
	 * onCreate can leave the players unassigned.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) countDownTimer.cancel();
		for (MediaPlayer player : new MediaPlayer[] { rightAns, wrongAns, loseSound, winSound })
			if (player != null) player.release();
	}

	/**
	 * Sizes against a 540-unit design reference on the longer screen edge, whatever the
	 * orientation. Example: on 1920x1080 the longer edge is 1920, so scaleDp(12) = 1920 * 12 / 540
	 * ≈ 42.7 px; callers cast to int, giving 42.
	 */
	float scaleDp(float value)
	{
		float current = Math.max(getResources().getDisplayMetrics().widthPixels ,getResources().getDisplayMetrics().heightPixels); 
		return (current*value)/540.0f;
	}
	

	
	 /**
	  * Returns 0 when the key has never been written, so callers cannot tell an unset preference
	  * from a stored 0.
	  */
	 public int getIntPref (String name){
			SharedPreferences app_preferences = PreferenceManager
			.getDefaultSharedPreferences(this);
			return app_preferences.getInt(name, 0);
	}
	 
	 /**
	  * Makes the overlay frame visible, puts the score animation on the effectscore view and
	  * writes the score into the header number. The parameter hides the field of the same name, so
	  * the field is not used here.
	  */
	 void showScore(int score)
		{
			frameAll.setVisibility(View.VISIBLE);
			scoreEffect = (AnimationDrawable) getResources().getDrawable(R.drawable.score);  
			
			ImageView anim = (ImageView) findViewById(R.id.effectscore);
			anim.setImageDrawable(scoreEffect);
			scoreEffect.start();
	
			TextView scoreTxt = (TextView) findViewById(R.id.txtScoreNumber);	
			scoreTxt.setText(score + "");
			
			// AnimationDrawable.start has no effect while the animation is already running, so
			// stopping first makes it restart from frame one.
			scoreEffect.stop();
		    scoreEffect.start();
			
		}
		
	/**
	 * Builds the end-of-game dialog from the final score, the timer's remaining milliseconds and a
	 * message line. It also stores score and elapsed time in preferences, and its button returns
	 * through the round-level listener.
	 */
	protected void showResultDialog(int score, long timeRemaining, String message) 
	{
		// Elapsed seconds from the 1200000 ms total that onCreate gives the timer; the two must
		// match. Example: 1150500 ms left gives (1200000 - 1150500) / 1000 = 49 by integer
		// division, and the next line makes it 50, so any started second counts as a whole one.
		long time = (1200000 - timeRemaining)/1000;
		time++;
		dialog = new Dialog(this,android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog);
		
		scoreTitle = (TextView)dialog.findViewById(R.id.thongbaotop);
		gameOver = (TextView)dialog.findViewById(R.id.txtgameover);
		scoreShow = (TextView)dialog.findViewById(R.id.txtScoreShow);
		timeShow = (TextView)dialog.findViewById(R.id.txtTimeShow);
			
		gameOver.setText(message);
		scoreShow.setText("Điểm:" + score);
		timeShow.setText("Thời gian: " + time+" giây");

		scoreTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(16));
		gameOver.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		scoreShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		timeShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));

		
		// Keys join the block and the field score (this.score, not the parameter). Example: block
		// 2 with score 3 gives "diembai32:3" and "thoigianbai32:3". A later result for the same
		// block and score overwrites the earlier one.
		putIntPref("diembai3" + block + ":" + this.score,score);
		putLongPref("thoigianbai3" + block + ":" + this.score,time);
		result_back = (Button)dialog.findViewById(R.id.btnchonbai);
		result_back.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		// The layout params are changed before show(), so the new size takes effect when the
		// dialog is first laid out.
		dialog.findViewById(R.id.btnchonbai).getLayoutParams().width= (int) scaleDp(70);
		dialog.findViewById(R.id.btnchonbai).getLayoutParams().height= (int) scaleDp(35);

		result_back.setOnClickListener(new GameCocVangRoundLevelListener(this));
		dialog.show();
	}
    

	 /**
	  * commit() writes synchronously on the calling thread and returns once the value is saved.
	  */
	 public void putIntPref(String name,int value){
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			Editor editor = sharedPreferences.edit();
			editor.putInt(name,value);
			editor.commit();
		}
	 
	 /**
	  * The value is unboxed for putLong, so passing null would throw a NullPointerException;
	  * showResultDialog passes an autoboxed long.
	  */
	 public void putLongPref(String name,Long value){
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			Editor editor = sharedPreferences.edit();
			editor.putLong(name,value);
			editor.commit();
		}
	 

	/**
	 * Shown when exam data is missing or cannot be parsed. Its two buttons go to the choose-lesson
	 * and menu listeners.
	 */
	protected void showChooseLessonDialog() 
	{
		dialog = new Dialog(this,android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogquestion);

		scoreTitle = (TextView)dialog.findViewById(R.id.thongbaotop);
		noticeText1 = (TextView)dialog.findViewById(R.id.thongbao1);
		noticeText2 = (TextView)dialog.findViewById(R.id.thongbao2);
		home = (Button)dialog.findViewById(R.id.tblhome);
		chooseLesson = (Button)dialog.findViewById(R.id.tblchonbai);
		
		scoreTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(16));
		noticeText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		noticeText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		home.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		chooseLesson.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		dialog.findViewById(R.id.tblhome).getLayoutParams().width= (int) scaleDp(80);
		dialog.findViewById(R.id.tblhome).getLayoutParams().height= (int) scaleDp(30);
		dialog.findViewById(R.id.tblchonbai).getLayoutParams().width= (int) scaleDp(80);
		dialog.findViewById(R.id.tblchonbai).getLayoutParams().height= (int) scaleDp(30);
		
		// Looks the two buttons up again in the same dialog; findViewById returns the same views
		// assigned above, and only the listeners are new here.
		chooseLesson = (Button)dialog.findViewById(R.id.tblchonbai);
		chooseLesson.setOnClickListener(new GameCocVangChooseLessonListener(this));
		home = (Button)dialog.findViewById(R.id.tblhome);
		home.setOnClickListener(new GameCocVangMenuListener(this));
		dialog.show();
	}
	

	/**
	 * Shown when no network is found. One button uses the retry listener, the other the main
	 * listener.
	 */
	protected void showMessagesDialog() 
	{
		dialog = new Dialog(this,android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialogmessages);

		scoreTitle = (TextView)dialog.findViewById(R.id.thongbaotop);
		noticeText1 = (TextView)dialog.findViewById(R.id.thongbao1);
		noticeText2 = (TextView)dialog.findViewById(R.id.thongbao2);
		home = (Button)dialog.findViewById(R.id.tblhome);
		retryButton = (Button)dialog.findViewById(R.id.tblthulai);
		
		scoreTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(16));
		noticeText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		noticeText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		home.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(12));
		// Both buttons are sized 60 x 30 design units through scaleDp before the dialog is shown.
		dialog.findViewById(R.id.tblhome).getLayoutParams().width= (int) scaleDp(60);
		dialog.findViewById(R.id.tblhome).getLayoutParams().height= (int) scaleDp(30);
		dialog.findViewById(R.id.tblthulai).getLayoutParams().width= (int) scaleDp(60);
		dialog.findViewById(R.id.tblthulai).getLayoutParams().height= (int) scaleDp(30);
		retryButton=(Button) dialog.findViewById(R.id.tblthulai);
		retryButton.setOnClickListener(new GameCocVangRetryListener(this));
		home = (Button)dialog.findViewById(R.id.tblhome);
		home.setOnClickListener(new GameCocVangMainListener(this));
		dialog.show();
	}
    
	 /**
	  * Tries Wi-Fi, then mobile, then the active network, and returns true at the first one that
	  * is connected. Returns false when none are connected, or after an exception, which also
	  * triggers showNetworkError.
	  */
	 public boolean isNetworkAvailable() {
	     try { 
	    	ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);       
	         NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
	         if(mWifi!=null && mWifi.isConnected())
	        	 return true;
	         NetworkInfo mMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
	         if(mMobile!=null && mMobile.isConnected())
	        	 return true;
	         NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	         if(activeNetworkInfo!=null && activeNetworkInfo.isConnected())
	        	 return true;
	       } 
	   	 catch (Exception e) 
	   	 {
	   		 // showNetworkError leaves this activity. onCreate still gets false back, so it also
	   		 // goes on to build the messages dialog.
	   		 showNetworkError();
		}
	     
	       return false;
	   }
	 
	 /**
	  * Shows a long toast centred vertically using layoutToast, then opens Main and finishes this
	  * activity. layoutToast is inflated early in onCreate, so this must not run before that point
	  * or the lookup on it will fail.
	  */
	 public void showNetworkError()
		{
			TextView textview=(TextView) layoutToast.findViewById(R.id.text);
		textview.setText("Vui lòng kiểm tra lại mạng!");
		toast = new Toast(this.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layoutToast);
		toast.show();
			
        	// The toast is attached to the application context, so it stays visible after this
        	// activity finishes.
        	Intent intent = new Intent(this,Main.class);
        	startActivity(intent);
        	finish();
		 }
	 
	 /**
	  * Sets header text sizes, button and coin sizes, and the size limits of the question and
	  * answer areas, all in 540-unit design values through scaleDp. It uses questionImage and
	  * image1 to image4, so onCreate must assign those fields first.
	  */
	 void scaleLayoutViews()
		{
		 
			 	
			 TextView txtfooter = ((TextView) findViewById(R.id.txtfooter));
			 txtfooter.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(14));
				
			 TextView txtscore = ((TextView) findViewById(R.id.txtScore));
			 txtscore.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(14));
			 
			 TextView txtscorenumber = ((TextView) findViewById(R.id.txtScoreNumber));
			 txtscorenumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(18));
			 
			 TextView txttime = ((TextView) findViewById(R.id.txtTime));
			 txttime.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(14));
				
			 TextView txttimenumber = ((TextView) findViewById(R.id.txtTimeNumbser));
			 txttimenumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(18));			
			
			 
			 findViewById(R.id.showtop).getLayoutParams().width= (int) scaleDp(120);
			 findViewById(R.id.btnvolume).getLayoutParams().width= (int) scaleDp(35);
			 findViewById(R.id.btnvolume).getLayoutParams().height= (int) scaleDp(35);			 
			 findViewById(R.id.imgcoin1).getLayoutParams().width= (int) scaleDp(20);
			 findViewById(R.id.imgcoin1).getLayoutParams().height= (int) scaleDp(20);
			 findViewById(R.id.imgcoin2).getLayoutParams().width= (int) scaleDp(20);
			 findViewById(R.id.imgcoin2).getLayoutParams().height= (int) scaleDp(20);
			 findViewById(R.id.imgcoin3).getLayoutParams().width= (int) scaleDp(20);
			 findViewById(R.id.imgcoin3).getLayoutParams().height= (int) scaleDp(20);			 
			 findViewById(R.id.btnback).getLayoutParams().width= (int) scaleDp(30);
			 findViewById(R.id.btnback).getLayoutParams().height= (int) scaleDp(30);
			
			 
			 // The question area is 400 x 130 design units and its image is capped at 395 x 128,
			 // leaving a small margin inside the frame.
			 findViewById(R.id.layoutcauhoi).getLayoutParams().width= (int) scaleDp(400);
			 findViewById(R.id.layoutcauhoi).getLayoutParams().height= (int) scaleDp(130);			 
			 questionImage.setMaxWidth((int) scaleDp(395));
			 questionImage.setMaxHeight((int) scaleDp(128));
			
			 // The answer tiles are found by their layout ids here. This has to happen before
			 // onCreate replaces those ids with answer indices, or the lookups would find nothing.
			 findViewById(R.id.clickanswer1).getLayoutParams().width= (int) scaleDp(175);
			 findViewById(R.id.clickanswer1).getLayoutParams().height= (int) scaleDp(70);
			 
			 findViewById(R.id.clickanswer2).getLayoutParams().width= (int) scaleDp(175);
			 findViewById(R.id.clickanswer2).getLayoutParams().height= (int) scaleDp(70);
			 
			 findViewById(R.id.clickanswer3).getLayoutParams().width= (int) scaleDp(175);
			 findViewById(R.id.clickanswer3).getLayoutParams().height= (int) scaleDp(70);
			 
			 findViewById(R.id.clickanswer4).getLayoutParams().width= (int) scaleDp(175);
			 findViewById(R.id.clickanswer4).getLayoutParams().height= (int) scaleDp(70);			 
			 image1.setMaxWidth((int) scaleDp(170));
			 image1.setMaxHeight((int) scaleDp(65));
			 
			 image2.setMaxWidth((int) scaleDp(170));
			 image2.setMaxHeight((int) scaleDp(65));
			 
			 image3.setMaxWidth((int) scaleDp(170));
			 image3.setMaxHeight((int) scaleDp(65));
			 
			 image4.setMaxWidth((int) scaleDp(170));
			 image4.setMaxHeight((int) scaleDp(65));
		
		}
	 
	 /**
	  * Runs the whole setup in order: layout, scaling, sounds and the volume icon, Progress,
	  * network check, timer and remote config, exam download and parsing, the first screen, and
	  * finally the answer listeners. Any exception in the try block ends in showNetworkError,
	  * which returns to Main.
	  */
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    setContentView(R.layout.gamecocvang);
		    
	         LayoutInflater inflater = getLayoutInflater();
	         // Inflated before the try block because showNetworkError, reached from the outer
	         // catch, reads its text view.
	         layoutToast = inflater.inflate(R.layout.toast_layout,(ViewGroup) findViewById(R.id.toast_layout_root));
	         density = getApplication().getResources().getDisplayMetrics().density;  
	         
	         
	         footerTitle = (TextView) findViewById(R.id.txtfooter);
			 frameAll = (FrameLayout) findViewById(R.id.frameall);
	         // The overlay frame stays hidden until showScore makes it visible; both it and the
	         // question text are brought to the front so they draw above the playing area.
	         frameAll.setVisibility(View.GONE);
			 findViewById(R.id.txtShowQuestion).bringToFront();
			 findViewById(R.id.frameall).bringToFront();
				
            try{
                coin1 = (ImageView)findViewById(R.id.imgcoin1);
				coin2 = (ImageView)findViewById(R.id.imgcoin2);
				coin3 = (ImageView)findViewById(R.id.imgcoin3);
				back = (ImageView)findViewById(R.id.btnback);
				rotateAnimation = AnimationUtils.loadAnimation(this,R.drawable.rotate);

				questionTemplate= (LinearLayout) findViewById(R.id.layoutcauhoi);
				questionImage= (ImageView)findViewById(R.id.imgquestion);
				
				image1= (ImageView)findViewById(R.id.img1);
				image2= (ImageView)findViewById(R.id.img2);
				image3= (ImageView)findViewById(R.id.img3);
				image4= (ImageView)findViewById(R.id.img4);
				// Called once the question and answer image views are assigned, and before the
				// tiles' ids change later in onCreate.
				scaleLayoutViews();

				answerLayout1 = (LinearLayout)findViewById(R.id.clickanswer1);
				answerLayout2 = (LinearLayout)findViewById(R.id.clickanswer2);
				answerLayout3 = (LinearLayout)findViewById(R.id.clickanswer3);
				answerLayout4 = (LinearLayout)findViewById(R.id.clickanswer4);
				
				txtTimeNumber = (TextView) findViewById(R.id.txtTimeNumbser);
				txtScore = (TextView) findViewById(R.id.txtScoreNumber);
		
				questionTextTemplate =(LinearLayout)findViewById(R.id.txtShowQuestion);		
				showTop = (LinearLayout) findViewById(R.id.showtop);
				btnvolume = (Button)findViewById(R.id.btnvolume); 
				// These four players are released in onDestroy.
				rightAns = MediaPlayer.create(this, R.raw.rightans);
				wrongAns = MediaPlayer.create(this, R.raw.wrongans);
				loseSound = MediaPlayer.create(this, R.raw.lose);
				winSound = MediaPlayer.create(this, R.raw.win);
				 
				volume = getIntPref("volume");
				//check volume
				if(volume==1){
				btnvolume.setBackgroundResource(R.drawable.audio_volume_high);	
				}
				else{
					btnvolume.setBackgroundResource(R.drawable.audio_volume_muted);
				}
				// A missing "objexam" extra leaves progress null; the next line then throws and
				// the outer catch sends the user to Main.
				progress = (Progress) getIntent().getSerializableExtra("objexam");
				round = progress.getRound();
				//block of the current game
				block = progress.getBlock();
				score = progress.getScore();
				// The footer shows the block and score numbers from progress.
				footerTitle.setText("Lớp "+block+" vòng "+score);
				
				
//Check if there is internet connection
				if(!isNetworkAvailable())
				{
				    // No network: the playing controls are hidden and the retry/home dialog is
				    // shown. No timer, listeners or data are set up on this path.
				    showTop.setVisibility(View.INVISIBLE);
				    coin1.setVisibility(View.INVISIBLE);
					coin2.setVisibility(View.INVISIBLE);
					coin3.setVisibility(View.INVISIBLE);
					btnvolume.setVisibility(View.INVISIBLE);
					back.setVisibility(View.INVISIBLE);
					questionTextTemplate.setVisibility(View.INVISIBLE);
					showTop.setVisibility(View.INVISIBLE);
				    showMessagesDialog();
				}				
				else{
					
				// 1200000 ms is 20 minutes, with a tick each second; showResultDialog assumes the
				// same total when it works out elapsed time.
				countDownTimer = new GameCocVangCountDownTimer(this, 1200000, 1000).start();
				btnvolume.setOnClickListener(new GameCocVangVolumeListener(this));
				back.setOnClickListener(new GameCocVangBackListener(this));
				
				// mediaPath is read before the ad keys, so if the ad section is missing, the
				// JSONException skips only the ad and the media folder is kept. If the domain key
				// is missing, mediaPath stays "" and image URLs start at "lop".
				String messageContent = AppUtils.fetchRemoteText();
				String mediaPath = "";
				try {
					JSONObject jsonMessage = new JSONObject(messageContent);
					JSONObject domain = jsonMessage
							.getJSONObject("domain");
					mediaPath = domain
							.getString("media-path");
					JSONObject ads = jsonMessage.getJSONObject("listads");
					JSONObject pos2 = ads.getJSONObject("pos2");
					// The id is not stored, but getString throws if the key is missing, which
					// skips the ad.
					pos2.getString("id");
					Boolean visible = Boolean.valueOf(pos2.getBoolean("visible"));
					if (visible==true) {
						// Math.random() * 6 is in [0, 6), so random is 1 to 6 and the ad is
						// requested on one draw in six.
						int random = (int)(Math.random()* 6)+1;
						if (random ==4) {
							interstitialAd= new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
							AdRequest request = new AdRequest();
							interstitialAd.loadAd(request);
							interstitialAd.setAdListener(this);
						}
					}
				} catch (JSONException e) {}
				// Example: block 3, round 2, score 1 gives mediaPath + "lop3/Game2/level1/";
				// subject and answer texts are appended to it as file names.
				imageBaseUrl = mediaPath+"lop"+block+"/Game"+round+"/level"+score+"/";
				placeHolder = R.drawable.ic_launcher;
				WebService webservice = new WebService();
				// The arguments go in the order score, block, round.
				String examData = webservice.getPracticeGameData(score, block, round);
				QuizParser parser = new QuizParser();
				// With no data, the playing area is hidden, the timer stopped and the lesson dialog
				// is shown. No answer listeners are attached on this path.
				if(examData==null){
					countDownTimer.cancel();
				    showTop.setVisibility(View.INVISIBLE);
				    coin1.setVisibility(View.INVISIBLE);
					coin2.setVisibility(View.INVISIBLE);
					coin3.setVisibility(View.INVISIBLE);
					btnvolume.setVisibility(View.INVISIBLE);
					back.setVisibility(View.INVISIBLE);
					questionTextTemplate.setVisibility(View.INVISIBLE);
					showTop.setVisibility(View.INVISIBLE);
					showChooseLessonDialog();
				}
				else{
				imageLoader = new ImageLoader(this.getApplicationContext());
				try {
					// Only the first ExamResult is read. An empty result or question list, or
					// fewer than two questions for the level lookup, throws
					// IndexOutOfBoundsException, which the inner IOException catch does not
					// handle. The outer catch then calls showNetworkError.
					listScore  = parser.parseExamResults(examData);
					numLevel1 = listScore.get(0).getNumLevel1();
					numLevel2 = listScore.get(0).getNumLevel2();
					numLevel3 = listScore.get(0).getNumLevel3();
					point = listScore.get(0).getPoint();
					questions = parser.parseQuestions(examData);
					level = questions.get(questionNumber).getLevel();
					questionCount = questions.size();	
					// Positions 0-3 go to group 1, 4-7 to group 2, and so on up to 56-59 in group
					// 15; anything from 60 on is skipped. Example: the answer at position 9 falls
					// in 8..11 and joins group 3.
					for(int i=0;i<questions.get(0).getAnswers().size();i++)
					{
						Answer tmp = new Answer();
						if (answerNumber<4) {
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup1.add(tmp);
						}
						else if(answerNumber>3&&answerNumber<8){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup2.add(tmp);
						}
						else if(answerNumber>7&&answerNumber<12){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup3.add(tmp);
						}
						else if(answerNumber>11&&answerNumber<16){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup4.add(tmp);
						}
						else if(answerNumber>15&&answerNumber<20){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup5.add(tmp);
						}
						else if(answerNumber>19&&answerNumber<24){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup6.add(tmp);
						}
						else if(answerNumber>23&&answerNumber<28){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup7.add(tmp);
						}
						else if(answerNumber>27&&answerNumber<32){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup8.add(tmp);
						}
						else if(answerNumber>31&&answerNumber<36){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup9.add(tmp);
						}
						else if(answerNumber>35&&answerNumber<40){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup10.add(tmp);
						}
						else if(answerNumber>39&&answerNumber<44){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup11.add(tmp);
						}
						else if(answerNumber>43&&answerNumber<48){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup12.add(tmp);
						}
						else if(answerNumber>47&&answerNumber<52){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup13.add(tmp);
						}
						else if(answerNumber>51&&answerNumber<56){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup14.add(tmp);
						}
						else if(answerNumber>55&&answerNumber<60){
							tmp.setText(questions.get(0).getAnswers().get(answerNumber).getText());
							tmp.setIndex(questions.get(0).getAnswers().get(answerNumber).getIndex());
							answerGroup15.add(tmp);
						}
						// Increments on every pass, including skipped positions, so answerNumber
						// ends equal to the answer count.
						answerNumber++;
					}
					// Each group is shuffled on its own, so the tile an answer appears on changes
					// between games while the groups stay the same.
					Collections.shuffle(answerGroup1);
					Collections.shuffle(answerGroup2);
					Collections.shuffle(answerGroup3);
					Collections.shuffle(answerGroup4);
					Collections.shuffle(answerGroup5);
					Collections.shuffle(answerGroup6);
					Collections.shuffle(answerGroup7);
					Collections.shuffle(answerGroup8);
					Collections.shuffle(answerGroup9);
					Collections.shuffle(answerGroup10);
					Collections.shuffle(answerGroup11);
					Collections.shuffle(answerGroup12);
					Collections.shuffle(answerGroup13);
					Collections.shuffle(answerGroup14);
					Collections.shuffle(answerGroup15);

					// These lookups return the same views already held in image1 to image4.
					image1 = (ImageView)findViewById(R.id.img1);
					image2 = (ImageView)findViewById(R.id.img2);
					image3 = (ImageView)findViewById(R.id.img3);
					image4 = (ImageView)findViewById(R.id.img4);

					numberPool.add(1);
					numberPool.add(2);
					numberPool.add(3);
					numberPool.add(4);
					numberPool.add(5);
					numberPool.add(6);
					numberPool.add(7);
					numberPool.add(8);
					numberPool.add(9);
					numberPool.add(10);

					// index is 1 to 10. numberPool is still 1..10 in order at this point, so
					// removing position index - 1 removes the value index. Example: index 4
					// removes position 3, which holds 4.
					int index = (int) (Math.random()*10)+1;		
					// removes by position, not by value
					numberPool.remove(index-1);	
					if (index==1) {
						answer1 = answerGroup1.get(0).getText();
						answer2 = answerGroup1.get(1).getText();
						answer3 = answerGroup1.get(2).getText();
						answer4 = answerGroup1.get(3).getText();

						// Each tile's view id now holds the answer's index value, not its layout
						// id. The chosen group needs at least four answers; otherwise get throws
						// and the outer catch returns to Main.
						answerLayout1.setId(answerGroup1.get(0).getIndex());
						answerLayout2.setId(answerGroup1.get(1).getIndex());
						answerLayout3.setId(answerGroup1.get(2).getIndex());
						answerLayout4.setId(answerGroup1.get(3).getIndex());
					}
					else if (index==2) {
						answer1 = answerGroup2.get(0).getText();
						answer2 = answerGroup2.get(1).getText();
						answer3 = answerGroup2.get(2).getText();
						answer4 = answerGroup2.get(3).getText();

						answerLayout1.setId(answerGroup2.get(0).getIndex());
						answerLayout2.setId(answerGroup2.get(1).getIndex());
						answerLayout3.setId(answerGroup2.get(2).getIndex());
						answerLayout4.setId(answerGroup2.get(3).getIndex());
					}
					else if (index==3) {
						answer1 = answerGroup3.get(0).getText();
						answer2 = answerGroup3.get(1).getText();
						answer3 = answerGroup3.get(2).getText();
						answer4 = answerGroup3.get(3).getText();

						answerLayout1.setId(answerGroup3.get(0).getIndex());
						answerLayout2.setId(answerGroup3.get(1).getIndex());
						answerLayout3.setId(answerGroup3.get(2).getIndex());
						answerLayout4.setId(answerGroup3.get(3).getIndex());
					}
					else if (index==4) {
						answer1 = answerGroup4.get(0).getText();
						answer2 = answerGroup4.get(1).getText();
						answer3 = answerGroup4.get(2).getText();
						answer4 = answerGroup4.get(3).getText();

						answerLayout1.setId(answerGroup4.get(0).getIndex());
						answerLayout2.setId(answerGroup4.get(1).getIndex());
						answerLayout3.setId(answerGroup4.get(2).getIndex());
						answerLayout4.setId(answerGroup4.get(3).getIndex());
					}

					else if (index==5) {
						answer1 = answerGroup5.get(0).getText();
						answer2 = answerGroup5.get(1).getText();
						answer3 = answerGroup5.get(2).getText();
						answer4 = answerGroup5.get(3).getText();

						answerLayout1.setId(answerGroup5.get(0).getIndex());
						answerLayout2.setId(answerGroup5.get(1).getIndex());
						answerLayout3.setId(answerGroup5.get(2).getIndex());
						answerLayout4.setId(answerGroup5.get(3).getIndex());
					}
					else if (index==6) {
						answer1 = answerGroup6.get(0).getText();
						answer2 = answerGroup6.get(1).getText();
						answer3 = answerGroup6.get(2).getText();
						answer4 = answerGroup6.get(3).getText();

						answerLayout1.setId(answerGroup6.get(0).getIndex());
						answerLayout2.setId(answerGroup6.get(1).getIndex());
						answerLayout3.setId(answerGroup6.get(2).getIndex());
						answerLayout4.setId(answerGroup6.get(3).getIndex());
					}
					else if (index==7) {
						answer1 = answerGroup7.get(0).getText();
						answer2 = answerGroup7.get(1).getText();
						answer3 = answerGroup7.get(2).getText();
						answer4 = answerGroup7.get(3).getText();

						answerLayout1.setId(answerGroup7.get(0).getIndex());
						answerLayout2.setId(answerGroup7.get(1).getIndex());
						answerLayout3.setId(answerGroup7.get(2).getIndex());
						answerLayout4.setId(answerGroup7.get(3).getIndex());
					}
					else if (index==8) {
						answer1 = answerGroup8.get(0).getText();
						answer2 = answerGroup8.get(1).getText();
						answer3 = answerGroup8.get(2).getText();
						answer4 = answerGroup8.get(3).getText();

						answerLayout1.setId(answerGroup8.get(0).getIndex());
						answerLayout2.setId(answerGroup8.get(1).getIndex());
						answerLayout3.setId(answerGroup8.get(2).getIndex());
						answerLayout4.setId(answerGroup8.get(3).getIndex());
					}

					else if (index==9) {
						answer1 = answerGroup9.get(0).getText();
						answer2 = answerGroup9.get(1).getText();
						answer3 = answerGroup9.get(2).getText();
						answer4 = answerGroup9.get(3).getText();

						answerLayout1.setId(answerGroup9.get(0).getIndex());
						answerLayout2.setId(answerGroup9.get(1).getIndex());
						answerLayout3.setId(answerGroup9.get(2).getIndex());
						answerLayout4.setId(answerGroup9.get(3).getIndex());
					}
					else if (index==10) {
						answer1 = answerGroup10.get(0).getText();
						answer2 = answerGroup10.get(1).getText();
						answer3 = answerGroup10.get(2).getText();
						answer4 = answerGroup10.get(3).getText();

						answerLayout1.setId(answerGroup10.get(0).getIndex());
						answerLayout2.setId(answerGroup10.get(1).getIndex());
						answerLayout3.setId(answerGroup10.get(2).getIndex());
						answerLayout4.setId(answerGroup10.get(3).getIndex());
					}

					// The question paired with group index is at position index - 1, which keeps
					// the question image and its four answers together.
					subject=questions.get(index-1).getSubject();				

					// The answer texts are used as image file names under imageBaseUrl, and
					// placeHolder is shown until each image is loaded.
					imageLoader.displayImage(imageBaseUrl+subject, placeHolder, questionImage,density);				
					imageLoader.displayImage(imageBaseUrl+answer1, placeHolder,image1,density);
					imageLoader.displayImage(imageBaseUrl+answer2, placeHolder,image2,density);
					imageLoader.displayImage(imageBaseUrl+answer3, placeHolder,image3,density);
					imageLoader.displayImage(imageBaseUrl+answer4, placeHolder,image4,density);
					// Shuffled after the first group is removed, so the remaining nine group
					// numbers come out in random order.
					Collections.shuffle(numberPool);
				} catch (IOException e) {
					// A failed parse cancels the already running timer, hides the playing
					// controls, shows the choose-lesson dialog and returns before any answer
					// listener is attached.
					countDownTimer.cancel();
				    showTop.setVisibility(View.INVISIBLE);
				    coin1.setVisibility(View.INVISIBLE);
					coin2.setVisibility(View.INVISIBLE);
					coin3.setVisibility(View.INVISIBLE);
					btnvolume.setVisibility(View.INVISIBLE);
					back.setVisibility(View.INVISIBLE);
					questionTextTemplate.setVisibility(View.INVISIBLE);
					showTop.setVisibility(View.INVISIBLE);
					showChooseLessonDialog();				
					return;
				}
				// Reached only after a successful load; each of the four tiles gets its own
				// listener class, and all of them receive this activity.
				answerLayout1.setOnClickListener(new GameCocVangAnswerListener(this));

				answerLayout2.setOnClickListener(new GameAnswerClickListener(this));

				answerLayout3.setOnClickListener(new GameCocVangThirdAnswerListener(this));
				
				answerLayout4.setOnClickListener(new GameCocVangTileListener(this));
				
				}
				}
            }
            catch(Exception ex){	   
				// Catches any other setup failure, including missing views, a missing Progress or
				// too few parsed items, and sends the user to Main through showNetworkError.
				showNetworkError();
			}
	    }
	 /**
	  * Declared here but used from onCreate, where it holds the footer text view.
	  */
	 TextView footerTitle;
	 /**
	  * Running this activity as a task ends the game the same way as returnToRound, including
	  * shutting down the executor.
	  */
	 @Override
		public void run() {
			returnToRound();
		}
	 
	/**
	 * Shows the ad only when the callback is for the interstitial this activity requested.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		if (ad == interstitialAd) {
			interstitialAd.show();
		}
	}
	/**
	 * Left empty, so a failed ad load is ignored and the game goes on without an ad.
	 */
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}
	/**
	 * Left empty, as are the next two callbacks; nothing happens when they are called.
	 */
	@Override
	public void b(Ad arg0) {
		
	}
	@Override
	public void c(Ad arg0) {
		
	}
	@Override
	public void d(Ad arg0) {
		
	}
}
