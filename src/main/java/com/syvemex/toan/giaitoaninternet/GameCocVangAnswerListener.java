package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.Collections;

class GameCocVangAnswerListener implements View.OnClickListener
{
	final GameCocVang game;

	GameCocVangAnswerListener(final GameCocVang g)
	{
		game = g;
	}

	public void onClick(View v)
	{
		// Counts every click, right or wrong: clicks 1 to 10 load another question and the 11th
		// ends the game. Button ids are set from each answer's getIndex() below, so the answer
		// with index 1 is the correct one.
		game.answerCount++;
		// If answer is correct
		if (v.getId() == 1)
		{
			// Play correct answer sound
			if (game.volumeState == 1)
			{
				game.correctSound.start();
			}
			// Increase score
			game.score = game.score + 10;
			// Update score
			game.showScore(game.score);
		}
		// If answer is wrong
		else
		{
			// Play wrong answer sound
			if (game.volumeState == 1)
			{
				game.wrongSound.start();
			}

			// answeredCount counts only wrong answers. Each of the first three hides one coin; 4
			// is View.INVISIBLE, so the layout keeps its space.
			game.answeredCount++;
			if (game.answeredCount == 1)
			{
				game.coin1.setVisibility(4);
			} else if (game.answeredCount == 2)
			{
				game.coin2.setVisibility(4);
			} else if (game.answeredCount == 3)
			{
				game.coin3.setVisibility(4);
			}
			// The loss needs the wrong count to equal totalQuestions exactly; with totalQuestions
			// 3, the third wrong answer ends the game.
			if (game.totalQuestions == game.answeredCount)
			{
				// Play lose sound
				if (game.volumeState == 1)
				{
					game.loseSound.start();
				}
				// Hide answer buttons
				game.answerView1.setVisibility(4);
				// Answers are hidden and the timer cancelled before the dialog, so no further
				// click or tick reaches the ended game.
				game.answerView2.setVisibility(4);
				// Stop count down timer
				game.countDownTimer.cancel();
				// Game over message
				game.resultText = "Bạn đã không hoàn thành bài thi!";
				// Set current finish state
				game.finishState = 1;
				// Set finish state for current level
				game.saveIntPref("hoanthanh3" + game.blockNumber + ":"
						+ game.roundNumber, game.finishState);
				// The finish state is saved under "hoanthanh3" + block + ":" + round; block 2,
				// round 5 gives "hoanthanh32:5". Value 1 is stored on this loss path as well as at
				// the normal end.
				game.showGameOverDialog(game.score, game.elapsedTime,
						game.resultText);
			}
		}
		// Check if answer index is less than 11
		if (game.answerCount < 11)
		{
			// Shuffle remaining question types
			Collections.shuffle(game.remainingTypes);
			// Randomly select a type of question
			int typeIndex = game.remainingTypes.get(0);
			// Prune selected question type from remaining question types
			for (int index = 0; index < game.remainingTypes.size(); index++)
			{
				// With each type listed once, the drawn type is removed and cannot come up again.
				// On an empty list, get(0) above throws, so remainingTypes needs one entry for
				// each question still to load.
				if (typeIndex == game.remainingTypes.get(index))
				{
					game.remainingTypes.remove(index);
				}
			}
			// Display question and answers of selected question type
			if (typeIndex == 1)
			{
				// Shuffle answer order
				Collections.shuffle(game.type1Answers);
				// Select top 4 answers for question type 1
				game.answerText1 = game.type1Answers.get(0).getText();
				// Only the first four after the shuffle are shown, so a list longer than four
				// shows a different subset each time.
				game.answerText2 = game.type1Answers.get(1).getText();
				game.answerText3 = game.type1Answers.get(2).getText();
				game.answerText4 = game.type1Answers.get(3).getText();
				// Each button's id becomes its answer's index, which the id check at the top of
				// this method reads. Every typeNAnswers list needs at least four entries.
				game.answerButton1.setId(game.type1Answers.get(0).getIndex());
				game.answerButton2.setId(game.type1Answers.get(1).getIndex());
				game.answerButton3.setId(game.type1Answers.get(2).getIndex());
				game.answerButton4.setId(game.type1Answers.get(3).getIndex());
			} else if (typeIndex == 2)
			{
				// Shuffle answer order
				Collections.shuffle(game.type2Answers);
				// Select top 4 answers for question type 2
				game.answerText1 = game.type2Answers.get(0).getText();
				game.answerText2 = game.type2Answers.get(1).getText();
				game.answerText3 = game.type2Answers.get(2).getText();
				game.answerText4 = game.type2Answers.get(3).getText();
				game.answerButton1.setId(game.type2Answers.get(0).getIndex());
				game.answerButton2.setId(game.type2Answers.get(1).getIndex());
				game.answerButton3.setId(game.type2Answers.get(2).getIndex());
				game.answerButton4.setId(game.type2Answers.get(3).getIndex());
			} else if (typeIndex == 3)
			{
				// Shuffle answer order
				Collections.shuffle(game.type3Answers);
				// Select top 4 answers for question type 3
				game.answerText1 = game.type3Answers.get(0).getText();
				game.answerText2 = game.type3Answers.get(1).getText();
				game.answerText3 = game.type3Answers.get(2).getText();
				game.answerText4 = game.type3Answers.get(3).getText();
				game.answerButton1.setId(game.type3Answers.get(0).getIndex());
				game.answerButton2.setId(game.type3Answers.get(1).getIndex());
				game.answerButton3.setId(game.type3Answers.get(2).getIndex());
				game.answerButton4.setId(game.type3Answers.get(3).getIndex());
			} else if (typeIndex == 4)
			{
				// Shuffle answer order
				Collections.shuffle(game.type4Answers);
				// Select top 4 answers for question type 4
				game.answerText1 = game.type4Answers.get(0).getText();
				game.answerText2 = game.type4Answers.get(1).getText();
				game.answerText3 = game.type4Answers.get(2).getText();
				game.answerText4 = game.type4Answers.get(3).getText();
				game.answerButton1.setId(game.type4Answers.get(0).getIndex());
				game.answerButton2.setId(game.type4Answers.get(1).getIndex());
				game.answerButton3.setId(game.type4Answers.get(2).getIndex());
				game.answerButton4.setId(game.type4Answers.get(3).getIndex());
			} else if (typeIndex == 5)
			{
				// Shuffle answer order
				Collections.shuffle(game.type5Answers);
				// Select top 4 answers for question type 5
				game.answerText1 = game.type5Answers.get(0).getText();
				game.answerText2 = game.type5Answers.get(1).getText();
				game.answerText3 = game.type5Answers.get(2).getText();
				game.answerText4 = game.type5Answers.get(3).getText();
				game.answerButton1.setId(game.type5Answers.get(0).getIndex());
				game.answerButton2.setId(game.type5Answers.get(1).getIndex());
				game.answerButton3.setId(game.type5Answers.get(2).getIndex());
				game.answerButton4.setId(game.type5Answers.get(3).getIndex());
			} else if (typeIndex == 6)
			{
				// Shuffle answer order
				Collections.shuffle(game.type6Answers);
				// Select top 4 answers for question type 6
				game.answerText1 = game.type6Answers.get(0).getText();
				game.answerText2 = game.type6Answers.get(1).getText();
				game.answerText3 = game.type6Answers.get(2).getText();
				game.answerText4 = game.type6Answers.get(3).getText();
				game.answerButton1.setId(game.type6Answers.get(0).getIndex());
				game.answerButton2.setId(game.type6Answers.get(1).getIndex());
				game.answerButton3.setId(game.type6Answers.get(2).getIndex());
				game.answerButton4.setId(game.type6Answers.get(3).getIndex());
			} else if (typeIndex == 7)
			{
				// Shuffle answer order
				Collections.shuffle(game.type7Answers);
				// Select top 4 answers for question type 7
				game.answerText1 = game.type7Answers.get(0).getText();
				game.answerText2 = game.type7Answers.get(1).getText();
				game.answerText3 = game.type7Answers.get(2).getText();
				game.answerText4 = game.type7Answers.get(3).getText();
				game.answerButton1.setId(game.type7Answers.get(0).getIndex());
				game.answerButton2.setId(game.type7Answers.get(1).getIndex());
				game.answerButton3.setId(game.type7Answers.get(2).getIndex());
				game.answerButton4.setId(game.type7Answers.get(3).getIndex());
			} else if (typeIndex == 8)
			{
				// Shuffle answer order
				Collections.shuffle(game.type8Answers);
				// Select top 4 answers for question type 8
				game.answerText1 = game.type8Answers.get(0).getText();
				game.answerText2 = game.type8Answers.get(1).getText();
				game.answerText3 = game.type8Answers.get(2).getText();
				game.answerText4 = game.type8Answers.get(3).getText();
				game.answerButton1.setId(game.type8Answers.get(0).getIndex());
				game.answerButton2.setId(game.type8Answers.get(1).getIndex());
				game.answerButton3.setId(game.type8Answers.get(2).getIndex());
				game.answerButton4.setId(game.type8Answers.get(3).getIndex());
			} else if (typeIndex == 9)
			{
				// Shuffle answer order
				Collections.shuffle(game.type9Answers);
				// Select top 4 answers for question type 9
				game.answerText1 = game.type9Answers.get(0).getText();
				game.answerText2 = game.type9Answers.get(1).getText();
				game.answerText3 = game.type9Answers.get(2).getText();
				game.answerText4 = game.type9Answers.get(3).getText();
				game.answerButton1.setId(game.type9Answers.get(0).getIndex());
				game.answerButton2.setId(game.type9Answers.get(1).getIndex());
				game.answerButton3.setId(game.type9Answers.get(2).getIndex());
				game.answerButton4.setId(game.type9Answers.get(3).getIndex());
			} else if (typeIndex == 10)
			{
				// Shuffle answer order
				Collections.shuffle(game.type10Answers);
				// Select top 4 answers for question type 10
				game.answerText1 = game.type10Answers.get(0).getText();
				game.answerText2 = game.type10Answers.get(1).getText();
				game.answerText3 = game.type10Answers.get(2).getText();
				game.answerText4 = game.type10Answers.get(3).getText();
				game.answerButton1
						.setId(game.type10Answers.get(0).getIndex());
				game.answerButton2
						.setId(game.type10Answers.get(1).getIndex());
				game.answerButton3
						.setId(game.type10Answers.get(2).getIndex());
				game.answerButton4
						.setId(game.type10Answers.get(3).getIndex());
			}
			// Display question image
			game.questionText = game.questions.get(typeIndex - 1).getSubject();
			// Type N uses questions.get(N - 1), so types 1 to 10 map to positions 0 to 9. Each
			// image address is imageBase followed by the stored text.
			game.imageLoader.displayImage(game.imageBase
					+ game.questionText, game.placeholderResId,
					game.questionImage, game.imageOptions);
			game.imageLoader.displayImage(game.imageBase
					+ game.answerText1, game.placeholderResId,
					game.answerImage1, game.imageOptions);
			game.imageLoader.displayImage(game.imageBase
					+ game.answerText2, game.placeholderResId,
					game.answerImage2, game.imageOptions);
			game.imageLoader.displayImage(game.imageBase
					+ game.answerText3, game.placeholderResId,
					game.answerImage3, game.imageOptions);
			game.imageLoader.displayImage(game.imageBase
					+ game.answerText4, game.placeholderResId,
					game.answerImage4, game.imageOptions);
		}
		// When answer index exceeds number of questions
		else
		{
			// When player archives target score
			if (game.targetScore == game.score)
			{
				// Play win sound
				if (game.volumeState == 1)
				{
					// Reached only when score equals targetScore exactly; at 10 points per correct
					// answer, a target of 100 needs ten correct answers.
					game.winSound.start();
					// Congratulations dialog
					game.resultText = "Chức mừng bạn đã hoàn bài thi!";
				}
			}
			// When player does not archive target score
			else
			{
				// Play lose sound
				if (game.volumeState == 1)
				{
					game.loseSound.start();
					// Try play dialog
					game.resultText = "Bạn đã không hoàn thành bài thi!";
				}
			}
			// Hide answer buttons
			game.answerView1.setVisibility(4);
			// Answers are hidden and the timer cancelled before the dialog opens, so no later
			// click or tick acts on the finished game.
			game.answerView2.setVisibility(4);
			// Stop count down timer
			game.countDownTimer.cancel();

			// Congratulations dialog
			game.resultText = "Chức mừng bạn đã hoàn bài thi!";

			// Set current finish state
			game.finishState = 1;
			// Set finish state for current level
			game.saveIntPref("hoanthanh3" + game.blockNumber + ":"
					+ game.roundNumber, game.finishState);

			// Display game over dialog
			game.showGameOverDialog(game.score, game.elapsedTime,
					game.resultText);
		}
	}
}
