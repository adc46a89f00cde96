/*
 * Starts GameSort afresh: examInfo gets gameType as round, classNumber as block and round as
 * score. It is passed as the objexam extra, and the current game activity finishes.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameSortRestartListener implements View.OnClickListener {
	final GameSort outer;
	GameSortRestartListener(GameSort gameSort) {
		outer = gameSort;
	}
	public void onClick(View touchedButton) {
		outer.dialog.dismiss();
		outer.examInfo.setRound(outer.gameType);
		outer.examInfo.setBlock(outer.classNumber);
		outer.examInfo.setScore(outer.round);
		Intent intent = new Intent(outer, GameSort.class);
		intent.putExtra("objexam", outer.examInfo);
		outer.startActivity(intent);
		outer.finish();
	}
}
