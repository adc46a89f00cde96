/*
 * Resets the input screen in one click. It empties the symbol text and every answer field, marks
 * every question panel inactive, and shows the default layout in place of the panels.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class ClearAllListener implements View.OnClickListener {
	final GameDinhNui game;
	
	ClearAllListener(GameDinhNui game) {
		this.game = game;
	}
	
	@Override
	public void onClick(View v) {
		this.game.symbolText.setText("");
		this.game.answerEdit.setText("");
		this.game.answerEdit19_0.setText("");
		this.game.answerEdit19_1.setText("");
		this.game.answerEdit19_2.setText("");
		this.game.answerEdit20_0.setText("");
		this.game.answerEdit20_1.setText("");
		this.game.answerEdit21_0.setText("");
		this.game.answerEdit21_1.setText("");
		this.game.answerEdit22_0.setText("");
		this.game.answerEdit22_1.setText("");
		this.game.answerEdit23_0.setText("");
		this.game.answerEdit24_0.setText("");
		this.game.answerEdit24_1.setText("");
		this.game.answerEdit25_0.setText("");
		this.game.answerEdit25_1.setText("");
		this.game.answerEdit26_0.setText("");
		this.game.answerEdit26_1.setText("");
		this.game.answerEdit27_0.setText("");
		this.game.answerEdit27_1.setText("");
		// Setting every panel id to 0 leaves no panel marked active. The append listeners then
		// fall through to the main answer field until a panel is marked again.
		this.game.questionLayout19.setId(0);
		this.game.questionLayout20.setId(0);
		this.game.questionLayout21.setId(0);
		this.game.questionLayout22.setId(0);
		this.game.questionLayout23.setId(0);
		this.game.questionLayout24.setId(0);
		this.game.questionLayout25.setId(0);
		this.game.questionLayout26.setId(0);
		this.game.questionLayout27.setId(0);
		// Only the default layout stays visible, and every panel is GONE, so hidden panels take no
		// space.
		this.game.defaultLayout.setVisibility(View.VISIBLE);
		this.game.questionLayout19.setVisibility(View.GONE);
		this.game.questionLayout20.setVisibility(View.GONE);
		this.game.questionLayout21.setVisibility(View.GONE);
		this.game.questionLayout22.setVisibility(View.GONE);
		this.game.questionLayout23.setVisibility(View.GONE);
		this.game.questionLayout24.setVisibility(View.GONE);
		this.game.questionLayout25.setVisibility(View.GONE);
		this.game.questionLayout26.setVisibility(View.GONE);
		this.game.questionLayout27.setVisibility(View.GONE);
	}
}
