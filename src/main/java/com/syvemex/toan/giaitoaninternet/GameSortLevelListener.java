/*
 * Closes the game dialog, copies classNumber into examInfo as block and round as score, and opens
 * LayoutRoundLevel with it as the objexam extra before finishing GameSort.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameSortLevelListener implements View.OnClickListener {
	final GameSort outer;
	GameSortLevelListener(GameSort gameSort) {
		outer =  gameSort;
	}
	public void onClick(View touchedButton) {
		outer.dialog.dismiss();
		outer.examInfo.setBlock(outer.classNumber);
		outer.examInfo.setScore(outer.round);
		Intent intent = new Intent(outer, LayoutRoundLevel.class);
		intent.putExtra("objexam", outer.examInfo);
		outer.startActivity(intent);
		outer.finish();
	}
}
