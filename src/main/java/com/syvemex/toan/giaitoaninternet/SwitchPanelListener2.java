/*
 * Switches the screen to question panel 21. It shows panel 21 alone and marks it as the only panel
 * with id 1, so the append listeners then write into its two answer fields.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class SwitchPanelListener2 implements View.OnClickListener {
	final GameDinhNui game;
	
	SwitchPanelListener2(GameDinhNui game) {
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		this.game.defaultLayout.setVisibility(View.GONE);
		this.game.questionLayout19.setVisibility(View.GONE);
		this.game.questionLayout20.setVisibility(View.GONE);
		this.game.questionLayout21.setVisibility(View.VISIBLE);
		this.game.questionLayout22.setVisibility(View.GONE);
		this.game.questionLayout23.setVisibility(View.GONE);
		this.game.questionLayout24.setVisibility(View.GONE);
		this.game.questionLayout25.setVisibility(View.GONE);
		this.game.questionLayout26.setVisibility(View.GONE);
		this.game.questionLayout27.setVisibility(View.GONE);
		// Every other panel is set to 0 because those listeners take the first panel with id 1. A
		// leftover 1 on panel 19 or 20 would still win over 21.
		this.game.questionLayout19.setId(0);
		this.game.questionLayout20.setId(0);
		this.game.questionLayout21.setId(1);
		this.game.questionLayout22.setId(0);
		this.game.questionLayout23.setId(0);
		this.game.questionLayout24.setId(0);
		this.game.questionLayout25.setId(0);
		this.game.questionLayout26.setId(0);
		this.game.questionLayout27.setId(0);
	}
}
