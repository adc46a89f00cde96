/*
 * Back-button handler for GameDuaXe that schedules the game itself to run after a short delay and
 * rotates backImage in the meantime.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class GameDuaXeBackListener implements View.OnClickListener {
    final GameDuaXe game;
    GameDuaXeBackListener(GameDuaXe game) { this.game = game; }
    @Override
    public void onClick(View view) {
            // Runs game once, 500 ms from now, on a new single-thread scheduler. Every click
            // creates another scheduler.
            game.scheduler = Executors.newSingleThreadScheduledExecutor();
            game.scheduler.schedule(game, 500L, TimeUnit.MILLISECONDS);
            // The animation starts after scheduling, so the rotation plays during the 500 ms wait.
            game.backImage.startAnimation(game.rotateAnimation);
    }
}
