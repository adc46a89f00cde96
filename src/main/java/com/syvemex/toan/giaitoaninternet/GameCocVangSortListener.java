package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameCocVangSortListener implements View.OnClickListener
{
	final GameCocVang game;

	GameCocVangSortListener(final GameCocVang g)
	{
		game = g;
	}

	public void onClick(View v)
	{
		// The dialog is closed before leaving so it does not outlive the activity.
		game.dialog.dismiss();
		// Pass exercise type, block and round
		game.examInfo.setExerciseType(game.exerciseType);
		game.examInfo.setBlockNumber(game.blockNumber);
		game.examInfo.setRoundNumber(game.roundNumber);
		// Return to sort
		Intent i = new Intent(game, GameSort.class);
		// Type, block and round must already be in examInfo, since it is the only data GameSort
		// receives.
		i.putExtra("objexam", game.examInfo);
		game.startActivity(i);
		game.finish();// Menghancurkan UI game berjalan
	}
}
