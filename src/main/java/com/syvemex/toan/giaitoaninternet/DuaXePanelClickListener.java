/*
 * Handles a click by switching the GameDuaXe screen to rowLayout19. It hides the default layout
 * and rowLayout20 through rowLayout27, shows rowLayout19, and resets the ids so that only
 * rowLayout19 holds 1. DuaXeNumberPadListener then sends key presses to the focused rowLayout19
 * input.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class DuaXePanelClickListener implements View.OnClickListener {
	final GameDuaXe owner;
	DuaXePanelClickListener(GameDuaXe owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.defaultLayout.setVisibility(View.GONE);
    	// Showing rowLayout19 here and giving it id 1 below keeps the visible row and the number
    	// pad's target the same.
    	owner.rowLayout19.setVisibility(View.VISIBLE);
    	owner.rowLayout20.setVisibility(View.GONE);
    	owner.rowLayout21.setVisibility(View.GONE);
    	owner.rowLayout22.setVisibility(View.GONE);
    	owner.rowLayout23.setVisibility(View.GONE);
    	owner.rowLayout24.setVisibility(View.GONE);
    	owner.rowLayout25.setVisibility(View.GONE);
    	owner.rowLayout26.setVisibility(View.GONE);
    	owner.rowLayout27.setVisibility(View.GONE);
    	
    	// the view id doubles as a flag: 1 marks the active layout
    	owner.rowLayout19.setId(1);
    	owner.rowLayout20.setId(0);
    	owner.rowLayout21.setId(0);
    	owner.rowLayout22.setId(0);
    	owner.rowLayout23.setId(0);
    	owner.rowLayout24.setId(0);
    	owner.rowLayout25.setId(0);
    	owner.rowLayout26.setId(0);
    	owner.rowLayout27.setId(0);
	}
	
};
