package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameCocVangMainListener implements View.OnClickListener
{
	final GameCocVang game;

	GameCocVangMainListener(final GameCocVang g)
	{
		game = g;
	}

	public void onClick(View v)
	{
		// Main receives no progress; the game is finished so Back cannot return to it.
		Intent i = new Intent(game, Main.class);
		game.startActivity(i);
		game.finish();// Menghancurkan UI game berjalan
	}
}
