/*
 * Activates question 25 of GameDinhNui. The layout becomes the only visible one and gets id 1, and
 * its fields answerEdit25_0 and answerEdit25_1 then take digits.
 */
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
		// The visibility group and the id group touch different properties, so their order does
		// not matter.
		game.defaultLayout.setVisibility(View.GONE);
		game.questionLayout19.setVisibility(View.GONE);
		game.questionLayout20.setVisibility(View.GONE);
		game.questionLayout21.setVisibility(View.GONE);
		game.questionLayout22.setVisibility(View.GONE);
		game.questionLayout23.setVisibility(View.GONE);
		game.questionLayout24.setVisibility(View.GONE);
		game.questionLayout25.setVisibility(View.VISIBLE);
		game.questionLayout26.setVisibility(View.GONE);
		game.questionLayout27.setVisibility(View.GONE);
		// All other ids are reset to 0 so that no earlier panel still matches id 1 when
		// submitting.
		game.questionLayout19.setId(0);
		game.questionLayout20.setId(0);
		game.questionLayout21.setId(0);
		game.questionLayout22.setId(0);
		game.questionLayout23.setId(0);
		game.questionLayout24.setId(0);
		// Example: after this, a digit key with id 3 pressed while answerEdit25_1 is focused
		// holding "1" gives "13".
		game.questionLayout25.setId(1);
		game.questionLayout26.setId(0);
		game.questionLayout27.setId(0);
	}
}
