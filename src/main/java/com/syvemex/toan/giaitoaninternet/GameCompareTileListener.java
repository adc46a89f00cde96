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
        // showExamException().
        try {
            
            game.so_cau = view.getId();
            
            game.tag = view.getTag();

            // firstPick works as the pick toggle: true means this click is the first of a pair,
            // false means it is the second.
            if (game.firstPick) {
                
                game.firstPick = false;
                
                game.chon1 = game.so_cau;

                
                game.firstTag = game.tag;

                
                // Kept so the second click can reset or hide the first tile.
                game.clickedView = view;

                //tile can chon
                
                game.clickedView.setBackgroundResource(R.drawable.effect);
                
            } else {
                
                game.firstPick = true;
                
                game.chon2 = game.so_cau;

                //compere two tiles
                
                game.secondTag = game.tag;

                //if ids are same and tags differ then remove two tiles else no
                
                if ((game.chon1 != game.chon2)
                        || Integer.parseInt(game.secondTag.toString()) == Integer.parseInt(game.firstTag.toString())) {
                    
                    // Mismatch means different ids or equal tag values. Only the first tile's
                    // highlight is reset here.
                    game.clickedView.setBackgroundResource(R.drawable.effectonclick);

                    if (game.vol == 1) {
                        game.mpFalse.start();
                    }
                    
                    // so_cau_sai counts wrong pairs, and the first three each hide one coin.
                    game.so_cau_sai++;

                    if (game.so_cau_sai == 1) {
                        game.imgCoin1.setVisibility(View.INVISIBLE);
                    } else if (game.so_cau_sai == 2) {
                        game.imgCoin2.setVisibility(View.INVISIBLE);
                    } else if (game.so_cau_sai == 3) {
                        game.imgCoin3.setVisibility(View.INVISIBLE);
                    }

                    // The round is lost on the wrong pair that makes so_cau_sai exactly equal to
                    // gioi_han.
                    if (game.gioi_han == game.so_cau_sai) {
                        if (game.vol == 1) {
                            game.mpEffectLoser.start();
                        }
                                                
                        game.count = 0;

                        game.linearTop.setVisibility(View.INVISIBLE);
                        game.txtQuestion.setVisibility(View.INVISIBLE);
                        game.timer.cancel();

                        game.message = "B\u1ea1n \u0111\u00e3 kh\u00f4ng ho\u00e0n th\u00e0nh b\u00e0i thi!";

                        // Written as 1 whether the round is won or lost, under "hoanthanh2" +
                        // khoi + ":" + vong.
                        game.finished = 1;
                        
                        game.saveIntPref("hoanthanh2" + game.khoi + ":" + game.vong, game.finished);
                        game.showFinishDialog(game.diem, game.tg, game.message);
                    }
                } else {
                	
                    if (game.vol == 1) {
                        game.mpTrue.start();
                    }
                    
                    view.setVisibility(View.INVISIBLE);
                    game.clickedView.setVisibility(View.INVISIBLE);

                    
                    // Cleared to -1 so the next pair starts from scratch.
                    game.chon1 = -1;
                    game.chon2 = -1;

                    
                    // diem holds the score: 10 per matched pair, e.g. 6 pairs give 60.
                    game.diem += 10;
                    
                    game.show_score(game.diem);
                    game.count++;
                    
                    // Won when matched pairs equal the sum of the three type counts, e.g. 2 + 3 +
                    // 1 = 6 pairs.
                    if (game.count == game.cau1 + game.cau2 + game.cau3) {
                        if (game.vol == 1) {
                            game.mpEffectWin.start();
                        }
                                                
                        game.count = 0;
                        game.linearTop.setVisibility(View.INVISIBLE);
                        game.txtQuestion.setVisibility(View.INVISIBLE);
                        game.timer.cancel();

                        game.message = "Ch\u1ee9c m\u1eebng b\u1ea1n \u0111\u00e3 ho\u00e0n v\u00f2ng thi!";
                        
                        game.finished = 1;
                        
                        game.saveIntPref("hoanthanh2" + game.khoi + ":" + game.vong, game.finished);
                        game.showFinishDialog(game.diem, game.tg, game.message);
                    }
                    
                }

            }
        } catch (Exception e) {
        	game.showExamException();
        }
    }
}
