/*
 * Closes the level dialog and moves on to LayoutRound. Before that it loads exam with examId as
 * round, grade as block and round as score, and sends it as the objexam extra.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class LevelProceedListener implements View.OnClickListener {
	final LayoutRoundLevel outer;
	LevelProceedListener(LayoutRoundLevel layoutRoundLevel) {
		outer = layoutRoundLevel;
	}
	public void onClick(View touchedButton) {
		outer.dialog.dismiss();
		outer.exam.setRound(outer.examId);
		outer.exam.setBlock(outer.grade);
		outer.exam.setScore(outer.round);
		Intent intent = new Intent(outer, LayoutRound.class);
		intent.putExtra("objexam", outer.exam);
		outer.startActivity(intent);
		outer.finish();
	}
}
