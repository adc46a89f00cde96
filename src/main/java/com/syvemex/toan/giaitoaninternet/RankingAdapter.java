/*
 * Displays one ranking table row per entry from parallel string arrays, with a medal icon on each
 * row. The arrays share one index: getCount takes its size from nicknames, and getView builds the
 * row at a position by scaling text and cell sizes from the screen dimensions stored at
 * construction, then filling the cells from that index. Each row gets its own click listener,
 * built from this adapter and the row position.
 */
package com.syvemex.toan.giaitoaninternet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint({ "InflateParams", "ViewHolder" })
public class RankingAdapter extends BaseAdapter{
	
	// Every array here must be at least as long as nicknames, because getCount uses that length
	// and getView indexes all of them by the same position.
	final String []nicknames;
	private final String []times;
	private final String []scores;
	private final String []rankNumbers;
	private final Integer []medalIcons;
	final Activity activity;

	// These are raw pixel dimensions supplied by the caller, and only the larger of the two is
	// used, by scaleForScreen.
	int screenWidth;
	int screenHeight;
	
	// The block (grade) of this ranking
	int block = 1;

	public RankingAdapter(Activity activity, String[] rankNumbers, String []nicknames, String []scores, String []times, int block,
			Integer []medalIcons, int screenWidth, int screenHeight){
		
		this.activity = activity;
		this.rankNumbers = rankNumbers;
		this.nicknames = nicknames;
		this.scores = scores;
		this.times = times;
		this.block = block;
		this.medalIcons = medalIcons;
		this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
		
	}
	
	// Converts a size designed for a 540-pixel longest side to this screen. On a 1080x1920 screen,
	// 12 becomes 1920*12/540, about 42.7 px.
	float scaleForScreen(float baseDimen){
		return (float)Math.max(screenWidth, screenHeight) * baseDimen / (float)540;
	}

	@Override
	public int getCount() {
		return nicknames.length;
	}

	// No item objects are exposed, so row data is reached only through the arrays by position.
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated on every call and convertView is never reused, which is why ViewHolder is
		// suppressed above.
		View rowView = inflater.inflate(R.layout.customthongke, null, true);
		TextView scoreRankText = (TextView) rowView.findViewById(R.id.txtxepthu);
		TextView nicknameText = (TextView) rowView.findViewById(R.id.txtnickname);
		TextView pointsText = (TextView) rowView.findViewById(R.id.txtdiem);
		TextView timeSpentText = (TextView) rowView.findViewById(R.id.txtthoigian);
		ImageView imgThamgia = (ImageView) rowView.findViewById(R.id.typemeda);
		
		// COMPLEX_UNIT_PX is used because scaleForScreen already yields pixels.
		scoreRankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		pointsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		timeSpentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(12));
		
		//Scale layout
		nicknameText.getLayoutParams().width = (int)scaleForScreen(100);
		nicknameText.getLayoutParams().height = (int)scaleForScreen(20);
		
		pointsText.getLayoutParams().width = (int)scaleForScreen(100);
		pointsText.getLayoutParams().height = (int)scaleForScreen(20);
		
		timeSpentText.getLayoutParams().width = (int)scaleForScreen(120);
		timeSpentText.getLayoutParams().height = (int)scaleForScreen(20);
		
		scoreRankText.getLayoutParams().width = (int)scaleForScreen(60);
		scoreRankText.getLayoutParams().height = (int)scaleForScreen(20);
		
		scoreRankText.setText(rankNumbers[position]);
		nicknameText.setText(nicknames[position]);
		pointsText.setText(scores[position]);
		timeSpentText.setText(times[position]);
		imgThamgia.setBackgroundResource(medalIcons[position]);
		
        
		rowView.setOnClickListener(new RankItemClickListener(this, position));
		
		return rowView;

	}

}
