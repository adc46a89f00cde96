package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

/**
 * Closes resultDialog, returns to Main and finishes this game activity.
 */
class OpenMainMenuListener implements View.OnClickListener
{
	final GameDinhNui game;

	OpenMainMenuListener(GameDinhNui gameActivity)
	{
		game = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		game.resultDialog.dismiss();
		Intent intent = new Intent(game, Main.class);
		game.startActivity(intent);
		game.finish();
	}
}
