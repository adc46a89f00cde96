/*
 * Appends a dot to one answer field on the shared GameDuaXe screen each time the bound view is
 * clicked. A row layout's view id serves as a selection flag: a row whose id is 1, as set by
 * ShowPanelListener, receives the dot in its focused input. When no row is flagged, the main
 * answerInput receives it. ClearAllListener2 clears that flag again.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendDotListener2 implements View.OnClickListener 
{	
	/**
	 * Screen whose views are read and changed on every click; assigned once in the constructor.
	 */
	final GameDuaXe game;
	
	AppendDotListener2(GameDuaXe game)
	{
		this.game = game;
	}
	
	@Override
	public void onClick(View view)
	{
		// Rows are tested from 19 to 27 in an else-if chain, so when more than one id is 1 only
		// the first flagged row is handled. Row 23 gets the dot in answerInput23_0 without a focus
		// check. If no row is flagged, the final else appends to answerInput.
		if (game.rowLayout19.getId() == 1)
		{
			// Inside a flagged row, only focused inputs change, so with none focused the click
			// does nothing. The text is rebuilt and set again, so the dot always goes at the end
			// whatever the cursor position; for example, "3" in a focused answerInput21_1 becomes
			// "3.".
			if (game.answerInput19_0.isFocused())
				game.answerInput19_0.setText(game.answerInput19_0.getText().toString() + ".");
			if (game.answerInput19_1.isFocused())
				game.answerInput19_1.setText(game.answerInput19_1.getText().toString() + ".");
			if (game.answerInput19_2.isFocused())
				game.answerInput19_2.setText(game.answerInput19_2.getText().toString() + ".");
		}
		else
		if (game.rowLayout20.getId() == 1)
		{
			if (game.answerInput20_0.isFocused())
				game.answerInput20_0.setText(game.answerInput20_0.getText().toString() + ".");
			if (game.answerInput20_1.isFocused())
				game.answerInput20_1.setText(game.answerInput20_1.getText().toString() + ".");
		}
		else
		if (game.rowLayout21.getId() == 1)
		{
			if (game.answerInput21_0.isFocused())
				game.answerInput21_0.setText(game.answerInput21_0.getText().toString() + ".");
			if (game.answerInput21_1.isFocused())
				game.answerInput21_1.setText(game.answerInput21_1.getText().toString() + ".");
		}
		else
		if (game.rowLayout22.getId() == 1)
		{
			if (game.answerInput22_0.isFocused())
				game.answerInput22_0.setText(game.answerInput22_0.getText().toString() + ".");
			if (game.answerInput22_1.isFocused())
				game.answerInput22_1.setText(game.answerInput22_1.getText().toString() + ".");
		}
		else
		if (game.rowLayout23.getId() == 1)
			game.answerInput23_0.setText(game.answerInput23_0.getText().toString() + ".");
		else
		if (game.rowLayout24.getId() == 1)
		{
			if (game.answerInput24_0.isFocused())
				game.answerInput24_0.setText(game.answerInput24_0.getText().toString() + ".");
			if (game.answerInput24_1.isFocused())
				game.answerInput24_1.setText(game.answerInput24_1.getText().toString() + ".");
		}
		else
		if (game.rowLayout25.getId() == 1)
		{
			if (game.answerInput25_0.isFocused())
				game.answerInput25_0.setText(game.answerInput25_0.getText().toString() + ".");
			if (game.answerInput25_1.isFocused())
				game.answerInput25_1.setText(game.answerInput25_1.getText().toString() + ".");
		}
		else
		if (game.rowLayout26.getId() == 1)
		{
			if (game.answerInput26_0.isFocused())
				game.answerInput26_0.setText(game.answerInput26_0.getText().toString() + ".");
			if (game.answerInput26_1.isFocused())
				game.answerInput26_1.setText(game.answerInput26_1.getText().toString() + ".");
		}
		else
		if (game.rowLayout27.getId() == 1)
		{
			if (game.answerInput27_0.isFocused())
				game.answerInput27_0.setText(game.answerInput27_0.getText().toString() + ".");
			if (game.answerInput27_1.isFocused())
				game.answerInput27_1.setText(game.answerInput27_1.getText().toString() + ".");
		}
		else
			game.answerInput.setText(game.answerInput.getText().toString() + ".");
	}
}
