/*
 * Help screen shown before an exercise. onCreate reads a Progress object from the launching intent
 * and picks the title and help text by its round value. It then loads ads from the remote config,
 * attaches the start button handler and sizes the views. A banner appears when the config enables
 * it, and an interstitial is occasionally loaded and shown by onReceiveAd once it arrives. Any
 * failure while reading the config is swallowed, so the screen just shows no ads.
 */
package com.syvemex.toan.giaitoaninternet;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import app.media.Progress;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class TableHelp extends SubScreenActivity implements AdListener {

	Button startGameButton;
	TextView titleText, descriptionText;
	private InterstitialAd interstitialAd;
	Progress examInfo;
	int exerciseType;
	int grade;
	int exerciseRound;

	/**
	 * Same scaling as on the other screens: with a 1920-pixel long side, scaleDp(30) = 1920 * 30 /
	 * 540 ≈ 106.7 px.
	 */
	float scaleDp(float input) {

		return (Math
				.max(getResources().getDisplayMetrics().widthPixels,
						getResources().getDisplayMetrics().heightPixels) * input)
				/ 540.0f;
	}

	@Override
	public void onReceiveAd(Ad ad) {

		// Only the interstitial needs an explicit show once it loads; the banner displays itself.
		if (ad == interstitialAd) {

			interstitialAd.show();
		}
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	/**
	 * The remaining AdListener callbacks are left empty.
	 */
	@Override
	public void b(Ad arg0) {

	}

	@Override
	public void c(Ad ad) {

	}

	@Override
	public void d(Ad ad) {

	}

	/**
	 * Sizes are raw pixels derived from scaleDp, so this must run after setContentView has
	 * inflated the layout.
	 */
	void resizeViews() {

		((TextView) findViewById(R.id.txttop1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleDp(30));

		((TextView) findViewById(R.id.txttop2)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleDp(18));

		((TextView) findViewById(R.id.tbltablehelp)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaleDp(20));

		findViewById(R.id.layouttable).getLayoutParams().width = (int) scaleDp(360);
		findViewById(R.id.layouttable).getLayoutParams().height = (int) scaleDp(260);

		findViewById(R.id.tbltablehelp).getLayoutParams().width = (int) scaleDp(100);
		findViewById(R.id.tbltablehelp).getLayoutParams().height = (int) scaleDp(40);


	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tablehelp);

		titleText = (TextView) findViewById(R.id.txttop1);
		descriptionText = (TextView) findViewById(R.id.txttop2);
		startGameButton = (Button) findViewById(R.id.tbltablehelp);

		// The launching intent must carry a Progress under "objexam"; the getters below are called
		// on it without a null check.
		examInfo = (Progress) getIntent().getSerializableExtra("objexam");
		exerciseType = examInfo.getRound();		
		grade = examInfo.getBlock();
		exerciseRound = examInfo.getScore();
		
		// Round values 1, 2, 9, and 5 or 8 select a title and help string. Any other value leaves
		// both texts as the layout defines them.
		if (exerciseType == 1) {
		
			titleText.setText("Sắp xếp");
			descriptionText.setText(getString(R.string.helpsort));
			
		}else if (exerciseType == 2) {
			
			titleText.setText("Cặp bằng nhau");
			descriptionText.setText(getString(R.string.helpcompar));
			
		} else if (exerciseType == 9) {
		
			titleText.setText("Trắc nghiệm");
			
			descriptionText.setText(getString(R.string.helpcocvang));
			
			
		} else if ((exerciseType == 5) || (exerciseType == 8)) {
			
			titleText.setText("Tự luận");		
		
			descriptionText.setText(getString(R.string.helpdinhnui));
		}
		
		// The catch below takes every exception, so a network or JSON failure leaves the screen
		// without ads but does not stop onCreate.
		try {

			String configText = app.media.AppUtils.fetchRemoteText();

			JSONObject config = new JSONObject(configText);

			JSONObject listAds = config
					.getJSONObject("listads");

			JSONObject pos1 = listAds.getJSONObject("pos1");

			String bannerId = pos1.getString("id");

			boolean bannerVisible = pos1.getBoolean("visible");

			if (bannerVisible) {
				AdView adView = new AdView(
						this,

						AdSize.BANNER, bannerId);
				((LinearLayout) findViewById(R.id.imgBanner)).addView(adView);

				AdRequest bannerAdRequest = new AdRequest();
				adView.loadAd(bannerAdRequest);
			}

			JSONObject pos2 = listAds.getJSONObject("pos2");

			String interstitialId = pos2.getString("id");
			boolean interstitialVisible = pos2.getBoolean("visible");

			// The interstitial is loaded on about one visit in ten
			int randomAdShow = (int) (Math.random() * 10.0D) + 1;

			// Random values run from 1 to 10, and only 4 qualifies, so loading also needs pos2 to
			// be visible.
			if ((randomAdShow == 4) & (interstitialVisible == true)) {
				this.interstitialAd = new InterstitialAd(this, interstitialId);

				AdRequest interstitialAdRequest = new AdRequest();

				interstitialAd.loadAd(interstitialAdRequest);
				interstitialAd.setAdListener(this);
			}

		} catch (Exception e) {

		}

		// The handler gets this activity, so it can reach examInfo and the fields read from it.
		startGameButton.setOnClickListener(new TableHelpGameStartListener(this));

		resizeViews();


	}
}
