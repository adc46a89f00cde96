/*
 * Sends no extras with the Main intent, so block, round and score are not carried forward;
 * dismissing runs before finish so no dialog window stays tied to the finished activity.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

/**
 * Closes resultDialog, opens Main and finishes this game.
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
		game.resultDialog.dismiss();
		Intent intent = new Intent(game, Main.class);
		game.startActivity(intent);
		game.finish();
	}
}
