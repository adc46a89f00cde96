/*
 * Click handler that leaves the game for Main and finishes GameSort, so it is not kept on the back
 * stack behind Main.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameSortHomeListener implements View.OnClickListener {
	final GameSort outer;
	GameSortHomeListener(GameSort gameSort) {
		outer = gameSort;
	}
	public void onClick(View touchedButton) {
		Intent intent = new Intent(outer, Main.class);
		outer.startActivity(intent);
		outer.finish();
	}
}
