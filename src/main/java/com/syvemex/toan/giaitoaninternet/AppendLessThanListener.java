/*
 * Appends "<" to the answer the player is typing, as a keypad button's click handler. Each click
 * finds the first question panel, checked from 19 to 27, whose view id is 1 and edits that panel's
 * focused answer field. If no panel has id 1, the main answer field is edited.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendLessThanListener implements View.OnClickListener {
	final GameDinhNui game;
	
	AppendLessThanListener(GameDinhNui game) {
		this.game = game;
	}

	/**
	 * Only the first panel with id 1 is handled, so a stale id 1 on an earlier panel would hide a
	 * later active one. SwitchPanelListener2 sets every other panel to 0, which keeps this choice
	 * unambiguous.
	 */
	@Override
	public void onClick(View v) {
		// the active question panel is marked with id 1
		if (this.game.questionLayout19.getId()==1) {
			if (this.game.answerEdit19_0.isFocused()) {
				// Only a focused field gains the sign, and it is added after the field's whole
				// text rather than at the cursor, so "4" becomes "4<". If no field in the panel
				// has focus, the click does nothing.
				this.game.answerEdit19_0.setText(this.game.answerEdit19_0.getText().toString()+"<");
			}
			if (this.game.answerEdit19_1.isFocused()) {
				this.game.answerEdit19_1.setText(this.game.answerEdit19_1.getText().toString()+"<");
			}
			if (this.game.answerEdit19_2.isFocused()) {
				this.game.answerEdit19_2.setText(this.game.answerEdit19_2.getText().toString()+"<");
			}
		}
		else if (this.game.questionLayout20.getId()==1) {
			if (this.game.answerEdit20_0.isFocused()) {
				this.game.answerEdit20_0.setText(this.game.answerEdit20_0.getText().toString()+"<");
			}
			if (this.game.answerEdit20_1.isFocused()) {
				this.game.answerEdit20_1.setText(this.game.answerEdit20_1.getText().toString()+"<");
			}
		}
		else if (this.game.questionLayout21.getId()==1) {
			if (this.game.answerEdit21_0.isFocused()) {
				this.game.answerEdit21_0.setText(this.game.answerEdit21_0.getText().toString()+"<");
			}
			if (this.game.answerEdit21_1.isFocused()) {
				this.game.answerEdit21_1.setText(this.game.answerEdit21_1.getText().toString()+"<");
			}
		}
		else if (this.game.questionLayout22.getId()==1) {
			if (this.game.answerEdit22_0.isFocused()) {
				this.game.answerEdit22_0.setText(this.game.answerEdit22_0.getText().toString()+"<");
			}
			if (this.game.answerEdit22_1.isFocused()) {
				this.game.answerEdit22_1.setText(this.game.answerEdit22_1.getText().toString()+"<");
			}
		}
		else if (this.game.questionLayout23.getId()==1) {
			// Panel 23 has one answer field and appends without a focus check, so the sign lands
			// there even when that field is not focused.
			this.game.answerEdit23_0.setText(this.game.answerEdit23_0.getText().toString()+"<");
		}
		else if (this.game.questionLayout24.getId()==1) {
			if (this.game.answerEdit24_0.isFocused()) {
				this.game.answerEdit24_0.setText(this.game.answerEdit24_0.getText().toString()+"<");
			}
			if (this.game.answerEdit24_1.isFocused()) {
				this.game.answerEdit24_1.setText(this.game.answerEdit24_1.getText().toString()+"<");
			}
		}
		else if (this.game.questionLayout25.getId()==1) {
			if (this.game.answerEdit25_0.isFocused()) {
				this.game.answerEdit25_0.setText(this.game.answerEdit25_0.getText().toString()+"<");
			}
			if (this.game.answerEdit25_1.isFocused()) {
				this.game.answerEdit25_1.setText(this.game.answerEdit25_1.getText().toString()+"<");
			}
		}
		else if (this.game.questionLayout26.getId()==1) {
			if (this.game.answerEdit26_0.isFocused()) {
				this.game.answerEdit26_0.setText(this.game.answerEdit26_0.getText().toString()+"<");
			}
			if (this.game.answerEdit26_1.isFocused()) {
				this.game.answerEdit26_1.setText(this.game.answerEdit26_1.getText().toString()+"<");
			}
		}
		else if (this.game.questionLayout27.getId()==1) {
			if (this.game.answerEdit27_0.isFocused()) {
				this.game.answerEdit27_0.setText(this.game.answerEdit27_0.getText().toString()+"<");
			}
			if (this.game.answerEdit27_1.isFocused()) {
				this.game.answerEdit27_1.setText(this.game.answerEdit27_1.getText().toString()+"<");
			}
		}
		else {
			// Reached when no panel has id 1, for example after ClearAllListener resets every id
			// to 0.
			this.game.answerEdit.setText(this.game.answerEdit.getText().toString()+"<");
		}
	}
}
