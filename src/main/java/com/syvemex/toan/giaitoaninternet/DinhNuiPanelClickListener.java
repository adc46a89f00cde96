/*
 * Handles a click by switching the GameDinhNui screen to questionLayout27. It hides the default
 * layout and questionLayout19 through questionLayout26, shows questionLayout27, then rewrites the
 * view ids so that questionLayout27 is the only one of these layouts holding 1.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class DinhNuiPanelClickListener implements View.OnClickListener {
	final GameDinhNui owner;
	DinhNuiPanelClickListener(GameDinhNui owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Visibility and the id flag are both updated here, so the panel on screen and the panel
		// flagged as active stay the same one.
		owner.defaultLayout.setVisibility(View.GONE);
    	owner.questionLayout19.setVisibility(View.GONE);
    	owner.questionLayout20.setVisibility(View.GONE);
    	owner.questionLayout21.setVisibility(View.GONE);
    	owner.questionLayout22.setVisibility(View.GONE);
    	owner.questionLayout23.setVisibility(View.GONE);
    	owner.questionLayout24.setVisibility(View.GONE);
    	owner.questionLayout25.setVisibility(View.GONE);
    	owner.questionLayout26.setVisibility(View.GONE);
    	owner.questionLayout27.setVisibility(View.VISIBLE);
    	
    	// the view id doubles as a flag: 1 marks the active layout
    	owner.questionLayout19.setId(0);
    	owner.questionLayout20.setId(0);
    	owner.questionLayout21.setId(0);
    	owner.questionLayout22.setId(0);
    	owner.questionLayout23.setId(0);
    	owner.questionLayout24.setId(0);
    	owner.questionLayout25.setId(0);
    	owner.questionLayout26.setId(0);
    	// This runs after the other eight ids are cleared, so exactly one of the nine layouts ends
    	// with id 1.
    	owner.questionLayout27.setId(1);
	}
	
};
