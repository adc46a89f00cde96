/*
 * Restarts the game on a click: closes resultDialog, copies examId, block and roundNumber into
 * examInfo's round, block and score, starts a fresh GameDinhNui with examInfo as "objexam", then
 * finishes this one.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class RestartGameListener implements View.OnClickListener
{
	final GameDinhNui game;

	RestartGameListener(GameDinhNui gameActivity)
	{
		game = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		game.resultDialog.dismiss();
		game.examInfo.setRound(game.examId);
		game.examInfo.setBlock(game.block);
		game.examInfo.setScore(game.roundNumber);
		Intent intent = new Intent(game, GameDinhNui.class);
		intent.putExtra("objexam", game.examInfo);
		game.startActivity(intent);
		game.finish();
	}
}
