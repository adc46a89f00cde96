package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameCocVangRoundLevelListener implements View.OnClickListener
{
	final GameCocVang game;

	GameCocVangRoundLevelListener(final GameCocVang g)
	{
		game = g;
	}

	public void onClick(View v)
	{
		game.dialog.dismiss();
		// Pass block and round
		game.progress.setBlock(game.block);
		game.progress.setScore(game.score);
		// Return to round level selector
		Intent i = new Intent(game, LayoutRoundLevel.class);
		// Only block and round are refreshed here; the exercise type in progress is left as it
		// was.
		i.putExtra("objexam", game.progress);
		game.startActivity(i);
		game.finish();// Menghancurkan UI game berjalan
	}
}
