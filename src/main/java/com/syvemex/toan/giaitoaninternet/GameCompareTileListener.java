package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Pair-matching handler where two clicks make a pair. A pair matches when both views share an id
 * and their tags parse to different integers.
 */
class GameCompareTileListener implements View.OnClickListener {

    final GameCompar game;

    GameCompareTileListener(final GameCompar gamecompar) {
        game = gamecompar;
    }

    @Override
    public void onClick(final View view) {
        // Any exception here, including a tag that is not an integer string, ends with
        // showNetworkErrorAndExit().
        try {
            
            game.pendingCount = view.getId();
            
            game.placeholderC = view.getTag();

            // soundEnabled works as the pick toggle: true means this click is the first of a pair,
            // false means it is the second.
            if (game.soundEnabled) {
                
                game.soundEnabled = false;
                
                game.lastSelectedId = game.pendingCount;

                
                game.placeholderA = game.placeholderC;

                
                // Kept so the second click can reset or hide the first tile.
                game.rootView = view;

                //tile can chon
                
                game.rootView.setBackgroundResource(R.drawable.effect);
                
            } else {
                
                game.soundEnabled = true;
                
                game.selectedId = game.pendingCount;

                //compere two tiles
                
                game.placeholderB = game.placeholderC;

                //if ids are same and tags differ then remove two tiles else no
                
                if ((game.lastSelectedId != game.selectedId)
                        || Integer.parseInt(game.placeholderB.toString()) == Integer.parseInt(game.placeholderA.toString())) {
                    
                    // Mismatch means different ids or equal tag values. Only the first tile's
                    // highlight is reset here.
                    game.rootView.setBackgroundResource(R.drawable.effectonclick);

                    if (game.volumeLevel == 1) {
                        game.wrongSound.start();
                    }
                    
                    // hintCount counts wrong pairs, and the first three each hide one coin.
                    game.hintCount++;

                    if (game.hintCount == 1) {
                        game.coinOne.setVisibility(View.INVISIBLE);
                    } else if (game.hintCount == 2) {
                        game.coinTwo.setVisibility(View.INVISIBLE);
                    } else if (game.hintCount == 3) {
                        game.coinThree.setVisibility(View.INVISIBLE);
                    }

                    // The round is lost on the wrong pair that makes hintCount exactly equal to
                    // scoreLimit.
                    if (game.scoreLimit == game.hintCount) {
                        if (game.volumeLevel == 1) {
                            game.loseSound.start();
                        }
                                                
                        game.extraCounter = 0;

                        game.topLayout.setVisibility(View.INVISIBLE);
                        game.questionLayout.setVisibility(View.INVISIBLE);
                        game.countDownTimer.cancel();

                        game.examTitle = "B\u1ea1n \u0111\u00e3 kh\u00f4ng ho\u00e0n th\u00e0nh b\u00e0i thi!";

                        // Written as 1 whether the round is won or lost, under "hoanthanh2" +
                        // classId + ":" + levelNo.
                        game.errorCount = 1;
                        
                        game.saveIntPref("hoanthanh2" + game.classId + ":" + game.levelNo, game.errorCount);
                        game.showGameOverDialog(game.unusedIndex, game.elapsedMillis, game.examTitle);
                    }
                } else {
                	
                    if (game.volumeLevel == 1) {
                        game.rightSound.start();
                    }
                    
                    view.setVisibility(View.INVISIBLE);
                    game.rootView.setVisibility(View.INVISIBLE);

                    
                    // Cleared to -1 so the next pair starts from scratch.
                    game.lastSelectedId = -1;
                    game.selectedId = -1;

                    
                    // unusedIndex holds the score: 10 per matched pair, e.g. 6 pairs give 60.
                    game.unusedIndex += 10;
                    
                    game.showScore(game.unusedIndex);
                    game.extraCounter++;
                    
                    // Won when matched pairs equal the sum of the three type counts, e.g. 2 + 3 +
                    // 1 = 6 pairs.
                    if (game.extraCounter == game.typeZeroCount + game.typeOneCount + game.typeTwoCount) {
                        if (game.volumeLevel == 1) {
                            game.winSound.start();
                        }
                                                
                        game.extraCounter = 0;
                        game.topLayout.setVisibility(View.INVISIBLE);
                        game.questionLayout.setVisibility(View.INVISIBLE);
                        game.countDownTimer.cancel();

                        game.examTitle = "Ch\u1ee9c m\u1eebng b\u1ea1n \u0111\u00e3 ho\u00e0n v\u00f2ng thi!";
                        
                        game.errorCount = 1;
                        
                        game.saveIntPref("hoanthanh2" + game.classId + ":" + game.levelNo, game.errorCount);
                        game.showGameOverDialog(game.unusedIndex, game.elapsedMillis, game.examTitle);
                    }
                    
                }

            }
        } catch (Exception e) {
        	game.showNetworkErrorAndExit();
        }
    }
}
