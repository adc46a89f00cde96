package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class GameCocVangStartListener implements View.OnClickListener
{
	final GameCocVang game;

	GameCocVangStartListener(GameCocVang g)
	{
		game = g;
	}

	public void onClick(View v)
	{
		// GameCocVang itself is the Runnable, run once 500 ms after the click while the start
		// button animates.
		game.executor = Executors.newSingleThreadScheduledExecutor();
		game.executor.schedule(this.game, 500, TimeUnit.MILLISECONDS);
		game.back.startAnimation(game.rotateAnimation);
	}
}
