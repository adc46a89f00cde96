/*
 * Handles the game's submit button: it checks that the shown answer form has its fields filled,
 * builds one answer string from symbolText and those fields, and compares it with the current
 * question's stored answer. The outcome changes state kept on the GameDinhNui instance: score,
 * wrongCount, the coin images, answeredCount, questionList and randomIndex. While the round goes
 * on, each scored submission removes the shown question and loads another at random. The round
 * ends when wrong answers reach lives or when a submission comes with answeredCount at 10 or more;
 * both endings stop countDownTimer, save a completion flag and open the result dialog.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;

import app.quiz.question.v1.Question;

class SubmitAnswerListener implements View.OnClickListener
{
	final GameDinhNui game;

	SubmitAnswerListener(GameDinhNui gameActivity)
	{
		game = gameActivity;
	}

	@Override
	public void onClick(View view)
	{
		// A form counts as shown when its layout's id is 1; the chain tests forms 19 to 27 in that
		// order and validates only the first match. Each required field is trimmed first, so a
		// field holding only spaces counts as empty, shows the toast and ends the click with
		// nothing scored. When no form has id 1 the plain answerEdit is not checked here; only the
		// length test further down guards it.
		if (game.questionLayout19.getId() == 1)
		{
			// The shared toastView is relabeled and wrapped in a new Toast kept in game.toast;
			// every empty-field branch below repeats these same steps.
			if (game.answerEdit19_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			if (game.answerEdit19_1.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			// Form 19 alone requires a third field.
			if (game.answerEdit19_2.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		} else if (game.questionLayout20.getId() == 1)
		{
			if (game.answerEdit20_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			if (game.answerEdit20_1.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		} else if (game.questionLayout21.getId() == 1)
		{
			if (game.answerEdit21_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			if (game.answerEdit21_1.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		} else if (game.questionLayout22.getId() == 1)
		{
			if (game.answerEdit22_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			if (game.answerEdit22_1.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		} else if (game.questionLayout23.getId() == 1)
		{
			// Form 23 has a single field, so one check is enough.
			if (game.answerEdit23_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		} else if (game.questionLayout24.getId() == 1)
		{
			if (game.answerEdit24_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			if (game.answerEdit24_1.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		} else if (game.questionLayout25.getId() == 1)
		{
			if (game.answerEdit25_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			if (game.answerEdit25_1.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		} else if (game.questionLayout26.getId() == 1)
		{
			if (game.answerEdit26_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			if (game.answerEdit26_1.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		} else if (game.questionLayout27.getId() == 1)
		{
			if (game.answerEdit27_0.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
			if (game.answerEdit27_1.getText().toString().trim().length() < 1)
			{
				((TextView) game.toastView.findViewById(R.id.text)).setText(
						"Làm ơn nhập giá trị!");
				game.toast = new Toast(game.getApplicationContext());
				game.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				game.toast.setDuration(Toast.LENGTH_LONG);
				game.toast.setView(game.toastView);
				game.toast.show();
				return;
			}
		}
		// Every answer starts with symbolText and then follows a fixed text pattern for its form,
		// so the typed parts must sit where the stored answer has them; with symbolText "-" and
		// form 20 fields "3" and "4", the string is "-3/4".
		String answer;
		if (game.questionLayout19.getId() == 1)
		{
			// Form 19 joins its three fields with slashes: symbolText "-" and fields "1", "2", "3"
			// give "-1/2/3".
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append(game.answerEdit19_0.getText().toString().trim()).append("/").append(game.answerEdit19_1.getText().toString().trim()).append("/").append(game.answerEdit19_2.getText().toString().trim()).toString();
		} else
		if (game.questionLayout20.getId() == 1)
		{
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append(game.answerEdit20_0.getText().toString().trim()).append("/").append(game.answerEdit20_1.getText().toString().trim()).toString();
		} else
		if (game.questionLayout21.getId() == 1)
		{
			// Form 21 puts the whole fraction under one root: fields "2" and "3" add "sqrt(2/3)"
			// after symbolText, while form 22 below adds "sqrt(2)/sqrt(3)" for the same input.
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append("sqrt(").append(game.answerEdit21_0.getText().toString().trim()).append("/").append(game.answerEdit21_1.getText().toString().trim()).append(")").toString();
		} else
		if (game.questionLayout22.getId() == 1)
		{
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append("sqrt(").append(game.answerEdit22_0.getText().toString().trim()).append(")/sqrt(").append(game.answerEdit22_1.getText().toString().trim()).append(")").toString();
		} else
		if (game.questionLayout23.getId() == 1)
		{
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append("sqrt(").append(game.answerEdit23_0.getText().toString().trim()).append(")").toString();
		} else
		if (game.questionLayout24.getId() == 1)
		{
			// Form 24 writes the root index in square brackets: index "3" and radicand "8" add
			// "sqrt[3](8)".
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append("sqrt[").append(game.answerEdit24_0.getText().toString().trim()).append("](").append(game.answerEdit24_1.getText().toString().trim()).append(")").toString();
		} else
		if (game.questionLayout25.getId() == 1)
		{
			// Form 25 takes field 1 as the base and field 0 as the exponent, the reverse of the
			// field order: field 0 "2" and field 1 "5" add "5^(2)".
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append(game.answerEdit25_1.getText().toString().trim()).append("^(").append(game.answerEdit25_0.getText().toString().trim()).append(")").toString();
		} else
		if (game.questionLayout26.getId() == 1)
		{
			// Form 26 roots only the numerator, adding "sqrt(2)/3" for "2" and "3", and form 27
			// below roots only the denominator, adding "2/sqrt(3)".
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append("sqrt(").append(game.answerEdit26_0.getText().toString().trim()).append(")/").append(game.answerEdit26_1.getText().toString().trim()).toString();
		} else
		if (game.questionLayout27.getId() == 1)
		{
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append(game.answerEdit27_0.getText().toString().trim()).append("/sqrt(").append(game.answerEdit27_1.getText().toString().trim()).append(")").toString();
		} else
		{
			// With no form shown the answer is symbolText plus the single answerEdit field; if
			// symbolText has text, the string is non-empty even when that field is empty.
			answer = (new StringBuilder(String.valueOf(game.symbolText.getText().toString()))).append(game.answerEdit.getText().toString().trim()).toString();
		}
		answer = answer.trim();
		// The parser gives the stored answers with "<" and ">" decoded, so the typed brackets are
		// compared as they are and these two results stay unused; inner spaces are dropped.
		if (answer.contains("<"))
		{
			answer.replace("<", "&lt;");
		}
		if (answer.contains(">"))
		{
			answer.replace(">", "&gt;");
		}
		if (answer.contains(" "))
		{
			answer = answer.replace(" ", "");
		}
		// Every form from 19 to 27 adds literal text such as "/" or "sqrt(", so only the plain
		// answerEdit path, with blank symbolText and a blank field, can reach the else branch
		// below.
		if (answer.length() > 0)
		{
			// While answeredCount is below 10, the answer is scored and a new question follows. At
			// exactly 10 the answer is scored and the round ends. Above 10 the round ends without
			// scoring.
			if (game.answeredCount < 10)
			{
				// The match ignores case, so "SQRT(2)" equals a stored "sqrt(2)", but any other
				// difference in the text, such as "2/4" against "1/2", counts as wrong.
				if (answer.equalsIgnoreCase(((Question) game.questionList.get(game.randomIndex)).getAnswer().toString()))
				{
					// Sounds play only when volumeLevel is exactly 1.
					if (game.volumeLevel == 1)
					{
						game.rightAnswerSound.start();
					}
					// Each correct answer adds 10 to the score.
					game.score += 10;
					game.showScore(game.score);
				}
				else
				{
					if (game.volumeLevel == 1)
					{
						game.wrongAnswerSound.start();
					}
					// wrongCount counts wrong answers. The first three each hide one coin.
					game.wrongCount++;
					if (game.wrongCount == 1)
					{
						game.coin1Image.setVisibility(View.INVISIBLE);
					} else
					if (game.wrongCount == 2)
					{
						game.coin2Image.setVisibility(View.INVISIBLE);
					} else
					if (game.wrongCount == 3)
					{
						game.coin3Image.setVisibility(View.INVISIBLE);
					}
					// When wrong answers reach lives, the round ends early. The timer stops,
					// the completion flag is saved and the result dialog opens.
					if (game.lives == game.wrongCount)
					{
						if (game.volumeLevel == 1)
						{
							game.loseSound.start();
						}
						game.topLayout.setVisibility(View.INVISIBLE);
						game.showQuestionLayout.setVisibility(View.INVISIBLE);
						game.countDownTimer.cancel();
						game.answerText = "Bạn đã không hoàn thành bài thi!";
						game.completed = 1;
						// The key joins "hoanthanh4", block, ":" and roundNumber, so block 2 and
						// round 5 give "hoanthanh42:5"; completed is 1 here just as on the normal
						// ending below.
						game.saveInt((new StringBuilder("hoanthanh4")).append(game.block).append(":").append(game.roundNumber).toString(), game.completed);
						game.showResultDialog(game.score, game.remainingTime, game.answerText);
						// Returning here skips loading another question and leaves answeredCount
						// unchanged.
						return;
					}
				}
				// The image is detached from questionContainer and the container from
				// questionFrame before both are added back below; Android's addView throws for a
				// view that still has a parent, so this order must be kept.
				game.questionContainer.removeView(game.questionImage);
				game.questionFrame.removeView(game.questionContainer);
				// The answered question leaves the list for good, so it cannot come up again this
				// round; the shuffle then reorders the rest.
				game.questionList.remove(game.randomIndex);
				Collections.shuffle(game.questionList);
				game.questionCount = game.questionList.size();
				// The pick runs from 1 to questionCount and is shifted to a 0-based index: with 4
				// questions, Math.random() * 4 truncates to 0..3, adding 1 gives 1..4, so
				// randomIndex ends in 0..3.
				int i = (int)(Math.random() * (game.questionCount - 1 + 1)) + 1;
				game.randomIndex = i - 1;
				// With one question left the formula already yields 0; this branch sets it
				// outright.
				if (game.questionCount == 1)
				{
					game.randomIndex = 0;
				}
				game.questionContainer.setGravity(Gravity.CENTER);
				// The image address is basePath followed by the question's subject; placeholder
				// and density go to imageLoader with the target view.
				game.imageLoader.displayImage((new StringBuilder(String.valueOf(game.basePath))).append(((Question) game.questionList.get(game.randomIndex)).getSubject()).toString(), game.placeholder, game.questionImage, game.density);
				// The container's id carries the newly shown question's index.
				game.questionContainer.setId(((Question) game.questionList.get(game.randomIndex)).getIndex());
				game.questionContainer.addView(game.questionImage);
				game.questionFrame.addView(game.questionContainer);
				// answeredCount moves one step toward the final-question branch, and the answer fields
				// are cleared for the next question.
				game.answeredCount++;
				game.resetAnswers();
			} else
			{
				// Here answeredCount is 10 or more. Only at exactly 10 is the answer scored; a
				// wrong answer then plays its sound but does not raise wrongCount, hide a coin or
				// test lives.
				if (game.answeredCount == 10)
				{
					if (answer.equalsIgnoreCase(((Question) game.questionList.get(game.randomIndex)).getAnswer().toString()))
					{
						if (game.volumeLevel == 1)
						{
							game.rightAnswerSound.start();
						}
						game.score += 10;
						game.showScore(game.score);
					}
					else
					if (game.volumeLevel == 1)
					{
						game.wrongAnswerSound.start();
					}
				}
				// A score of 100 or more (ten or eleven correct answers) counts as finishing.
				if (game.score >= 100)
				{
					if (game.volumeLevel == 1)
					{
						game.winSound.start();
					}
					game.answerText = "Chúc mừng bạn đã hoàn thành bài thi!";
				}
				else
				{
					if (game.volumeLevel == 1)
					{
						game.loseSound.start();
					}
					game.answerText = "Bạn đã không hoàn thành bài thi!";
				}
				game.topLayout.setVisibility(View.INVISIBLE);
				game.showQuestionLayout.setVisibility(View.INVISIBLE);
				game.countDownTimer.cancel();
				// completed is saved as 1 whether or not the score reached 100; pass or fail is
				// carried only by answerText and the score handed to showResultDialog.
				game.completed = 1;
				game.saveInt((new StringBuilder("hoanthanh4")).append(game.block).append(":").append(game.roundNumber).toString(), game.completed);
				game.showResultDialog(game.score, game.remainingTime, game.answerText);
			}
			return;
		} else
		{
			((TextView) game.toastView.findViewById(R.id.text)).setText(
					"Làm ơn nhập giá trị!");
			// This toast is local and not kept in game.toast, unlike the empty-field checks above.
			Toast toast = new Toast(game.getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(game.toastView);
			toast.show();
			return;
		}
	}
}
