/*
 * Feeds a keypad digit into the mountain game's answer fields. The active question is whichever of
 * GameDinhNui's questionLayout19 to 27 has view id 1. The ShowPanel listeners write that marker,
 * setting one layout to 1 and the rest to 0. Each click looks up that layout, then its focused
 * field, and rewrites the field as its old text plus the key's id.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Appends the clicked view's id, as decimal text, to an answer field. For example, a view with id
 * 7 appends "7".
 */
class NuiDigit7Listener implements View.OnClickListener {

	/**
	 * Read on every click, so a panel switch by a ShowPanel listener redirects the next digit
	 * without any call here.
	 */
	final GameDinhNui game;

	/**
	 * No null check; a null game fails on the first click when questionLayout19 is read.
	 */
	NuiDigit7Listener(GameDinhNui game) {
		this.game = game;
	}

	/**
	 * String concatenation turns the int id into decimal text. Example: questionLayout24 has id 1
	 * and answerEdit24_1 is focused holding "2"; a key id of 5 makes it "25".
	 */
	@Override
	public void onClick(View v) {
		
		// A question layout counts as active when its id is 1. Layouts 19 to 27 are checked in
		// order, the first match wins, and if none match, answerEdit gets the digit.
		if(game.questionLayout19.getId() == 1){
			
			// These are separate ifs, so each focused field would receive the digit. Android gives
			// focus to one view at a time, so only one field changes.
			if (game.answerEdit19_0.isFocused()) {
				game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + v.getId());
			}
			if (game.answerEdit19_1.isFocused()) {
				game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + v.getId());
			}
			// Layout 19 is the only one with a third field; ShowPanel19Listener is what flags it.
			if (game.answerEdit19_2.isFocused()) {
				game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + v.getId());
			}
		}
		else if (game.questionLayout20.getId() == 1){
			
			// From here on, each layout has two fields, and a press with neither field focused is
			// dropped.
			if (game.answerEdit20_0.isFocused()) {
				game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + v.getId());
			}if (game.answerEdit20_1.isFocused()) {
				game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + v.getId());
			}
			
		}
		else if (game.questionLayout21.getId() == 1){
			
			if (game.answerEdit21_0.isFocused()) {
				game.answerEdit21_0.setText(game.answerEdit21_0.getText().toString() + v.getId());
			}if (game.answerEdit21_1.isFocused()) {
				game.answerEdit21_1.setText(game.answerEdit21_1.getText().toString() + v.getId());
			}
			
		}
		else if (game.questionLayout22.getId() == 1){
			
			if (game.answerEdit22_0.isFocused()) {
				game.answerEdit22_0.setText(game.answerEdit22_0.getText().toString() + v.getId());
			}if (game.answerEdit22_1.isFocused()) {
				game.answerEdit22_1.setText(game.answerEdit22_1.getText().toString() + v.getId());
			}
			
		}
		else if (game.questionLayout23.getId() == 1){
			
			// Layout 23 has a single field and appends without checking focus.
			game.answerEdit23_0.setText(game.answerEdit23_0.getText().toString() + v.getId());
			
		}
		else if (game.questionLayout24.getId() == 1){
			
			if (game.answerEdit24_0.isFocused()) {
				game.answerEdit24_0.setText(game.answerEdit24_0.getText().toString() + v.getId());
			}if (game.answerEdit24_1.isFocused()) {
				game.answerEdit24_1.setText(game.answerEdit24_1.getText().toString() + v.getId());
			}
			
		}
		else if (game.questionLayout25.getId() == 1){
			
			if (game.answerEdit25_0.isFocused()) {
				game.answerEdit25_0.setText(game.answerEdit25_0.getText().toString() + v.getId());
			}if (game.answerEdit25_1.isFocused()) {
				game.answerEdit25_1.setText(game.answerEdit25_1.getText().toString() + v.getId());
			}
			
		}
		else if (game.questionLayout26.getId() == 1){
			
			if (game.answerEdit26_0.isFocused()) {
				game.answerEdit26_0.setText(game.answerEdit26_0.getText().toString() + v.getId());
			}if (game.answerEdit26_1.isFocused()) {
				game.answerEdit26_1.setText(game.answerEdit26_1.getText().toString() + v.getId());
			}
			
		}
		else if (game.questionLayout27.getId() == 1){
			
			// If layout 27 is flagged, the press never reaches answerEdit, even when no field here
			// has focus.
			if (game.answerEdit27_0.isFocused()) {
				game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + v.getId());
			}if (game.answerEdit27_1.isFocused()) {
				game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + v.getId());
			}
			
		}
		else{
			// The fallback field is appended to without checking focus.
			game.answerEdit.setText(game.answerEdit.getText().toString() + v.getId());
		}
	}
}
