package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.Collections;

/**
 * Click handler for the answer buttons of GameCocVang. It applies the same scoring, life and
 * next-question rules as the answer listener, all on the shared game object.
 */
class GameRoundClickListener implements View.OnClickListener {
    final GameCocVang game;
    GameRoundClickListener(GameCocVang game) {
        this.game = game;
    }
    public void onClick(View v) {
        // This is incremented first, so the later test counts this tap. Taps one to ten bring
        // another question, and the tap that reaches 11 ends the round.
        game.clickCount++;
        // The view id encodes the result, not a layout id. Each button's id was set from its
        // answer's index when the question was loaded, so 1 means right.
        int numOfCorrect = v.getId();;
        if(numOfCorrect == 1) {
            if(game.soundOn == 1) {
                game.correctSound.start();
            }
            // Each right answer adds 10, so ten right answers make 100.
            game.score += 10;
            game.updateScore(game.score);
        } else {
            if(game.soundOn == 1)  {
                game.wrongSound.start();
            }
            game.mistakes++;
            // Lives disappear one per mistake. After the third, nothing further is hidden.
            if(game.mistakes == 1) {
                game.life1.setVisibility(View.INVISIBLE);
            } else if(game.mistakes == 2) {
                game.life2.setVisibility(View.INVISIBLE);
            } else if(game.mistakes == 3) {
                game.life3.setVisibility(View.INVISIBLE);
            }

            // This uses equality, so the round ends on precisely the mistake that reaches
            // maxMistakes.
            if(game.maxMistakes == game.mistakes) {
                if(game.soundOn == 1) {
                    game.loseSound.start();
                }
                game.questionPanel.setVisibility(View.INVISIBLE);
                game.answerPanel.setVisibility(View.INVISIBLE);
                // The timer is stopped before the result appears, so it does not keep running on a
                // closed round.
                game.timer.cancel();

                game.resultMessage = "Bạn đã không hoàn thành bài thi!";
                game.resultStatus = 1;
                // The saved key joins "hoanthanh3", prefKey, ":" and userName. For example,
                // prefKey "2" and userName "u9" give "hoanthanh32:u9".
                game.saveStatus("hoanthanh3" + game.prefKey + ":" + game.userName, game.resultStatus);
                game.showResult(game.score, game.maxScore, game.resultMessage);
            }
        }
        if(game.clickCount < 11) {
            // There must still be an id in remainingIds whenever clickCount is under 11, otherwise
            // get(0) throws IndexOutOfBoundsException.
            int nextQuestion = game.remainingIds.get(0);
            // Removes entries matching the chosen id so the front of remainingIds advances.
            for(int i = 0; i < game.remainingIds.size(); i++) {
                int tempId = game.remainingIds.get(i);
                if(nextQuestion == tempId) {
                    game.remainingIds.remove(i);
                }
            }

            // Only ids 1 to 10 have an answer list here. Another id keeps the old option texts and
            // button ids.
            if(nextQuestion == 1) {
                // The shuffle puts the right answer on a random button. Each list must hold at
                // least four answers, since get(3) is read.
                Collections.shuffle(game.level1Answers);
                game.optionText1 = game.level1Answers.get(0).getText();
                game.optionText2 = game.level1Answers.get(1).getText();
                game.optionText3 = game.level1Answers.get(2).getText();
                game.optionText4 = game.level1Answers.get(3).getText();
                // Ids come from the answer indexes so the next tap can be judged by id alone. For
                // example, if the right answer is shuffled to position 0, optionButton1 gets id 1.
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

            // Question ids start at 1 but the list starts at 0, so id 10 reads questions.get(9).
            game.subject = game.questions.get(nextQuestion - 1).getSubject();

            // The subject and the four option texts are each appended to imageUrlPrefix to form
            // the image names.
            game.imageLoader.a(game.imageUrlPrefix + game.subject, game.defaultImage, game.subjectImage, game.options);
            game.imageLoader.a(game.imageUrlPrefix + game.optionText1, game.defaultImage, game.optionImage1, game.options);
            game.imageLoader.a(game.imageUrlPrefix + game.optionText2, game.defaultImage, game.optionImage2, game.options);
            game.imageLoader.a(game.imageUrlPrefix + game.optionText3, game.defaultImage, game.optionImage3, game.options);
            game.imageLoader.a(game.imageUrlPrefix + game.optionText4, game.defaultImage, game.optionImage4, game.options);
        } else {
            // Only a score exactly equal to targetScore counts as a win. Anything else goes to the
            // losing branch.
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
            // Both panels are hidden so no more answers can be tapped after the end.
            game.questionPanel.setVisibility(View.INVISIBLE);
            game.answerPanel.setVisibility(View.INVISIBLE);
            game.timer.cancel();

            // resultStatus becomes 1 for every finished round before being stored.
            game.resultStatus = 1;
            game.saveStatus("hoanthanh3" + game.prefKey + ":" + game.userName, game.resultStatus);
            game.showResult(game.score, game.maxScore, game.resultMessage);
        }
    }
}
