/*
 * Click handler that opens Main and finishes the current GameSort activity, so going back from
 * Main does not land in the game.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameSortExitHomeListener implements View.OnClickListener {
	final GameSort outer;
	GameSortExitHomeListener(GameSort gameSort) {
		outer = gameSort;
	}
	public void onClick(View touchedButton) {
		Intent intent = new Intent(outer, Main.class);
		outer.startActivity(intent);
		outer.finish();
	}
}
