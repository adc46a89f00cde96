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
		game.questionNumber++;
		// If answer is correct
		if (v.getId() == 1)
		{
			// Play correct answer sound
			if (game.volume == 1)
			{
				game.rightAns.start();
			}
			// Increase score
			game.userScore = game.userScore + 10;
			// Update score
			game.showScore(game.userScore);
		}
		// If answer is wrong
		else
		{
			// Play wrong answer sound
			if (game.volume == 1)
			{
				game.wrongAns.start();
			}

			// errorCount counts only wrong answers. Each of the first three hides one coin
			// (INVISIBLE, so the layout keeps its space).
			game.errorCount++;
			if (game.errorCount == 1)
			{
				game.coin1.setVisibility(View.INVISIBLE);
			} else if (game.errorCount == 2)
			{
				game.coin2.setVisibility(View.INVISIBLE);
			} else if (game.errorCount == 3)
			{
				game.coin3.setVisibility(View.INVISIBLE);
			}
			// The loss needs the wrong count to equal maxErrors exactly; with maxErrors
			// 4, the fourth wrong answer ends the game.
			if (game.maxErrors == game.errorCount)
			{
				// Play lose sound
				if (game.volume == 1)
				{
					game.loseSound.start();
				}
				// Hide answer buttons
				game.questionTextTemplate.setVisibility(View.INVISIBLE);
				// Answers are hidden and the timer cancelled before the dialog, so no further
				// click or tick reaches the ended game.
				game.showTop.setVisibility(View.INVISIBLE);
				// Stop count down timer
				game.countDownTimer.cancel();
				// Game over message
				game.message = "Bạn đã không hoàn thành bài thi!";
				// Set current finish state
				game.finished = 1;
				// Set finish state for current level
				game.putIntPref("hoanthanh3" + game.block + ":"
						+ game.score, game.finished);
				// The finish state is saved under "hoanthanh3" + block + ":" + round; block 2,
				// round 5 gives "hoanthanh32:5". Value 1 is stored on this loss path as well as at
				// the normal end.
				game.showResultDialog(game.userScore, game.timeLeft,
						game.message);
				return;
			}
		}
		// Check if answer index is less than 11
		if (game.questionNumber < 11)
		{
			// Shuffle remaining question types
			Collections.shuffle(game.numberPool);
			// Randomly select a type of question
			int typeIndex = game.numberPool.get(0);
			// Prune selected question type from remaining question types
			for (int index = 0; index < game.numberPool.size(); index++)
			{
				// With each type listed once, the drawn type is removed and cannot come up again.
				// On an empty list, get(0) above throws, so numberPool needs one entry for
				// each question still to load.
				if (typeIndex == game.numberPool.get(index))
				{
					game.numberPool.remove(index);
				}
			}
			// Display question and answers of selected question type
			if (typeIndex == 1)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup1);
				// Select top 4 answers for question type 1
				game.answer1 = game.answerGroup1.get(0).getText();
				// Only the first four after the shuffle are shown, so a list longer than four
				// shows a different subset each time.
				game.answer2 = game.answerGroup1.get(1).getText();
				game.answer3 = game.answerGroup1.get(2).getText();
				game.answer4 = game.answerGroup1.get(3).getText();
				// Each button's id becomes its answer's index, which the id check at the top of
				// this method reads. Every answerGroupN list needs at least four entries.
				game.answerLayout1.setId(game.answerGroup1.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup1.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup1.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup1.get(3).getIndex());
			} else if (typeIndex == 2)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup2);
				// Select top 4 answers for question type 2
				game.answer1 = game.answerGroup2.get(0).getText();
				game.answer2 = game.answerGroup2.get(1).getText();
				game.answer3 = game.answerGroup2.get(2).getText();
				game.answer4 = game.answerGroup2.get(3).getText();
				game.answerLayout1.setId(game.answerGroup2.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup2.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup2.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup2.get(3).getIndex());
			} else if (typeIndex == 3)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup3);
				// Select top 4 answers for question type 3
				game.answer1 = game.answerGroup3.get(0).getText();
				game.answer2 = game.answerGroup3.get(1).getText();
				game.answer3 = game.answerGroup3.get(2).getText();
				game.answer4 = game.answerGroup3.get(3).getText();
				game.answerLayout1.setId(game.answerGroup3.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup3.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup3.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup3.get(3).getIndex());
			} else if (typeIndex == 4)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup4);
				// Select top 4 answers for question type 4
				game.answer1 = game.answerGroup4.get(0).getText();
				game.answer2 = game.answerGroup4.get(1).getText();
				game.answer3 = game.answerGroup4.get(2).getText();
				game.answer4 = game.answerGroup4.get(3).getText();
				game.answerLayout1.setId(game.answerGroup4.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup4.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup4.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup4.get(3).getIndex());
			} else if (typeIndex == 5)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup5);
				// Select top 4 answers for question type 5
				game.answer1 = game.answerGroup5.get(0).getText();
				game.answer2 = game.answerGroup5.get(1).getText();
				game.answer3 = game.answerGroup5.get(2).getText();
				game.answer4 = game.answerGroup5.get(3).getText();
				game.answerLayout1.setId(game.answerGroup5.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup5.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup5.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup5.get(3).getIndex());
			} else if (typeIndex == 6)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup6);
				// Select top 4 answers for question type 6
				game.answer1 = game.answerGroup6.get(0).getText();
				game.answer2 = game.answerGroup6.get(1).getText();
				game.answer3 = game.answerGroup6.get(2).getText();
				game.answer4 = game.answerGroup6.get(3).getText();
				game.answerLayout1.setId(game.answerGroup6.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup6.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup6.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup6.get(3).getIndex());
			} else if (typeIndex == 7)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup7);
				// Select top 4 answers for question type 7
				game.answer1 = game.answerGroup7.get(0).getText();
				game.answer2 = game.answerGroup7.get(1).getText();
				game.answer3 = game.answerGroup7.get(2).getText();
				game.answer4 = game.answerGroup7.get(3).getText();
				game.answerLayout1.setId(game.answerGroup7.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup7.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup7.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup7.get(3).getIndex());
			} else if (typeIndex == 8)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup8);
				// Select top 4 answers for question type 8
				game.answer1 = game.answerGroup8.get(0).getText();
				game.answer2 = game.answerGroup8.get(1).getText();
				game.answer3 = game.answerGroup8.get(2).getText();
				game.answer4 = game.answerGroup8.get(3).getText();
				game.answerLayout1.setId(game.answerGroup8.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup8.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup8.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup8.get(3).getIndex());
			} else if (typeIndex == 9)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup9);
				// Select top 4 answers for question type 9
				game.answer1 = game.answerGroup9.get(0).getText();
				game.answer2 = game.answerGroup9.get(1).getText();
				game.answer3 = game.answerGroup9.get(2).getText();
				game.answer4 = game.answerGroup9.get(3).getText();
				game.answerLayout1.setId(game.answerGroup9.get(0).getIndex());
				game.answerLayout2.setId(game.answerGroup9.get(1).getIndex());
				game.answerLayout3.setId(game.answerGroup9.get(2).getIndex());
				game.answerLayout4.setId(game.answerGroup9.get(3).getIndex());
			} else if (typeIndex == 10)
			{
				// Shuffle answer order
				Collections.shuffle(game.answerGroup10);
				// Select top 4 answers for question type 10
				game.answer1 = game.answerGroup10.get(0).getText();
				game.answer2 = game.answerGroup10.get(1).getText();
				game.answer3 = game.answerGroup10.get(2).getText();
				game.answer4 = game.answerGroup10.get(3).getText();
				game.answerLayout1
						.setId(game.answerGroup10.get(0).getIndex());
				game.answerLayout2
						.setId(game.answerGroup10.get(1).getIndex());
				game.answerLayout3
						.setId(game.answerGroup10.get(2).getIndex());
				game.answerLayout4
						.setId(game.answerGroup10.get(3).getIndex());
			}
			// Display question image
			game.subject = game.questions.get(typeIndex - 1).getSubject();
			// Type N uses questions.get(N - 1), so types 1 to 10 map to positions 0 to 9. Each
			// image address is imageBaseUrl followed by the stored text.
			game.imageLoader.displayImage(game.imageBaseUrl
					+ game.subject, game.placeHolder,
					game.questionImage, game.density);
			game.imageLoader.displayImage(game.imageBaseUrl
					+ game.answer1, game.placeHolder,
					game.image1, game.density);
			game.imageLoader.displayImage(game.imageBaseUrl
					+ game.answer2, game.placeHolder,
					game.image2, game.density);
			game.imageLoader.displayImage(game.imageBaseUrl
					+ game.answer3, game.placeHolder,
					game.image3, game.density);
			game.imageLoader.displayImage(game.imageBaseUrl
					+ game.answer4, game.placeHolder,
					game.image4, game.density);
		}
		// When answer index exceeds number of questions
		else
		{
			// When player archives target score
			if (game.point == game.userScore)
			{
				// Play win sound
				if (game.volume == 1)
				{
					// Reached only when score equals point exactly; at 10 points per correct
					// answer, a target of 100 needs ten correct answers.
					game.winSound.start();
				}
				// Congratulations dialog
				game.message = "Chức mừng bạn đã hoàn bài thi!";
			}
			// When player does not archive target score
			else
			{
				// Play lose sound
				if (game.volume == 1)
				{
					game.loseSound.start();
				}
				// Try play dialog
				game.message = "Bạn đã không hoàn thành bài thi!";
			}
			// Hide answer buttons
			game.questionTextTemplate.setVisibility(View.INVISIBLE);
			// Answers are hidden and the timer cancelled before the dialog opens, so no later
			// click or tick acts on the finished game.
			game.showTop.setVisibility(View.INVISIBLE);
			// Stop count down timer
			game.countDownTimer.cancel();

			// Set current finish state
			game.finished = 1;
			// Set finish state for current level
			game.putIntPref("hoanthanh3" + game.block + ":"
					+ game.score, game.finished);

			// Display game over dialog
			game.showResultDialog(game.userScore, game.timeLeft,
					game.message);
		}
	}
}
