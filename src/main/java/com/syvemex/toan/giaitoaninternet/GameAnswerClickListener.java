package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.Collections;

/**
 * Handles a tap on one of the four answer options of GameCocVang. It scores the tap and updates
 * the lives, then either loads the next question or ends the round. All state lives on the shared
 * game object.
 */
class GameAnswerClickListener implements View.OnClickListener {
    final GameCocVang game;
    GameAnswerClickListener(GameCocVang game) {
        this.game = game;
    }
    public void onClick(View v) {
        // This is counted before anything else, so the check further down already includes this
        // tap. Taps one to ten load another question, and the tap that makes it 11 ends the round.
        game.clickCount++;
        // The tapped button's id carries correctness, not a layout id. Loading a question sets
        // each button's id to its answer's index, so index 1 counts as right and any other index
        // as wrong.
        int numOfCorrect = v.getId();
        if(numOfCorrect == 1) {
            if(game.soundOn == 1) {
                game.correctSound.start();
            }
            // Ten points per right answer, so ten right answers give 100.
            game.score += 10;
            game.updateScore(game.score);
        } else {
            if(game.soundOn == 1)  {
                game.wrongSound.start();
            }
            game.mistakes++;

            // Lives are hidden in order. A fourth or later mistake hides nothing more.
            if(game.mistakes == 1) {
                game.life1.setVisibility(View.INVISIBLE);
            } else if(game.mistakes == 2) {
                game.life2.setVisibility(View.INVISIBLE);
            } else if(game.mistakes == 3) {
                game.life3.setVisibility(View.INVISIBLE);
            }

            // This is an equality test, so it fires on the exact mistake that reaches maxMistakes
            // and not on later ones.
            if(game.maxMistakes == game.mistakes) {
                if(game.soundOn == 1) {
                    game.loseSound.start();
                }
                game.questionPanel.setVisibility(View.INVISIBLE);
                game.answerPanel.setVisibility(View.INVISIBLE);
                // The timer is cancelled before the result is shown, so it cannot act on a
                // finished round.
                game.timer.cancel();

                game.resultMessage = "Bạn đã không hoàn thành bài thi!";
                game.resultStatus = 1;
                // The key is "hoanthanh3" + prefKey + ":" + userName. For example, prefKey "7" and
                // userName "u1" give "hoanthanh37:u1".
                game.saveStatus("hoanthanh3" + game.prefKey + ":" + game.userName, game.resultStatus);
                game.showResult(game.score, game.maxScore, game.resultMessage);
            }
        }
        if(game.clickCount < 11) {
            // remainingIds must be non-empty while clickCount is below 11, or get(0) throws
            // IndexOutOfBoundsException.
            int nextQuestion = game.remainingIds.get(0);
            // Drops entries equal to the taken id from remainingIds so the front of the list moves
            // on.
            for(int i = 0; i < game.remainingIds.size(); i++) {
                int tempId = game.remainingIds.get(i);
                if(nextQuestion == tempId) {
                    game.remainingIds.remove(i);
                }
            }

            // Ids 1 to 10 each select their own answer list. Any other id leaves the previous
            // option texts and button ids in place.
            if(nextQuestion == 1) {
                // Shuffling moves the right answer to a random button. Each list needs at least
                // four entries for get(3).
                Collections.shuffle(game.level1Answers);
                game.optionText1 = game.level1Answers.get(0).getText();
                game.optionText2 = game.level1Answers.get(1).getText();
                game.optionText3 = game.level1Answers.get(2).getText();
                game.optionText4 = game.level1Answers.get(3).getText();
                // Setting the id to the answer's index lets the next tap tell right from wrong by
                // id alone. For example, if the right answer lands at position 2 after the
                // shuffle, optionButton3 gets id 1.
                game.optionButton1.setId(game.level1Answers.get(0).getIndex());
                game.optionButton2.setId(game.level1Answers.get(1).getIndex());
                game.optionButton3.setId(game.level1Answers.get(2).getIndex());
                game.optionButton4.setId(game.level1Answers.get(3).getIndex());

            } else if(nextQuestion == 2) {
                Collections.shuffle(game.level2Answers);
                game.optionText1 = game.level2Answers.get(0).getText();
                game.optionText2 = game.level2Answers.get(1).getText();
                game.optionText3 = game.level2Answers.get(2).getText();
                game.optionText4 = game.level2Answers.get(3).getText();
                game.optionButton1.setId(game.level2Answers.get(0).getIndex());
                game.optionButton2.setId(game.level2Answers.get(1).getIndex());
                game.optionButton3.setId(game.level2Answers.get(2).getIndex());
                game.optionButton4.setId(game.level2Answers.get(3).getIndex());

            } else if(nextQuestion == 3) {
                Collections.shuffle(game.level3Answers);
                game.optionText1 = game.level3Answers.get(0).getText();
                game.optionText2 = game.level3Answers.get(1).getText();
                game.optionText3 = game.level3Answers.get(2).getText();
                game.optionText4 = game.level3Answers.get(3).getText();
                game.optionButton1.setId(game.level3Answers.get(0).getIndex());
                game.optionButton2.setId(game.level3Answers.get(1).getIndex());
                game.optionButton3.setId(game.level3Answers.get(2).getIndex());
                game.optionButton4.setId(game.level3Answers.get(3).getIndex());

            } else if(nextQuestion == 4) {
                Collections.shuffle(game.level4Answers);
                game.optionText1 = game.level4Answers.get(0).getText();
                game.optionText2 = game.level4Answers.get(1).getText();
                game.optionText3 = game.level4Answers.get(2).getText();
                game.optionText4 = game.level4Answers.get(3).getText();
                game.optionButton1.setId(game.level4Answers.get(0).getIndex());
                game.optionButton2.setId(game.level4Answers.get(1).getIndex());
                game.optionButton3.setId(game.level4Answers.get(2).getIndex());
                game.optionButton4.setId(game.level4Answers.get(3).getIndex());

            } else if(nextQuestion == 5) {
                Collections.shuffle(game.level5Answers);
                game.optionText1 = game.level5Answers.get(0).getText();
                game.optionText2 = game.level5Answers.get(1).getText();
                game.optionText3 = game.level5Answers.get(2).getText();
                game.optionText4 = game.level5Answers.get(3).getText();
                game.optionButton1.setId(game.level5Answers.get(0).getIndex());
                game.optionButton2.setId(game.level5Answers.get(1).getIndex());
                game.optionButton3.setId(game.level5Answers.get(2).getIndex());
                game.optionButton4.setId(game.level5Answers.get(3).getIndex());

            } else if(nextQuestion == 6) {
                Collections.shuffle(game.level6Answers);
                game.optionText1 = game.level6Answers.get(0).getText();
                game.optionText2 = game.level6Answers.get(1).getText();
                game.optionText3 = game.level6Answers.get(2).getText();
                game.optionText4 = game.level6Answers.get(3).getText();
                game.optionButton1.setId(game.level6Answers.get(0).getIndex());
                game.optionButton2.setId(game.level6Answers.get(1).getIndex());
                game.optionButton3.setId(game.level6Answers.get(2).getIndex());
                game.optionButton4.setId(game.level6Answers.get(3).getIndex());

            } else if(nextQuestion == 7) {
                Collections.shuffle(game.level7Answers);
                game.optionText1 = game.level7Answers.get(0).getText();
                game.optionText2 = game.level7Answers.get(1).getText();
                game.optionText3 = game.level7Answers.get(2).getText();
                game.optionText4 = game.level7Answers.get(3).getText();
                game.optionButton1.setId(game.level7Answers.get(0).getIndex());
                game.optionButton2.setId(game.level7Answers.get(1).getIndex());
                game.optionButton3.setId(game.level7Answers.get(2).getIndex());
                game.optionButton4.setId(game.level7Answers.get(3).getIndex());

            } else if(nextQuestion == 8) {
                Collections.shuffle(game.level8Answers);
                game.optionText1 = game.level8Answers.get(0).getText();
                game.optionText2 = game.level8Answers.get(1).getText();
                game.optionText3 = game.level8Answers.get(2).getText();
                game.optionText4 = game.level8Answers.get(3).getText();
                game.optionButton1.setId(game.level8Answers.get(0).getIndex());
                game.optionButton2.setId(game.level8Answers.get(1).getIndex());
                game.optionButton3.setId(game.level8Answers.get(2).getIndex());
                game.optionButton4.setId(game.level8Answers.get(3).getIndex());

            } else if(nextQuestion == 9) {
                Collections.shuffle(game.level9Answers);
                game.optionText1 = game.level9Answers.get(0).getText();
                game.optionText2 = game.level9Answers.get(1).getText();
                game.optionText3 = game.level9Answers.get(2).getText();
                game.optionText4 = game.level9Answers.get(3).getText();
                game.optionButton1.setId(game.level9Answers.get(0).getIndex());
                game.optionButton2.setId(game.level9Answers.get(1).getIndex());
                game.optionButton3.setId(game.level9Answers.get(2).getIndex());
                game.optionButton4.setId(game.level9Answers.get(3).getIndex());

            } else if(nextQuestion == 10) {
                Collections.shuffle(game.level10Answers);
                game.optionText1 = game.level10Answers.get(0).getText();
                game.optionText2 = game.level10Answers.get(1).getText();
                game.optionText3 = game.level10Answers.get(2).getText();
                game.optionText4 = game.level10Answers.get(3).getText();
                game.optionButton1.setId(game.level10Answers.get(0).getIndex());
                game.optionButton2.setId(game.level10Answers.get(1).getIndex());
                game.optionButton3.setId(game.level10Answers.get(2).getIndex());
                game.optionButton4.setId(game.level10Answers.get(3).getIndex());
            }

            // Question ids are 1-based while questions is 0-based, so id 3 reads questions.get(2).
            game.subject = game.questions.get(nextQuestion - 1).getSubject();

            // The option texts double as names appended to imageUrlPrefix, the same way as the
            // subject.
            game.imageLoader.a(game.imageUrlPrefix + game.subject, game.defaultImage, game.subjectImage, game.options);
            game.imageLoader.a(game.imageUrlPrefix + game.optionText1, game.defaultImage, game.optionImage1, game.options);
            game.imageLoader.a(game.imageUrlPrefix + game.optionText2, game.defaultImage, game.optionImage2, game.options);
            game.imageLoader.a(game.imageUrlPrefix + game.optionText3, game.defaultImage, game.optionImage3, game.options);
            game.imageLoader.a(game.imageUrlPrefix + game.optionText4, game.defaultImage, game.optionImage4, game.options);
        } else {
            // Only an exact match on targetScore takes the winning path. Any other score, higher
            // or lower, takes the losing one.
            if(game.targetScore == game.score) {
                if(game.soundOn == 1) {
                    game.winSound.start();
                    game.resultMessage = "Chức mừng bạn đã hoàn bài thi!";
                }
            } else {
                if(game.soundOn == 1) {
                    game.loseSound.start();
                    game.resultMessage = "Bạn đã không hoàn thành bài thi!";
                }
            }
            // Hiding both panels keeps further answers from being tapped once the round is over.
            game.questionPanel.setVisibility(View.INVISIBLE);
            game.answerPanel.setVisibility(View.INVISIBLE);
            game.timer.cancel();

            // resultStatus is set to 1 on every ending path before it is saved.
            game.resultStatus = 1;
            game.saveStatus("hoanthanh3" + game.prefKey + ":" + game.userName, game.resultStatus);
            game.showResult(game.score, game.maxScore, game.resultMessage);
        }
    }
}
