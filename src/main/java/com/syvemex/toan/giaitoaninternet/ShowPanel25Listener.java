package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Shows only questionLayout25 and marks it active with id 1. SubmitAnswerListener relies on
 * exactly one panel having id 1.
 */
class ShowPanel25Listener implements View.OnClickListener
{
	final GameDinhNui game;

	ShowPanel25Listener(GameDinhNui gameActivity)
	{
		game = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		// 8 is View.GONE and 0 is View.VISIBLE.
		game.defaultLayout.setVisibility(8);
		game.questionLayout19.setVisibility(8);
		game.questionLayout20.setVisibility(8);
		game.questionLayout21.setVisibility(8);
		game.questionLayout22.setVisibility(8);
		game.questionLayout23.setVisibility(8);
		game.questionLayout24.setVisibility(8);
		game.questionLayout25.setVisibility(0);
		game.questionLayout26.setVisibility(8);
		game.questionLayout27.setVisibility(8);
		// All other ids are reset to 0 so that no earlier panel still matches id 1 when
		// submitting.
		game.questionLayout19.setId(0);
		game.questionLayout20.setId(0);
		game.questionLayout21.setId(0);
		game.questionLayout22.setId(0);
		game.questionLayout23.setId(0);
		game.questionLayout24.setId(0);
		game.questionLayout25.setId(1);
		game.questionLayout26.setId(0);
		game.questionLayout27.setId(0);
	}
}
