/*
 * Back-button click handler for GameDinhNui that animates backIcon and hands the game to a delayed
 * scheduler.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Each click creates a new single-thread scheduler that runs game once after 500 ms.
 */
class GameDinhNuiBackListener implements View.OnClickListener
{
	final GameDinhNui game;

	GameDinhNuiBackListener(GameDinhNui gameActivity)
	{
		game = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		game.scheduler = Executors.newSingleThreadScheduledExecutor();
		game.scheduler.schedule(game, 500L, TimeUnit.MILLISECONDS);
		// The rotation starts in the same call, so it runs while the delay counts down.
		game.backIcon.startAnimation(game.rotateAnimation);
	}
}
