/*
 * Adds a keypad digit to the focused answer field of the question currently marked in GameDinhNui.
 * The marker is a view id of 1 on one of questionLayout19 to 27, set together with visibility by
 * the ShowPanel listeners; this listener only reads it. The appended text is the key view's id,
 * and the field's content is rebuilt and written back through setText.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Third copy of the digit listener: the clicked view's id is appended as decimal text, so id 12
 * would append "12".
 */
class NuiDigit9Listener implements View.OnClickListener{

	/**
	 * Nothing else is stored, so where a digit lands depends only on the game's state at click
	 * time.
	 */
	final GameDinhNui game;

	/**
	 * The game is not checked for null; the first click would fail on it.
	 */
	NuiDigit9Listener(GameDinhNui game) {
		this.game = game;
	}

	/**
	 * Example: ShowPanel25Listener has run, so questionLayout25 has id 1, and answerEdit25_0 is
	 * focused with "6". Key id 4 gives "64", and answerEdit25_1 is left alone.
	 */
	@Override
	public void onClick(View v) {
		
		// The layout is selected by its id being 1, not by visibility. Layouts are checked from 19
		// through 27, and the first hit decides.
		if(game.questionLayout19.getId() == 1){
			
			// Each field gets the digit only while it holds focus. Without focus in this layout,
			// the click changes nothing.
			if (game.answerEdit19_0.isFocused()) {
				game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + v.getId());
			}
			if (game.answerEdit19_1.isFocused()) {
				game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + v.getId());
			}
			// answerEdit19_2 is the only third field; the other multi-field layouts stop at _1.
			if (game.answerEdit19_2.isFocused()) {
				game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + v.getId());
			}
		}
		else if (game.questionLayout20.getId() == 1){
			
			// Layout 20 is tested only if layout 19's id is not 1. ShowPanel19Listener and
			// ShowPanel22Listener to ShowPanel26Listener write 0 to every other layout, so after
			// any of them runs, only one branch can match.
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
			
			// No focus check is made here, because layout 23 owns only answerEdit23_0.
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
			
			// With layout 27 flagged and neither field focused, the digit is dropped.
			if (game.answerEdit27_0.isFocused()) {
				game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + v.getId());
			}if (game.answerEdit27_1.isFocused()) {
				game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + v.getId());
			}
			
		}
		else{
			// This is reached only when none of layouts 19 to 27 has id 1.
			game.answerEdit.setText(game.answerEdit.getText().toString() + v.getId());
		}
	}
}
