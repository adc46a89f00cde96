/*
 * Handles a tap on the third answer button of the GameCocVang round, reading and writing all of
 * its state on the shared game object. The tapped view's id tells whether the answer was right. A
 * right answer adds to the score; a wrong one hides a coin and may end the round at maxErrors.
 * Otherwise, while fewer than 11 taps have been made, the front id of numberPool becomes the next
 * question, its answer list is shuffled onto the four buttons and the images are reloaded. The
 * eleventh tap compares the score with point, stops the timer, stores the finished flag and shows
 * the result dialog.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.Collections;

/**
 * Click handler for the third answer button of GameCocVang. It applies the same scoring, life and
 * next-question rules as the answer listener, all on the shared game object.
 */
class GameCocVangThirdAnswerListener implements View.OnClickListener {
    /**
     * Every counter, view, sound and list used below lives on this game, so the listener keeps no
     * state of its own and sees changes made by the other listeners at once.
     */
    final GameCocVang game;
    GameCocVangThirdAnswerListener(GameCocVang game) {
        this.game = game;
    }
    /**
     * v is the button that was tapped, so its id at this moment is the one assigned when the
     * current question was loaded.
     */
    public void onClick(View v) {
        // This is incremented first, so the later test counts this tap. Taps one to ten bring
        // another question, and the tap that reaches 11 ends the round.
        game.questionNumber++;
        // The view id encodes the result, not a layout id. Each button's id was set from its
        // answer's index when the question was loaded, so 1 means right.
        int numOfCorrect = v.getId();;
        // Any id other than 1 goes to the wrong branch, with no further check of which wrong
        // answer was picked.
        if(numOfCorrect == 1) {
            // A sound plays only when volume is exactly 1, but the score changes whatever the
            // volume.
            if(game.volume == 1) {
                game.rightAns.start();
            }
            // Each right answer adds 10, so ten right answers make 100.
            game.userScore += 10;
            // showScore receives the total after the increment, so the display matches userScore.
            game.showScore(game.userScore);
        } else {
            if(game.volume == 1)  {
                game.wrongAns.start();
            }
            // errorCount only grows in this method, and nothing here resets it between questions.
            game.errorCount++;
            // Lives disappear one per mistake. After the third, nothing further is hidden.
            if(game.errorCount == 1) {
                game.coin1.setVisibility(View.INVISIBLE);
            } else if(game.errorCount == 2) {
                game.coin2.setVisibility(View.INVISIBLE);
            } else if(game.errorCount == 3) {
                game.coin3.setVisibility(View.INVISIBLE);
            }

            // This uses equality, so the round ends on precisely the mistake that reaches
            // maxErrors.
            if(game.maxErrors == game.errorCount) {
                // This branch runs before questionNumber is compared with 11, so a loss on
                // mistakes wins over the normal end, even on the eleventh tap.
                if(game.volume == 1) {
                    game.loseSound.start();
                }
                // These are the same teardown steps as the normal end below: panels hidden, timer
                // cancelled, flag stored, dialog shown.
                game.questionTextTemplate.setVisibility(View.INVISIBLE);
                game.showTop.setVisibility(View.INVISIBLE);
                // The timer is stopped before the result appears, so it does not keep running on a
                // closed round.
                game.countDownTimer.cancel();

                // This message goes unchanged to showResultDialog, and it is the same text used
                // when the eleventh tap ends without reaching point.
                game.message = "Bạn đã không hoàn thành bài thi!";
                game.finished = 1;
                // The saved key joins "hoanthanh3", block, ":" and score (the round). For example,
                // block 2 and round 9 give "hoanthanh32:9".
                game.putIntPref("hoanthanh3" + game.block + ":" + game.score, game.finished);
                // The dialog gets the score earned so far and whatever timeLeft the game holds at
                // this moment.
                game.showResultDialog(game.userScore, game.timeLeft, game.message);
                // Returning here skips the next-question code, so no new question loads after a
                // loss and questionNumber keeps its incremented value.
                return;
            }
        }
        if(game.questionNumber < 11) {
            // There must still be an id in numberPool whenever questionNumber is under 11, otherwise
            // get(0) throws IndexOutOfBoundsException.
            int nextQuestion = game.numberPool.get(0);
            // Removes entries matching the chosen id so the front of numberPool advances.
            for(int i = 0; i < game.numberPool.size(); i++) {
                // Unboxing into an int makes the == test below compare values rather than object
                // identity.
                int tempId = game.numberPool.get(i);
                // When each id appears once in numberPool, only index 0 matches and the rest of
                // the list keeps its order.
                if(nextQuestion == tempId) {
                    // With an int argument, List.remove(int) removes by position, not by value, so
                    // i must be the index just tested.
                    game.numberPool.remove(i);
                }
            }

            // Only ids 1 to 10 have an answer list here. Another id keeps the old option texts and
            // button ids.
            if(nextQuestion == 1) {
                // The shuffle puts the right answer on a random button. Each list must hold at
                // least four answers, since get(3) is read.
                Collections.shuffle(game.answerGroup1);
                // answer1 to answer4 hold the option texts for buttons one to four. Below they are
                // used as image names, not shown as text.
                game.answer1 = game.answerGroup1.get(0).getText();
                game.answer2 = game.answerGroup1.get(1).getText();
                game.answer3 = game.answerGroup1.get(2).getText();
                game.answer4 = game.answerGroup1.get(3).getText();
                // Ids come from the answer indexes so the next tap can be judged by id alone. For
                // example, if the right answer is shuffled to position 0, answerLayout1 gets id 1.
                game.answerLayout1.setId(game.answerGroup1.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup1.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup1.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup1.get(3).getIndex());

            } else if(nextQuestion == 2) {
                // The branches for ids 2 to 10 repeat the id 1 steps on their own answer list. The
                // shuffle reorders that list in place, so the new order stays on the game object.
                Collections.shuffle(game.answerGroup2);
                game.answer1 = game.answerGroup2.get(0).getText();
                game.answer2 = game.answerGroup2.get(1).getText();
                game.answer3 = game.answerGroup2.get(2).getText();
                game.answer4 = game.answerGroup2.get(3).getText();
                game.answerLayout1.setId(game.answerGroup2.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup2.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup2.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup2.get(3).getIndex());

            } else if(nextQuestion == 3) {
                Collections.shuffle(game.answerGroup3);
                game.answer1 = game.answerGroup3.get(0).getText();
                game.answer2 = game.answerGroup3.get(1).getText();
                game.answer3 = game.answerGroup3.get(2).getText();
                game.answer4 = game.answerGroup3.get(3).getText();
                game.answerLayout1.setId(game.answerGroup3.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup3.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup3.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup3.get(3).getIndex());

            } else if(nextQuestion == 4) {
                Collections.shuffle(game.answerGroup4);
                game.answer1 = game.answerGroup4.get(0).getText();
                game.answer2 = game.answerGroup4.get(1).getText();
                game.answer3 = game.answerGroup4.get(2).getText();
                game.answer4 = game.answerGroup4.get(3).getText();
                game.answerLayout1.setId(game.answerGroup4.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup4.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup4.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup4.get(3).getIndex());

            } else if(nextQuestion == 5) {
                Collections.shuffle(game.answerGroup5);
                game.answer1 = game.answerGroup5.get(0).getText();
                game.answer2 = game.answerGroup5.get(1).getText();
                game.answer3 = game.answerGroup5.get(2).getText();
                game.answer4 = game.answerGroup5.get(3).getText();
                game.answerLayout1.setId(game.answerGroup5.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup5.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup5.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup5.get(3).getIndex());

            } else if(nextQuestion == 6) {
                Collections.shuffle(game.answerGroup6);
                game.answer1 = game.answerGroup6.get(0).getText();
                game.answer2 = game.answerGroup6.get(1).getText();
                game.answer3 = game.answerGroup6.get(2).getText();
                game.answer4 = game.answerGroup6.get(3).getText();
                game.answerLayout1.setId(game.answerGroup6.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup6.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup6.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup6.get(3).getIndex());

            } else if(nextQuestion == 7) {
                Collections.shuffle(game.answerGroup7);
                game.answer1 = game.answerGroup7.get(0).getText();
                game.answer2 = game.answerGroup7.get(1).getText();
                game.answer3 = game.answerGroup7.get(2).getText();
                game.answer4 = game.answerGroup7.get(3).getText();
                game.answerLayout1.setId(game.answerGroup7.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup7.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup7.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup7.get(3).getIndex());

            } else if(nextQuestion == 8) {
                Collections.shuffle(game.answerGroup8);
                game.answer1 = game.answerGroup8.get(0).getText();
                game.answer2 = game.answerGroup8.get(1).getText();
                game.answer3 = game.answerGroup8.get(2).getText();
                game.answer4 = game.answerGroup8.get(3).getText();
                game.answerLayout1.setId(game.answerGroup8.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup8.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup8.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup8.get(3).getIndex());

            } else if(nextQuestion == 9) {
                Collections.shuffle(game.answerGroup9);
                game.answer1 = game.answerGroup9.get(0).getText();
                game.answer2 = game.answerGroup9.get(1).getText();
                game.answer3 = game.answerGroup9.get(2).getText();
                game.answer4 = game.answerGroup9.get(3).getText();
                game.answerLayout1.setId(game.answerGroup9.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup9.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup9.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup9.get(3).getIndex());

            } else if(nextQuestion == 10) {
                Collections.shuffle(game.answerGroup10);
                game.answer1 = game.answerGroup10.get(0).getText();
                game.answer2 = game.answerGroup10.get(1).getText();
                game.answer3 = game.answerGroup10.get(2).getText();
                game.answer4 = game.answerGroup10.get(3).getText();
                game.answerLayout1.setId(game.answerGroup10.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup10.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup10.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup10.get(3).getIndex());
            }

            // Question ids start at 1 but the list starts at 0, so id 10 reads questions.get(9).
            game.subject = game.questions.get(nextQuestion - 1).getSubject();

            // The subject and the four option texts are each appended to imageBaseUrl to form
            // the image names.
            game.imageLoader.displayImage(game.imageBaseUrl + game.subject, game.placeHolder, game.questionImage, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer1, game.placeHolder, game.image1, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer2, game.placeHolder, game.image2, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer3, game.placeHolder, game.image3, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer4, game.placeHolder, game.image4, game.density);
        } else {
            // Only a score exactly equal to point counts as a win. Anything else goes to the
            // losing branch.
            if(game.point == game.userScore) {
                // winSound plays only when volume is 1.
                if(game.volume == 1) {
                    game.winSound.start();
                }
                // This is the only place the win message is set. The other branch uses the same
                // text as a loss on mistakes.
                game.message = "Chức mừng bạn đã hoàn bài thi!";
            } else {
                if(game.volume == 1) {
                    game.loseSound.start();
                }
                game.message = "Bạn đã không hoàn thành bài thi!";
            }
            // Both panels are hidden so no more answers can be tapped after the end.
            game.questionTextTemplate.setVisibility(View.INVISIBLE);
            game.showTop.setVisibility(View.INVISIBLE);
            game.countDownTimer.cancel();

            // finished becomes 1 for every round that ends, before being stored.
            game.finished = 1;
            // The same key and value are written for a win and for a loss, so the stored flag
            // marks that this block and round ended, not whether it was won.
            game.putIntPref("hoanthanh3" + game.block + ":" + game.score, game.finished);
            // The dialog gets the final score. For example, ten right answers show 100.
            game.showResultDialog(game.userScore, game.timeLeft, game.message);
        }
    }
}
