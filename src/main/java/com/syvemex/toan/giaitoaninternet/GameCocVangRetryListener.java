/*
 * Dialog button that starts GameCocVang again with the same exercise type, grade and round, then
 * ends the current instance.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameCocVangRetryListener implements View.OnClickListener
{
	final GameCocVang game;

	GameCocVangRetryListener(final GameCocVang g)
	{
		game = g;
	}

	public void onClick(View v)
	{
		// The dialog is closed before leaving so it does not outlive the activity.
		game.dialog.dismiss();
		// Pass exercise type, block and round
		game.progress.setRound(game.round);
		// As Progress documents, block holds the grade and score the round number, so game.score
		// travels on as the round.
		game.progress.setBlock(game.block);
		game.progress.setScore(game.score);
		// Restart this game
		Intent i = new Intent(game, GameCocVang.class);
		// Type, block and round must already be in progress, since it is the only data GameCocVang
		// receives.
		i.putExtra("objexam", game.progress);
		// A fresh GameCocVang starts, and finish then ends this one, so the two do not stack.
		game.startActivity(i);
		game.finish();// Menghancurkan UI game berjalan
	}
}
