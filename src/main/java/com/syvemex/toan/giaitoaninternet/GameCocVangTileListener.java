package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.Collections;

/**
 * Answer-tile click handler. A view whose id is 1 counts as the right answer and any other id as
 * wrong. After scoring, it loads the next pending round or, on the eleventh click, shows the
 * result.
 */
class GameCocVangTileListener implements View.OnClickListener {
    final GameCocVang game;

    GameCocVangTileListener(final GameCocVang gamecocvang) {
        game = gamecocvang;
    }

    @Override
    public void onClick(View view) {
        // Incremented first so the round check below counts this click.
        game.clickCount++;
        // Ids come from each answer's getIndex() below, so the correct answer's index must be 1
        // and every other index must differ from 1.
        if (view.getId() == 1) {
            if (game.soundEnabled == 1) {
                game.rightSound.start();
            }
            
            
            
            // Each right answer adds 10. For example, ten right answers give 100, and only an
            // exact match with scoreLimit wins at the end.
            game.score = 10 + game.score;
            game.showScore(game.score);
        } else {
            if (game.soundEnabled == 1) {
                game.wrongSound.start();
            }
               
            game.errorCount++;

            // The first three errors each hide one coin. Later errors hide no more.
            if (game.errorCount == 1) {
                game.coinOne.setVisibility(View.INVISIBLE);
            } else if (game.errorCount == 2) {
                game.coinTwo.setVisibility(View.INVISIBLE);
            } else if (game.errorCount == 3) {
                game.coinThree.setVisibility(View.INVISIBLE);
            }
            
            // Equality, not >=, so the game ends only on the click that brings errorCount to
            // errorLimit.
            if (game.errorLimit == game.errorCount) {
                if (game.soundEnabled == 1) {
                    game.loseSound.start();
                }
                
                
                game.questionLayout.setVisibility(View.INVISIBLE);
                game.topLayout.setVisibility(View.INVISIBLE);
                // Stops the countdown so it cannot run its own ending after this one.
                game.countDownTimer.cancel();

                game.resultMessage = "B\u1ea1n \u0111\u00e3 kh\u00f4ng ho\u00e0n th\u00e0nh b\u00e0i thi!";
                // resultStatus is stored as 1 on both the losing and the winning path. The key
                // joins classId and levelNo with a colon, e.g. classId 3 and levelNo 2 give
                // "hoanthanh33:2".
                game.resultStatus = 1;
                game.saveIntPref("hoanthanh3" + game.classId + ":" + game.levelNo, game.resultStatus);

                game.showGameOverDialog(game.score, game.elapsedMillis, game.resultMessage);
            }
        }

        
        // Clicks 1 to 10 each take a round from pendingRounds, so it needs at least ten entries,
        // or get(0) throws. Click 11 shows the result.
        if (game.clickCount < 11) {
            
            // The front round number is read, and entries equal to it are then removed from
            // pendingRounds.
            int i = game.pendingRounds.get(0);

            for (int j = 0; j < game.pendingRounds.size(); j++) {
                if (i == game.pendingRounds.get(j)) {
                    game.pendingRounds.remove(j);
                }
            }
            
            // Round numbers 1 to 10 each pick their own answer list. Any other value leaves
            // choice1..4 and the view ids unchanged.
            if (i == 1) {
                // Each view's id is taken from the same shuffled position as its text, so the id-1
                // check follows the correct answer wherever it lands. Each list needs at least
                // four entries.
                Collections.shuffle(game.answersLevel1);
                game.choice1 = game.answersLevel1.get(0).getText();
                game.choice2 = game.answersLevel1.get(1).getText();
                game.choice3 = game.answersLevel1.get(2).getText();
                game.choice4 = game.answersLevel1.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel1.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel1.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel1.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel1.get(3).getIndex());
            } else if (i == 2) {
                Collections.shuffle(game.answersLevel2);
                game.choice1 = game.answersLevel2.get(0).getText();
                game.choice2 = game.answersLevel2.get(1).getText();
                game.choice3 = game.answersLevel2.get(2).getText();
                game.choice4 = game.answersLevel2.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel2.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel2.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel2.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel2.get(3).getIndex());
            } else if (i == 3) {
                Collections.shuffle(game.answersLevel3);
                game.choice1 = game.answersLevel3.get(0).getText();
                game.choice2 = game.answersLevel3.get(1).getText();
                game.choice3 = game.answersLevel3.get(2).getText();
                game.choice4 = game.answersLevel3.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel3.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel3.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel3.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel3.get(3).getIndex());
            } else if (i == 4) {
                Collections.shuffle(game.answersLevel4);
                game.choice1 = game.answersLevel4.get(0).getText();
                game.choice2 = game.answersLevel4.get(1).getText();
                game.choice3 = game.answersLevel4.get(2).getText();
                game.choice4 = game.answersLevel4.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel4.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel4.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel4.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel4.get(3).getIndex());
            } else if (i == 5) {
                Collections.shuffle(game.answersLevel5);
                game.choice1 = game.answersLevel5.get(0).getText();
                game.choice2 = game.answersLevel5.get(1).getText();
                game.choice3 = game.answersLevel5.get(2).getText();
                game.choice4 = game.answersLevel5.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel5.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel5.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel5.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel5.get(3).getIndex());
            } else if (i == 6) {
                Collections.shuffle(game.answersLevel6);
                game.choice1 = game.answersLevel6.get(0).getText();
                game.choice2 = game.answersLevel6.get(1).getText();
                game.choice3 = game.answersLevel6.get(2).getText();
                game.choice4 = game.answersLevel6.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel6.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel6.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel6.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel6.get(3).getIndex());
            } else if (i == 7) {
                Collections.shuffle(game.answersLevel7);
                game.choice1 = game.answersLevel7.get(0).getText();
                game.choice2 = game.answersLevel7.get(1).getText();
                game.choice3 = game.answersLevel7.get(2).getText();
                game.choice4 = game.answersLevel7.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel7.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel7.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel7.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel7.get(3).getIndex());
            } else if (i == 8) {
                Collections.shuffle(game.answersLevel8);
                game.choice1 = game.answersLevel8.get(0).getText();
                game.choice2 = game.answersLevel8.get(1).getText();
                game.choice3 = game.answersLevel8.get(2).getText();
                game.choice4 = game.answersLevel8.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel8.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel8.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel8.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel8.get(3).getIndex());
            } else if (i == 9) {
                Collections.shuffle(game.answersLevel9);
                game.choice1 = game.answersLevel9.get(0).getText();
                game.choice2 = game.answersLevel9.get(1).getText();
                game.choice3 = game.answersLevel9.get(2).getText();
                game.choice4 = game.answersLevel9.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel9.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel9.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel9.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel9.get(3).getIndex());
            } else if (i == 10) {
                Collections.shuffle(game.answersLevel10);
                game.choice1 = game.answersLevel10.get(0).getText();
                game.choice2 = game.answersLevel10.get(1).getText();
                game.choice3 = game.answersLevel10.get(2).getText();
                game.choice4 = game.answersLevel10.get(3).getText();
                
                game.choiceView1.setId(game.answersLevel10.get(0).getIndex());
                game.choiceView2.setId(game.answersLevel10.get(1).getIndex());
                game.choiceView3.setId(game.answersLevel10.get(2).getIndex());
                game.choiceView4.setId(game.answersLevel10.get(3).getIndex());
            }

            
            // questions is zero-based while round numbers start at 1, so round 3 reads
            // questions.get(2).
            game.questionText = game.questions.get(i - 1).getSubject();	//question text
            
            // targetView0 shows the question and targetView1..4 show the choices in shuffled
            // order. Each text is prefixed with textPrefix.
            game.textRenderer.render(game.textPrefix + game.questionText, game.textSize, game.targetView0, game.textStyle);
            game.textRenderer.render(game.textPrefix + game.choice1, game.textSize, game.targetView1, game.textStyle);
            game.textRenderer.render(game.textPrefix + game.choice2, game.textSize, game.targetView2, game.textStyle);
            game.textRenderer.render(game.textPrefix + game.choice3, game.textSize, game.targetView3, game.textStyle);
            game.textRenderer.render(game.textPrefix + game.choice4, game.textSize, game.targetView4, game.textStyle);
        } else {
            // Winning needs score exactly equal to scoreLimit. Any other score, higher or lower,
            // takes the losing branch.
            if (game.scoreLimit == game.score) {
                if (game.soundEnabled == 1) {
                    game.winSound.start();
                }
                game.resultMessage = "Ch\u1ee9c m\u1eebng b\u1ea1n \u0111\u00e3 ho\u00e0n b\u00e0i thi!";
            } else {
                if (game.soundEnabled == 1) {
                    game.loseSound.start();
                }
                // Same text as the error-limit ending above.
                game.resultMessage = "B\u1ea1n \u0111\u00e3 kh\u00f4ng ho\u00e0n th\u00e0nh b\u00e0i thi!";
            }

            // Same teardown and saved status as the error-limit ending.
            game.questionLayout.setVisibility(View.INVISIBLE);
            game.topLayout.setVisibility(View.INVISIBLE);
            game.countDownTimer.cancel();

            game.resultStatus = 1;
            game.saveIntPref("hoanthanh3" + game.classId + ":" + game.levelNo, game.resultStatus);

            game.showGameOverDialog(game.score, game.elapsedMillis, game.resultMessage);
        }       
    }
}
