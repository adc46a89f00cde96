/*
 * Skips saving: it closes the dialog, zeroes the round's stored records without contacting the
 * server, and moves to LayoutRound the same way the proceed handler does.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class LevelSaveProceedListener implements View.OnClickListener {
	final LayoutRoundLevel outer;
	LevelSaveProceedListener(LayoutRoundLevel layoutRoundLevel) {
		outer = layoutRoundLevel;
	}
	public void onClick(View touchedButton) {
		outer.dialog.dismiss();
		//Set finished level records
		outer.putIntPref("hoanthanh" + 1 + outer.grade + ":" + outer.round, 0);
		// For stages 1 to 5 it zeroes the hoanthanh, diembai and thoigianbai records, each keyed
		// by name, stage, grade, colon and round, e.g. stage 4 of grade 3, round 2 is diembai43:2.
		outer.putIntPref("hoanthanh" + 2 + outer.grade + ":" + outer.round, 0);
		outer.putIntPref("hoanthanh" + 3 + outer.grade + ":" + outer.round, 0);
		outer.putIntPref("hoanthanh" + 4 + outer.grade + ":" + outer.round, 0);
		outer.putIntPref("hoanthanh" + 5 + outer.grade + ":" + outer.round, 0);
		outer.putIntPref("diembai" + 1 + outer.grade + ":" + outer.round, 0);
		outer.putIntPref("diembai" + 2 + outer.grade + ":" + outer.round, 0);
		outer.putIntPref("diembai" + 3 + outer.grade + ":" + outer.round, 0);
		outer.putIntPref("diembai" + 4 + outer.grade + ":" + outer.round, 0);
		outer.putIntPref("diembai" + 5 + outer.grade + ":" + outer.round, 0);
		// The thoigianbai keys are written as longs with 0L, while the hoanthanh and diembai keys
		// are ints.
		outer.putLongPref("thoigianbai" + 1 + outer.grade + ":" + outer.round, 0L);
		outer.putLongPref("thoigianbai" + 2 + outer.grade + ":" + outer.round, 0L);
		outer.putLongPref("thoigianbai" + 3 + outer.grade + ":" + outer.round, 0L);
		outer.putLongPref("thoigianbai" + 4 + outer.grade + ":" + outer.round, 0L);
		outer.putLongPref("thoigianbai" + 5 + outer.grade + ":" + outer.round, 0L);
		// The exam object carries examId as round, grade as block and round as score into
		// LayoutRound.
		outer.exam.setRound(outer.examId);
		outer.exam.setBlock(outer.grade);
		outer.exam.setScore(outer.round);
		Intent intent = new Intent(outer, LayoutRound.class);
		intent.putExtra("objexam", outer.exam);
		outer.startActivity(intent);
		outer.finish();
	}
}
