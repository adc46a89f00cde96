/*
 * Countdown for the GameCompar round: each tick shows the remaining time and stores it in tg, and
 * running out ends the round as a loss, with the same steps the tile listener takes after too many
 * wrong pairs.
 */
package com.syvemex.toan.giaitoaninternet;

import android.os.CountDownTimer;
import android.view.View;

import app.media.AppUtils;

class GameCompareCountdownTimer extends CountDownTimer {
    final GameCompar game;

    GameCompareCountdownTimer(final GameCompar gamecompar, final long millisecondsInFuture,
            final long countDownInterval) {
        
        super(millisecondsInFuture, countDownInterval);
        game = gamecompar;
    }

    @Override
    public void onFinish() {
        if (game.vol == 1) {
            game.mpEffectLoser.start();
        }
        
        game.count = 0;
        
        game.linearTop.setVisibility(View.INVISIBLE);
        game.txtQuestion.setVisibility(View.INVISIBLE);

        game.message = "B\u1ea1n \u0111\u00e3 kh\u00f4ng ho\u00e0n th\u00e0nh b\u00e0i thi!";

        game.finished = 1;
        
        game.saveIntPref("hoanthanh2" + game.khoi + ":" + game.vong, game.finished);
        game.showFinishDialog(game.diem, game.tg, game.message);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    	
        game.txtTime.setText(AppUtils.formatDuration(millisUntilFinished));

        
        // tg keeps the last tick's remaining milliseconds and is what showFinishDialog is given.
        game.tg = millisUntilFinished;
    }
}
