/*
 * Saves a finished round. It closes the dialog and sends nickname, round, total score, total time,
 * token and grade through WebService.insertRoundResult. Only on a non-null reply does it zero the
 * fifteen stored stage records, show a centred success toast and open LayoutRound with the exam
 * filled in. A null reply leads to showMessagesDialog instead.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.media.WebService;

class LevelSaveResultListener implements View.OnClickListener {
	final LayoutRoundLevel outer;
	LevelSaveResultListener(LayoutRoundLevel layoutRoundLevel) {
		outer = layoutRoundLevel;
	}
	public void onClick(View touchedButton) {
		outer.dialog.dismiss();
		// Get nick name
		String nickName = outer.nicknameView.getText().toString();
		outer.userInfoFetcher = new WebService();
		// The records are cleared only once the server has the result. With a null result they
		// stay, and the no-network dialog offers a retry, which shows this round's dialog again.
		String readResult = outer.userInfoFetcher.insertRoundResult(nickName, 
				outer.round, outer.totalScore, outer.totalTime,
				outer.authToken, outer.grade);
		if (readResult != null) {
			//Set finished level records
			outer.putIntPref("hoanthanh" + 1 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("hoanthanh" + 2 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("hoanthanh" + 3 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("hoanthanh" + 4 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("hoanthanh" + 5 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("diembai" + 1 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("diembai" + 2 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("diembai" + 3 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("diembai" + 4 + outer.grade + ":" + outer.round, 0);
			outer.putIntPref("diembai" + 5 + outer.grade + ":" + outer.round, 0);
			outer.putLongPref("thoigianbai" + 1 + outer.grade + ":" + outer.round, 0L);
			outer.putLongPref("thoigianbai" + 2 + outer.grade + ":" + outer.round, 0L);
			outer.putLongPref("thoigianbai" + 3 + outer.grade + ":" + outer.round, 0L);
			outer.putLongPref("thoigianbai" + 4 + outer.grade + ":" + outer.round, 0L);
			outer.putLongPref("thoigianbai" + 5 + outer.grade + ":" + outer.round, 0L);
			((TextView) outer.toastView.findViewById(R.id.text)).setText("Lưu kết quả thành công!");
			// The shared toastView gets its text first, then a new Toast is built around it,
			// centred vertically.
			outer.toast = new Toast(outer.getApplicationContext());
			outer.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			outer.toast.setDuration(Toast.LENGTH_LONG);
			outer.toast.setView(outer.toastView);
			outer.toast.show();
			// examId, grade and round go into exam as round, block and score before LayoutRound is
			// opened.
			outer.exam.setRound(outer.examId);
			outer.exam.setBlock(outer.grade);
			outer.exam.setScore(outer.round);
			Intent intent = new Intent(outer, LayoutRound.class);
			intent.putExtra("objexam", outer.exam);
			outer.startActivity(intent);
			outer.finish();
		} else {
			outer.showMessagesDialog();
		}
	}
}
