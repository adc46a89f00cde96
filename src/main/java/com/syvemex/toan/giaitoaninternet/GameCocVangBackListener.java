/*
 * Back button handler of GameCocVang: it starts the button's rotation and has the game's own run
 * method executed half a second later.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class GameCocVangBackListener implements View.OnClickListener
{
	final GameCocVang game;

	GameCocVangBackListener(GameCocVang g)
	{
		game = g;
	}

	public void onClick(View v)
	{
		// GameCocVang itself is the Runnable, run once 500 ms after the click while the back
		// button animates.
		game.executor = Executors.newSingleThreadScheduledExecutor();
		game.executor.schedule(this.game, 500, TimeUnit.MILLISECONDS);
		game.back.startAnimation(game.rotateAnimation);
	}
}
