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
		// Shows only row 21, where 8 is View.GONE and 0 is View.VISIBLE.
		game.defaultLayout.setVisibility(8);
		game.rowLayout19.setVisibility(8);
		game.rowLayout20.setVisibility(8);
		game.rowLayout21.setVisibility(0); 
		game.rowLayout22.setVisibility(8); 
		game.rowLayout23.setVisibility(8); 
		game.rowLayout24.setVisibility(8); 
		game.rowLayout25.setVisibility(8); 
		game.rowLayout26.setVisibility(8); 
		game.rowLayout27.setVisibility(8); 

		// ID 1 makes row 21 the append target. Every other row must stay at 0, because the append
		// listeners serve the first row they find with 1.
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
