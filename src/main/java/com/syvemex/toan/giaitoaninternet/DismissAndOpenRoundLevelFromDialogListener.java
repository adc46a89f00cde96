/*
 * On a click, closes the game's resultDialog, writes block and roundNumber into examInfo (the
 * round number goes into the score slot), starts LayoutRoundLevel with examInfo as the "objexam"
 * extra, and finishes the game.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class DismissAndOpenRoundLevelFromDialogListener implements View.OnClickListener
{
	final GameDinhNui game;

	DismissAndOpenRoundLevelFromDialogListener(GameDinhNui gameActivity)
	{
		game = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		game.resultDialog.dismiss();
		game.examInfo.setBlock(game.block);
		game.examInfo.setScore(game.roundNumber);
		Intent intent = new Intent(game, LayoutRoundLevel.class);
		intent.putExtra("objexam", game.examInfo);
		game.startActivity(intent);
		game.finish();
	}
}
