/*
 * Resets the GameDuaXe screen to its starting state on click. It empties the symbol display and
 * every answer input. It then clears the row flags and hides the row layouts.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class ClearAllListener2 implements View.OnClickListener 
{	
	final GameDuaXe game;
	
	ClearAllListener2(GameDuaXe game)
	{
		this.game = game;
	}
	
	@Override
	public void onClick(View view)
	{
		// Every input that the append listeners can write to is emptied here, along with
		// symbolText.
		game.symbolText.setText("");
		game.answerInput.setText("");
		game.answerInput19_0.setText("");
		game.answerInput19_1.setText("");
		game.answerInput19_2.setText("");
		game.answerInput20_0.setText("");
		game.answerInput20_1.setText("");
		game.answerInput21_0.setText("");
		game.answerInput21_1.setText("");
		game.answerInput22_0.setText("");
		game.answerInput22_1.setText("");
		game.answerInput23_0.setText("");
		game.answerInput24_0.setText("");
		game.answerInput24_1.setText("");
		game.answerInput25_0.setText("");
		game.answerInput25_1.setText("");
		game.answerInput26_0.setText("");
		game.answerInput26_1.setText("");
		game.answerInput27_0.setText("");
		game.answerInput27_1.setText("");

		// Setting every row id to 0 removes the flag that the append listeners test, so later
		// characters go to answerInput until ShowPanelListener flags a row again.
		game.rowLayout19.setId(0);
		game.rowLayout20.setId(0);
		game.rowLayout21.setId(0);
		game.rowLayout22.setId(0);
		game.rowLayout23.setId(0);
		game.rowLayout24.setId(0);
		game.rowLayout25.setId(0);
		game.rowLayout26.setId(0);
		game.rowLayout27.setId(0);
				
		// Only the default layout stays on screen.
		game.defaultLayout.setVisibility(View.VISIBLE);
		game.rowLayout19.setVisibility(View.GONE);
		game.rowLayout20.setVisibility(View.GONE);
		game.rowLayout21.setVisibility(View.GONE);
		game.rowLayout22.setVisibility(View.GONE);
		game.rowLayout23.setVisibility(View.GONE);
		game.rowLayout24.setVisibility(View.GONE);
		game.rowLayout25.setVisibility(View.GONE);
		game.rowLayout26.setVisibility(View.GONE);
		game.rowLayout27.setVisibility(View.GONE);
}
}
