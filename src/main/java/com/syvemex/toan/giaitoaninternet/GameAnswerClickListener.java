/*
 * Handles a tap on one of four answer views in an image quiz, with all state read and written on
 * the shared GameCocVang object. The tapped view's id tells right from wrong: id 1 adds ten
 * points, and any other id counts an error and hides a coin. The error that brings errorCount to
 * maxErrors ends the game at once. Otherwise the next question id is taken from numberPool, its
 * answer group is shuffled, the layouts get new ids for the next tap, and the question and answer
 * images are loaded. When questionNumber reaches 11 the game ends with a win or lose message, and
 * both endings save finished under a per-block, per-round preference key and show the result
 * dialog.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.Collections;

/**
 * One instance can serve all four answer layouts, because it reads the answer only from the id of
 * the view that was tapped.
 */
class GameAnswerClickListener implements View.OnClickListener {
    /**
     * Every value this listener reads or changes lives on this object, so the listener keeps no
     * state of its own between taps.
     */
    final GameCocVang game;
    GameAnswerClickListener(GameCocVang game) {
        this.game = game;
    }
    public void onClick(View v) {
        // questionNumber goes up before the end check below, so a tap that raises it from 10 to 11
        // ends the game instead of loading another question.
        game.questionNumber++;
        // The id was set from the answer's index when the question was loaded, so only the correct
        // option carries id 1; any other value, whatever it is, takes the wrong-answer branch.
        int numOfCorrect = v.getId();
        if(numOfCorrect == 1) {
            // Sounds play only when volume is exactly 1; any other value keeps the game silent.
            if(game.volume == 1) {
                game.rightAns.start();
            }
            // Each correct tap adds 10, so for example seven correct answers give a userScore of
            // 70, which is later compared with point.
            game.userScore += 10;
            game.showScore(game.userScore);
        } else {
            if(game.volume == 1)  {
                game.wrongAns.start();
            }
            // Hiding a coin depends on this count: the first three errors hide coin1, coin2 and
            // coin3 in turn, and later errors change no coin.
            game.errorCount++;

            if(game.errorCount == 1) {
                game.coin1.setVisibility(View.INVISIBLE);
            } else if(game.errorCount == 2) {
                game.coin2.setVisibility(View.INVISIBLE);
            } else if(game.errorCount == 3) {
                game.coin3.setVisibility(View.INVISIBLE);
            }

            // This is an equality test, so it fires on the exact mistake that reaches maxErrors
            // and not on later ones.
            if(game.maxErrors == game.errorCount) {
                if(game.volume == 1) {
                    game.loseSound.start();
                }
                // The losing end hides the question parts and cancels countDownTimer, so the timer
                // stops and cannot act on a game that has already ended.
                game.questionTextTemplate.setVisibility(View.INVISIBLE);
                game.showTop.setVisibility(View.INVISIBLE);
                game.countDownTimer.cancel();

                game.message = "Bạn đã không hoàn thành bài thi!";
                game.finished = 1;
                // The key is "hoanthanh3" + block + ":" + score (the round). For example, block 7 and
                // round 1 give "hoanthanh37:1".
                game.putIntPref("hoanthanh3" + game.block + ":" + game.score, game.finished);
                // The dialog gets the score and time at the moment of loss, and the return below
                // skips loading another question.
                game.showResultDialog(game.userScore, game.timeLeft, game.message);
                return;
            }
        }
        // The error check above runs first, so a last answer that brings errorCount to maxErrors
        // ends as a loss even when questionNumber has reached 11.
        if(game.questionNumber < 11) {
            // numberPool must be non-empty while questionNumber is below 11, or get(0) throws
            // IndexOutOfBoundsException.
            int nextQuestion = game.numberPool.get(0);
            // Drops entries equal to the taken id from numberPool so the front of the list moves
            // on.
            for(int i = 0; i < game.numberPool.size(); i++) {
                int tempId = game.numberPool.get(i);
                if(nextQuestion == tempId) {
                    game.numberPool.remove(i);
                }
            }

            // nextQuestion picks one of ten answer groups; a value outside 1 to 10 runs no branch
            // and leaves the previous answers and layout ids in place.
            if(nextQuestion == 1) {
                // Collections.shuffle reorders the group in place, so the correct option can land
                // on any of the four layouts each time the question is shown.
                Collections.shuffle(game.answerGroup1);
                // The texts are kept on the game so the image loads below can build their names
                // from them.
                game.answer1 = game.answerGroup1.get(0).getText();
                game.answer2 = game.answerGroup1.get(1).getText();
                game.answer3 = game.answerGroup1.get(2).getText();
                game.answer4 = game.answerGroup1.get(3).getText();
                // Setting the id to the answer's index lets the next tap tell right from wrong by
                // id alone. For example, if the right answer lands at position 2 after the
                // shuffle, answerLayout3 gets id 1.
                game.answerLayout1.setId(game.answerGroup1.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup1.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup1.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup1.get(3).getIndex());

            } else if(nextQuestion == 2) {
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

            // questions is indexed from 0 while question ids start at 1, so for example id 4 reads
            // element 3.
            game.subject = game.questions.get(nextQuestion - 1).getSubject();

            // The option texts double as names appended to imageBaseUrl, the same way as the
            // subject.
            game.imageLoader.displayImage(game.imageBaseUrl + game.subject, game.placeHolder, game.questionImage, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer1, game.placeHolder, game.image1, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer2, game.placeHolder, game.image2, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer3, game.placeHolder, game.image3, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer4, game.placeHolder, game.image4, game.density);
        } else {
            // Only an exact match on point takes the winning path. Any other score, higher
            // or lower, takes the losing one.
            if(game.point == game.userScore) {
                if(game.volume == 1) {
                    game.winSound.start();
                }
                game.message = "Chức mừng bạn đã hoàn bài thi!";
            } else {
                if(game.volume == 1) {
                    game.loseSound.start();
                }
                game.message = "Bạn đã không hoàn thành bài thi!";
            }
            // This is the same teardown as the loss path above: question parts hidden and
            // countDownTimer cancelled before the result is shown.
            game.questionTextTemplate.setVisibility(View.INVISIBLE);
            game.showTop.setVisibility(View.INVISIBLE);
            game.countDownTimer.cancel();

            // finished is set to 1 on every ending path before it is saved.
            game.finished = 1;
            // The key is built the same way as on the loss path, so both endings write the same
            // entry for a given block and round.
            game.putIntPref("hoanthanh3" + game.block + ":" + game.score, game.finished);
            // timeLeft is passed as it stands when the last answer is tapped, since the timer was
            // cancelled just before.
            game.showResultDialog(game.userScore, game.timeLeft, game.message);
        }
    }
}
