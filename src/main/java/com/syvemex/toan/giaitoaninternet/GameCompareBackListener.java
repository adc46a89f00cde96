/*
 * Handles the back button of GameCompar: each click runs the game itself once, half a second
 * later, on a background scheduler while btnBack plays anim.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class GameCompareBackListener implements View.OnClickListener {

    final GameCompar game;

    GameCompareBackListener(final GameCompar gamecompar) {
        game = gamecompar;
    }

    @Override
    public void onClick(View view) {
        // A new single-thread scheduler is made on each click. It runs game once after 500 ms, off
        // the UI thread.
        game.scheduler = Executors.newSingleThreadScheduledExecutor();
        game.scheduler.schedule(game, 500, TimeUnit.MILLISECONDS);
        // The animation starts right after scheduling, so it plays during the 500 ms delay.
        game.btnBack.startAnimation(game.anim);
    }
}
