/*
 * Appends an equals sign to one answer field of the shared GameDuaXe screen on click, using the
 * same routing as the dot button. A row layout whose view id is 1 sends the character to its
 * focused input. With no flagged row, answerInput receives it. ShowPanelListener sets the flag and
 * ClearAllListener2 resets it.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendEqualsListener2 implements View.OnClickListener 
{	
	/**
	 * Screen whose views are read and changed on every click; assigned once in the constructor.
	 */
	final GameDuaXe game;
	
	AppendEqualsListener2(GameDuaXe game)
	{
		this.game = game;
	}
	
	@Override
	public void onClick(View view)
	{
		// The else-if chain checks rows 19 to 27 in order and handles only the first with id 1.
		// Row 23 is written without checking focus. The last else covers the case where no row is
		// flagged and appends to answerInput.
		if (game.rowLayout19.getId() == 1)
		{
			// Only focused inputs of the flagged row are changed; if none has focus, nothing
			// happens. Because the whole text is replaced by old text plus "=", the sign lands at
			// the end; for example, "12+3" becomes "12+3=".
			if (game.answerInput19_0.isFocused())
				game.answerInput19_0.setText(game.answerInput19_0.getText().toString() + "=");
			if (game.answerInput19_1.isFocused())
				game.answerInput19_1.setText(game.answerInput19_1.getText().toString() + "=");
			if (game.answerInput19_2.isFocused())
				game.answerInput19_2.setText(game.answerInput19_2.getText().toString() + "=");
		}
		else
		if (game.rowLayout20.getId() == 1)
		{
			if (game.answerInput20_0.isFocused())
				game.answerInput20_0.setText(game.answerInput20_0.getText().toString() + "=");
			if (game.answerInput20_1.isFocused())
				game.answerInput20_1.setText(game.answerInput20_1.getText().toString() + "=");
		}
		else
		if (game.rowLayout21.getId() == 1)
		{
			if (game.answerInput21_0.isFocused())
				game.answerInput21_0.setText(game.answerInput21_0.getText().toString() + "=");
			if (game.answerInput21_1.isFocused())
				game.answerInput21_1.setText(game.answerInput21_1.getText().toString() + "=");
		}
		else
		if (game.rowLayout22.getId() == 1)
		{
			if (game.answerInput22_0.isFocused())
				game.answerInput22_0.setText(game.answerInput22_0.getText().toString() + "=");
			if (game.answerInput22_1.isFocused())
				game.answerInput22_1.setText(game.answerInput22_1.getText().toString() + "=");
		}
		else
		if (game.rowLayout23.getId() == 1)
			game.answerInput23_0.setText(game.answerInput23_0.getText().toString() + "=");
		else
		if (game.rowLayout24.getId() == 1)
		{
			if (game.answerInput24_0.isFocused())
				game.answerInput24_0.setText(game.answerInput24_0.getText().toString() + "=");
			if (game.answerInput24_1.isFocused())
				game.answerInput24_1.setText(game.answerInput24_1.getText().toString() + "=");
		}
		else
		if (game.rowLayout25.getId() == 1)
		{
			if (game.answerInput25_0.isFocused())
				game.answerInput25_0.setText(game.answerInput25_0.getText().toString() + "=");
			if (game.answerInput25_1.isFocused())
				game.answerInput25_1.setText(game.answerInput25_1.getText().toString() + "=");
		}
		else
		if (game.rowLayout26.getId() == 1)
		{
			if (game.answerInput26_0.isFocused())
				game.answerInput26_0.setText(game.answerInput26_0.getText().toString() + "=");
			if (game.answerInput26_1.isFocused())
				game.answerInput26_1.setText(game.answerInput26_1.getText().toString() + "=");
		}
		else
		if (game.rowLayout27.getId() == 1)
		{
			if (game.answerInput27_0.isFocused())
				game.answerInput27_0.setText(game.answerInput27_0.getText().toString() + "=");
			if (game.answerInput27_1.isFocused())
				game.answerInput27_1.setText(game.answerInput27_1.getText().toString() + "=");
		}
		else
			game.answerInput.setText(game.answerInput.getText().toString() + "=");
	}
}
