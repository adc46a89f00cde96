package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class LevelRetryListener implements View.OnClickListener {
	final LayoutRoundLevel outer;
	LevelRetryListener(LayoutRoundLevel layoutRoundLevel) {
		outer = layoutRoundLevel;
	}
	public void onClick(View touchedButton) {
		outer.dialog.dismiss();
		// Reloads the level screen with the same exam object and finishes this one.
		Intent intent = new Intent(outer, LayoutRoundLevel.class);
		intent.putExtra("objexam", outer.exam);
		outer.startActivity(intent);
		outer.finish();
	}
}
