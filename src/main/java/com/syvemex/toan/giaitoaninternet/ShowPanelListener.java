/*
 * Switches the GameDuaXe screen to row 21 on click. It hides the other layouts and marks row 21 as
 * the target for the append listeners.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class ShowPanelListener implements View.OnClickListener 
{	
	final GameDuaXe game;
	
	ShowPanelListener(GameDuaXe game)
	{
		this.game = game;
	}
	
	@Override
	public void onClick(View view)
	{
		// Shows only row 21.
		game.defaultLayout.setVisibility(View.GONE);
		game.rowLayout19.setVisibility(View.GONE);
		game.rowLayout20.setVisibility(View.GONE);
		game.rowLayout21.setVisibility(View.VISIBLE); 
		game.rowLayout22.setVisibility(View.GONE); 
		game.rowLayout23.setVisibility(View.GONE); 
		game.rowLayout24.setVisibility(View.GONE); 
		game.rowLayout25.setVisibility(View.GONE); 
		game.rowLayout26.setVisibility(View.GONE); 
		game.rowLayout27.setVisibility(View.GONE); 

		// Row 21 gets id 1, the flag the append listeners check. The others get 0 because those
		// listeners pick the first flagged row in order, and a leftover 1 on row 19 or 20 would
		// win over row 21.
		game.rowLayout19.setId(0);
		game.rowLayout20.setId(0);
		game.rowLayout21.setId(1);
		game.rowLayout22.setId(0);
		game.rowLayout23.setId(0);
		game.rowLayout24.setId(0);
		game.rowLayout25.setId(0);
		game.rowLayout26.setId(0);
		game.rowLayout27.setId(0);
	}
}
