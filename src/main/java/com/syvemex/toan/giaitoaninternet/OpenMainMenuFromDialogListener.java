package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

/**
 * Opens Main and finishes this game. Unlike the listeners that open LayoutRoundLevel, it does not
 * dismiss resultDialog first.
 */
class OpenMainMenuFromDialogListener implements View.OnClickListener
{
	final GameDinhNui game;

	OpenMainMenuFromDialogListener(GameDinhNui gameActivity)
	{
		game = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(game, Main.class);
		game.startActivity(intent);
		game.finish();
	}
}
