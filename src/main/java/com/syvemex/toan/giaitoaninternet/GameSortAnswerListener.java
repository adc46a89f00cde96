/*
 * Checks taps in the sorting game, where the right button is always the one whose id equals the
 * smallest index among the remaining questions. A right tap hides the button, drops that question,
 * adds score and counts the pick; a wrong tap plays a sound and hides one coin. Either the last
 * pick or the error limit cancels the timer, records the stage and shows the finish dialog.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import app.exam.examinate.ExamQuestion;

import java.util.ArrayList;
import java.util.Collections;

class GameSortAnswerListener implements View.OnClickListener {
	final GameSort outer;
	GameSortAnswerListener(GameSort gameSort) {
		outer = gameSort;
	}
	public void onClick(View touchedButton) {
		try {
			int buttonId = touchedButton.getId();
			ArrayList<Integer> answerList = new ArrayList<Integer>();
			for (int i = 0; i < outer.gameQuestions.size(); i++) {
				answerList.add(((ExamQuestion) outer.gameQuestions.get(i)).getIndex());
			}
			// Buttons must be tapped in rising index order: with indexes 7, 3 and 9 left, 3 is
			// right, and once it is removed 7 becomes the minimum. An empty list makes min throw,
			// and the outer catch turns the tap into a no-op.
			Object rightAnswer = Collections.min(answerList);
			if (buttonId == Integer.parseInt(rightAnswer.toString())) {
				if (outer.turnSoundOn == 1) {
					outer.rightSound.start();
				}
				touchedButton.setVisibility(View.INVISIBLE);
				for (int j = 0; j < outer.gameQuestions.size(); j++) {
					if (((ExamQuestion) outer.gameQuestions.get(j)).getIndex() == Integer.parseInt(rightAnswer.toString())) {
						outer.gameQuestions.remove(j);
					}
				}
				// Each right pick adds 10 points, so after 4 right picks userScore has risen by
				// 40.
				outer.userScore = outer.userScore + 10;
				outer.showScore(outer.userScore);
				outer.pickedCount++;
				// All picks are done when the count reaches the three type counts added up, e.g. 2
				// + 3 + 1 = 6 right taps.
				if (outer.pickedCount == (outer.firstTypeCount + outer.secondTypeCount + outer.thirdTypeCount)) {
					if (outer.turnSoundOn == 1) {
						outer.winSound.start();
					}
					outer.pickedCount = 0;
					outer.topLayout.setVisibility(View.INVISIBLE);
					outer.questionLayout.setVisibility(View.INVISIBLE);
					//Stop timer
					outer.countDownTimer.cancel();
					outer.title = "Chúc mừng bạn đã hoàn bài thi!";
					// Set finished level records
					outer.finished = 1;
					// The key is hoanthanh1 plus classNumber, colon and round, e.g. class 2 and
					// round 4 give hoanthanh12:4; the same key and value are written on a loss.
					outer.saveInt("hoanthanh" + 1 + outer.classNumber + ":" + outer.round, outer.finished);
					// Show message
					outer.showFinishDialog(outer.userScore, outer.timeLeft, outer.title, outer.finished);
				}			
			} else {
				// Answer wrong.
				if (outer.turnSoundOn == 1) {
					outer.wrongSound.start();
				}
				outer.errorCount++;
				if (outer.errorCount == 1) {
					// Coins disappear one per wrong tap, in order; after the third, no further
					// images change.
					outer.coinImage1.setVisibility(View.INVISIBLE);					
				} else if (outer.errorCount == 2) {
					outer.coinImage2.setVisibility(View.INVISIBLE);					
				} else if (outer.errorCount == 3) {
					outer.coinImage3.setVisibility(View.INVISIBLE);					
				}
				// The check uses ==, so the loss fires once, at exactly maxErrors wrong taps.
				if (outer.maxErrors == outer.errorCount) {
					if (outer.turnSoundOn == 1) {
						outer.loseSound.start();
					}
					outer.pickedCount = 0;
					outer.topLayout.setVisibility(View.INVISIBLE);
					outer.questionLayout.setVisibility(View.INVISIBLE);
					// Stop timer
					outer.countDownTimer.cancel();
					outer.title = "Bạn đã không hoàn thành bài thi!";
					// Set finished level records
					outer.finished = 1;
					outer.saveInt("hoanthanh" + 1 + outer.classNumber + ":" + outer.round,outer.finished);
					outer.showFinishDialog(outer.userScore, outer.timeLeft, outer.title, outer.finished);
				}
			}			
		} catch (Exception e) { }
	}
}
