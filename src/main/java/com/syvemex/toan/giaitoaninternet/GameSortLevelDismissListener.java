/*
 * Closes the game dialog and writes classNumber as block and round as score into examInfo. It then
 * opens LayoutRoundLevel with examInfo as the objexam extra and finishes the game.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameSortLevelDismissListener implements View.OnClickListener {
	final GameSort outer;
	GameSortLevelDismissListener(GameSort gameSort) {
		outer = gameSort;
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
