/*
 * Fills a statistics list with rows built from five parallel string arrays, one row per index. The
 * caller supplies the arrays and the screen size. For each position, getView inflates a row, sizes
 * its five text views through scale so they grow with the screen, and fills each one from the
 * matching array.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class StatisticsDetailAdapter extends BaseAdapter {
	/**
	 * The arrays are stored as given, not copied, so later changes by the caller appear in rows
	 * built afterwards.
	 */
	public StatisticsDetailAdapter(Activity activity, String[] rounds,
			String[] nicknames, String[] scores, String[] times,
			String[] completionDates, int screenW, int screenH) {
		this.activity = activity;
		this.rounds = rounds;
		this.nicknames = nicknames;
		this.scores = scores;
		this.times = times;
		this.completionDates = completionDates;
		screenWidth = screenW;
		screenHeight = screenH;
	}

	/**
	 * Converts a size on a 540-unit design scale to pixels, based on the larger screen side. On a
	 * 1080x1920 screen, scale(12) = 1920*12/540, about 42.7 px.
	 */
	float scale(float value) {
		return Math.max(screenWidth, screenHeight) * value / 540;
	}

	public int getCount() {
		// The row count comes only from rounds, so the other four arrays must be at least as long
		// or getView throws ArrayIndexOutOfBoundsException.
		return rounds.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View root = activity.getLayoutInflater().inflate(
				R.layout.customthongkechitiet, null, true);
		TextView txtvong = (TextView) root.findViewById(R.id.txtvong);
		TextView txtnickname = (TextView) root.findViewById(R.id.txtnickname);
		TextView txtdiem = (TextView) root.findViewById(R.id.txtdiem);
		TextView txtthoigian = (TextView) root.findViewById(R.id.txtthoigian);
		TextView txtngayhoanthanh = (TextView) root
				.findViewById(R.id.txtngayhoanthanh);
		// The pixel unit is used because scale already returns pixels.
		txtvong.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		txtnickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		txtdiem.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		txtthoigian.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		txtngayhoanthanh.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(12));
		// The cell widths of 40, 100, 80, 100 and 120 units add up to 440, and every cell is 20
		// units tall. On the 1920 px example, the int cast makes txtvong 142 by 71 px.
		txtvong.getLayoutParams().width = (int) scale(40);
		txtvong.getLayoutParams().height = (int) scale(20);
		txtnickname.getLayoutParams().width = (int) scale(100);
		txtnickname.getLayoutParams().height = (int) scale(20);
		txtdiem.getLayoutParams().width = (int) scale(80);
		txtdiem.getLayoutParams().height = (int) scale(20);
		txtthoigian.getLayoutParams().width = (int) scale(100);
		txtthoigian.getLayoutParams().height = (int) scale(20);
		txtngayhoanthanh.getLayoutParams().width = (int) scale(120);
		txtngayhoanthanh.getLayoutParams().height = (int) scale(20);
		txtvong.setText(rounds[position]);
		txtnickname.setText(nicknames[position]);
		txtdiem.setText(scores[position]);
		txtthoigian.setText(times[position]);
		txtngayhoanthanh.setText(completionDates[position]);
		return root;
	}

	private final Activity activity;
	private final String[] rounds;
	private final String[] nicknames;
	private final String[] scores;
	private final String[] times;
	private final String[] completionDates;
	/**
	 * Left non-final, and scale reads these on each call, so any change affects every row built
	 * after it.
	 */
	int screenWidth;
	int screenHeight;
}
