/*
 * Runs one quiz round by changing the shared state held on the GameCocVang activity, one tile
 * click at a time. Scoring changes userScore, or errorCount and the coin views, and a wrong click
 * can end the round early. Loading a question takes a number from numberPool and reshuffles the
 * matching answer group. It then copies the group's texts into answer1..4 and its indexes into the
 * tile view ids, and loads five images. Every way the round ends hides the question views, cancels
 * countDownTimer, stores finished under a key built from block and score, and opens the result
 * dialog with userScore, timeLeft and message.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.Collections;

/**
 * Answer-tile click handler. A view whose id is 1 counts as the right answer and any other id as
 * wrong. After scoring, it loads the next pending question or, on the eleventh click, shows the
 * result.
 */
class GameCocVangTileListener implements View.OnClickListener {
    /**
     * The game activity whose fields this listener reads and changes; all round state lives there,
     * not in the listener.
     */
    final GameCocVang game;

    GameCocVangTileListener(final GameCocVang gamecocvang) {
        game = gamecocvang;
    }

    @Override
    public void onClick(View view) {
        // Incremented before any other step, so the < 11 test further down counts this click; if
        // questionNumber starts at 0, the eleventh click reaches 11 and goes to the result branch.
        game.questionNumber++;
        // Compared against the id that was set from getIndex() when this question was loaded, so
        // correctness depends on the view id alone and never on the answer text.
        if (view.getId() == 1) {
            // Sounds play only when volume is exactly 1; any other value keeps every effect in
            // this method silent.
            if (game.volume == 1) {
                game.rightAns.start();
            }
            
            
            
            // Each right answer adds 10. For example, ten right answers give 100, and only an
            // exact match with point wins at the end.
            game.userScore = 10 + game.userScore;
            // Called right after the addition so the displayed score matches userScore.
            game.showScore(game.userScore);
        } else {
            if (game.volume == 1) {
                game.wrongAns.start();
            }
               
            // errorCount rises once per wrong click; only counts 1 to 3 hide a coin, and later
            // wrong clicks hide nothing more but still count toward maxErrors.
            game.errorCount++;

            if (game.errorCount == 1) {
                // The coins are made invisible, not gone, so they keep their place in the layout.
                game.coin1.setVisibility(View.INVISIBLE);
            } else if (game.errorCount == 2) {
                game.coin2.setVisibility(View.INVISIBLE);
            } else if (game.errorCount == 3) {
                game.coin3.setVisibility(View.INVISIBLE);
            }
            
            // Equality, not >=, so the game ends only on the click that brings errorCount to
            // maxErrors.
            if (game.maxErrors == game.errorCount) {
                // Early loss: the message is the failure text whatever userScore is, and the
                // method returns after the dialog instead of loading another question.
                if (game.volume == 1) {
                    game.loseSound.start();
                }
                
                
                // Hiding the question text and top bar marks the round as over on screen before
                // the dialog opens.
                game.questionTextTemplate.setVisibility(View.INVISIBLE);
                game.showTop.setVisibility(View.INVISIBLE);
                // Cancelled so the countdown stops once the round is decided by errors rather than
                // by time.
                game.countDownTimer.cancel();

                game.message = "B\u1ea1n \u0111\u00e3 kh\u00f4ng ho\u00e0n th\u00e0nh b\u00e0i thi!";
                // finished is stored as 1 on both the losing and the winning path. The key
                // joins block and score (the round) with a colon, e.g. block 3 and round 2 give
                // "hoanthanh33:2".
                game.finished = 1;
                game.putIntPref("hoanthanh3" + game.block + ":" + game.score, game.finished);

                game.showResultDialog(game.userScore, game.timeLeft, game.message);
                // Without this return the code below would load a new question, or on click 11
                // show a second result dialog.
                return;
            }
        }

        
        // Clicks 1 to 10 each take a question from numberPool, so it needs at least ten entries,
        // or get(0) throws. Click 11 shows the result.
        if (game.questionNumber < 11) {
            
            // The front question number is read, and entries equal to it are then removed from
            // numberPool.
            int nextQuestion = game.numberPool.get(0);

            // The loop walks every index and compares each entry with nextQuestion by value after
            // unboxing; remove(j) is the by-index overload because j is an int. For example, pool
            // [4, 7, 2] with nextQuestion 4 becomes [7, 2].
            for (int j = 0; j < game.numberPool.size(); j++) {
                if (nextQuestion == game.numberPool.get(j)) {
                    game.numberPool.remove(j);
                }
            }
            
            // Question numbers 1 to 10 each pick their own answer list. Any other value leaves
            // answer1..4 and the view ids unchanged.
            if (nextQuestion == 1) {
                // Shuffling randomises which tile gets which answer; positions 0 to 3 then fill
                // answer1..4 and answerLayout1..4 in the same order, so tile N and answerN come
                // from the same answer object. The group needs at least four answers, or get(3)
                // throws.
                Collections.shuffle(game.answerGroup1);
                game.answer1 = game.answerGroup1.get(0).getText();
                game.answer2 = game.answerGroup1.get(1).getText();
                game.answer3 = game.answerGroup1.get(2).getText();
                game.answer4 = game.answerGroup1.get(3).getText();
                
                // Each tile's id becomes its answer's index, which the id check at the top of this
                // method compares against 1 on the next click.
                game.answerLayout1.setId(game.answerGroup1.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup1.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup1.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup1.get(3).getIndex());
            } else if (nextQuestion == 2) {
                // Same steps as question 1 but with answerGroup2; branches 3 to 10 repeat the
                // pattern, each with its own group.
                Collections.shuffle(game.answerGroup2);
                game.answer1 = game.answerGroup2.get(0).getText();
                game.answer2 = game.answerGroup2.get(1).getText();
                game.answer3 = game.answerGroup2.get(2).getText();
                game.answer4 = game.answerGroup2.get(3).getText();
                
                game.answerLayout1.setId(game.answerGroup2.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup2.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup2.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup2.get(3).getIndex());
            } else if (nextQuestion == 3) {
                Collections.shuffle(game.answerGroup3);
                game.answer1 = game.answerGroup3.get(0).getText();
                game.answer2 = game.answerGroup3.get(1).getText();
                game.answer3 = game.answerGroup3.get(2).getText();
                game.answer4 = game.answerGroup3.get(3).getText();
                
                game.answerLayout1.setId(game.answerGroup3.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup3.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup3.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup3.get(3).getIndex());
            } else if (nextQuestion == 4) {
                Collections.shuffle(game.answerGroup4);
                game.answer1 = game.answerGroup4.get(0).getText();
                game.answer2 = game.answerGroup4.get(1).getText();
                game.answer3 = game.answerGroup4.get(2).getText();
                game.answer4 = game.answerGroup4.get(3).getText();
                
                game.answerLayout1.setId(game.answerGroup4.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup4.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup4.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup4.get(3).getIndex());
            } else if (nextQuestion == 5) {
                Collections.shuffle(game.answerGroup5);
                game.answer1 = game.answerGroup5.get(0).getText();
                game.answer2 = game.answerGroup5.get(1).getText();
                game.answer3 = game.answerGroup5.get(2).getText();
                game.answer4 = game.answerGroup5.get(3).getText();
                
                game.answerLayout1.setId(game.answerGroup5.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup5.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup5.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup5.get(3).getIndex());
            } else if (nextQuestion == 6) {
                Collections.shuffle(game.answerGroup6);
                game.answer1 = game.answerGroup6.get(0).getText();
                game.answer2 = game.answerGroup6.get(1).getText();
                game.answer3 = game.answerGroup6.get(2).getText();
                game.answer4 = game.answerGroup6.get(3).getText();
                
                game.answerLayout1.setId(game.answerGroup6.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup6.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup6.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup6.get(3).getIndex());
            } else if (nextQuestion == 7) {
                Collections.shuffle(game.answerGroup7);
                game.answer1 = game.answerGroup7.get(0).getText();
                game.answer2 = game.answerGroup7.get(1).getText();
                game.answer3 = game.answerGroup7.get(2).getText();
                game.answer4 = game.answerGroup7.get(3).getText();
                
                game.answerLayout1.setId(game.answerGroup7.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup7.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup7.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup7.get(3).getIndex());
            } else if (nextQuestion == 8) {
                Collections.shuffle(game.answerGroup8);
                game.answer1 = game.answerGroup8.get(0).getText();
                game.answer2 = game.answerGroup8.get(1).getText();
                game.answer3 = game.answerGroup8.get(2).getText();
                game.answer4 = game.answerGroup8.get(3).getText();
                
                game.answerLayout1.setId(game.answerGroup8.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup8.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup8.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup8.get(3).getIndex());
            } else if (nextQuestion == 9) {
                Collections.shuffle(game.answerGroup9);
                game.answer1 = game.answerGroup9.get(0).getText();
                game.answer2 = game.answerGroup9.get(1).getText();
                game.answer3 = game.answerGroup9.get(2).getText();
                game.answer4 = game.answerGroup9.get(3).getText();
                
                game.answerLayout1.setId(game.answerGroup9.get(0).getIndex());
                game.answerLayout2.setId(game.answerGroup9.get(1).getIndex());
                game.answerLayout3.setId(game.answerGroup9.get(2).getIndex());
                game.answerLayout4.setId(game.answerGroup9.get(3).getIndex());
            } else if (nextQuestion == 10) {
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

            
            // questions is zero-based while question numbers start at 1, so question 3 reads
            // questions.get(2).
            game.subject = game.questions.get(nextQuestion - 1).getSubject();	//question text
            
            // questionImage shows the question and image1..4 show the choices in shuffled
            // order. Each text is prefixed with imageBaseUrl.
            game.imageLoader.displayImage(game.imageBaseUrl + game.subject, game.placeHolder, game.questionImage, game.density);
            // image1 through image4 take answer1 through answer4 in order, the same order in which
            // answerLayout1..4 received their ids.
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer1, game.placeHolder, game.image1, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer2, game.placeHolder, game.image2, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer3, game.placeHolder, game.image3, game.density);
            game.imageLoader.displayImage(game.imageBaseUrl + game.answer4, game.placeHolder, game.image4, game.density);
        } else {
            // Winning needs score exactly equal to point. Any other score, higher or lower,
            // takes the losing branch.
            if (game.point == game.userScore) {
                // winSound plays only on the exact score match checked above; the else branch
                // plays loseSound instead.
                if (game.volume == 1) {
                    game.winSound.start();
                }
                game.message = "Ch\u1ee9c m\u1eebng b\u1ea1n \u0111\u00e3 ho\u00e0n b\u00e0i thi!";
            } else {
                if (game.volume == 1) {
                    game.loseSound.start();
                }
                game.message = "B\u1ea1n \u0111\u00e3 kh\u00f4ng ho\u00e0n th\u00e0nh b\u00e0i thi!";
            }

            // Only the sound and message differ between win and loss; from here on both run the
            // same steps as the early-loss path, in the same order.
            game.questionTextTemplate.setVisibility(View.INVISIBLE);
            game.showTop.setVisibility(View.INVISIBLE);
            game.countDownTimer.cancel();

            game.finished = 1;
            game.putIntPref("hoanthanh3" + game.block + ":" + game.score, game.finished);

            // Shown last, after putIntPref has been called, with the final userScore, which is 10
            // for each right click in this round.
            game.showResultDialog(game.userScore, game.timeLeft, game.message);
        }       
    }
}
