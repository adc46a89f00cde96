/*
 * Routes a keypad press to one answer field of GameDinhNui. The routing state lives in the game:
 * ShowPanel listeners show one question layout and give it id 1, giving 0 to the others. This
 * listener reads those ids on every press. The digit text is the key view's id, so the same code
 * serves any key whose id is its digit.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Same behaviour as NuiDigit7Listener: appends the clicked view's id, as text, to an answer field
 * of GameDinhNui.
 */
class NuiDigit8Listener implements View.OnClickListener{

	/**
	 * The only field. Visibility is never read here, only the layout ids.
	 */
	final GameDinhNui game;

	/**
	 * Stored as passed; a null value fails at the first click.
	 */
	NuiDigit8Listener(GameDinhNui game) {
		this.game = game;
	}

	/**
	 * Each write reads the current text, appends the id and calls setText, which replaces the
	 * whole content. Example: layout 19 flagged, answerEdit19_0 focused with "3", key id 8, result
	 * "38".
	 */
	@Override
	public void onClick(View v) {
		
		// The active layout is the first of 19 to 27 whose id equals 1. The order of these checks
		// decides which layout wins if several match.
		if(game.questionLayout19.getId() == 1){
			
			// These are independent ifs, but since only one view is focused at a time, only one
			// field gets the digit.
			if (game.answerEdit19_0.isFocused()) {
				game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + v.getId());
			}
			if (game.answerEdit19_1.isFocused()) {
				game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + v.getId());
			}
			if (game.answerEdit19_2.isFocused()) {
				game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + v.getId());
			}
		}
		else if (game.questionLayout20.getId() == 1){
			
			// Layouts 20, 21, 22 and 24 to 27 each have two fields, and each field is written only
			// while focused.
			if (game.answerEdit20_0.isFocused()) {
				game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + v.getId());
			}if (game.answerEdit20_1.isFocused()) {
				game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + v.getId());
			}
			
		}
		else if (game.questionLayout21.getId() == 1){
			
			// A focused field in a layout that is not flagged is never written, such as
			// answerEdit19_0 while layout 21 holds id 1.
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
			
			// Question 23 has one field, so the digit goes there whether or not it is focused.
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
			
			// A flagged layout 27 with focus elsewhere ends the click with no change; answerEdit
			// is not used as a fallback.
			if (game.answerEdit27_0.isFocused()) {
				game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + v.getId());
			}if (game.answerEdit27_1.isFocused()) {
				game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + v.getId());
			}
			
		}
		else{
			// No question layout has id 1, so the single general answer field takes the digit.
			game.answerEdit.setText(game.answerEdit.getText().toString() + v.getId());
		}
	}
}
