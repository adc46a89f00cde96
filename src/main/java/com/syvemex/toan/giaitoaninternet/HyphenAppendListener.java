/*
 * Handles a click that types a minus or hyphen sign into an answer field of the GameDuaXe screen.
 * The game object supplies the row layouts 19 to 27 and their answer inputs. The first layout
 * whose id equals 1 selects the row, and its focused input gets "-" added at the end. With no such
 * row, the sign is added to the general answer input.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class HyphenAppendListener implements View.OnClickListener {
	/**
	 * A reference to the game screen, kept so each click can reach its layouts and inputs.
	 */
	final GameDuaXe game;

	HyphenAppendListener(GameDuaXe game) {
		this.game = game;
	}

	/**
	 * Only one row branch runs per click, chosen by the order 19 to 27. setText replaces the field
	 * with the old text plus "-", so "5" becomes "5-" whatever the cursor position.
	 */
	public void onClick(View v) {
		if (game.rowLayout19.getId() == 1) {
			// Inputs of the chosen row are tested one by one; a row with no focused input is left
			// unchanged.
			if (game.answerInput19_0.isFocused())
				game.answerInput19_0.setText(game.answerInput19_0.getText()
						.toString() + "-");
			if (game.answerInput19_1.isFocused())
				game.answerInput19_1.setText(game.answerInput19_1.getText()
						.toString() + "-");
			if (game.answerInput19_2.isFocused())
				game.answerInput19_2.setText(game.answerInput19_2.getText()
						.toString() + "-");
		} else if (game.rowLayout20.getId() == 1) {
			if (game.answerInput20_0.isFocused())
				game.answerInput20_0.setText(game.answerInput20_0.getText()
						.toString() + "-");
			if (game.answerInput20_1.isFocused())
				game.answerInput20_1.setText(game.answerInput20_1.getText()
						.toString() + "-");
		} else if (game.rowLayout21.getId() == 1) {
			if (game.answerInput21_0.isFocused())
				game.answerInput21_0.setText(game.answerInput21_0.getText()
						.toString() + "-");
			if (game.answerInput21_1.isFocused())
				game.answerInput21_1.setText(game.answerInput21_1.getText()
						.toString() + "-");
		} else if (game.rowLayout22.getId() == 1) {
			if (game.answerInput22_0.isFocused())
				game.answerInput22_0.setText(game.answerInput22_0.getText()
						.toString() + "-");
			if (game.answerInput22_1.isFocused())
				game.answerInput22_1.setText(game.answerInput22_1.getText()
						.toString() + "-");
		} else if (game.rowLayout23.getId() == 1) {
			// Row 23 has one input, which is appended to without checking focus.
			game.answerInput23_0.setText(game.answerInput23_0.getText()
					.toString() + "-");
		} else if (game.rowLayout24.getId() == 1) {
			if (game.answerInput24_0.isFocused())
				game.answerInput24_0.setText(game.answerInput24_0.getText()
						.toString() + "-");
			if (game.answerInput24_1.isFocused())
				game.answerInput24_1.setText(game.answerInput24_1.getText()
						.toString() + "-");
		} else if (game.rowLayout25.getId() == 1) {
			if (game.answerInput25_0.isFocused())
				game.answerInput25_0.setText(game.answerInput25_0.getText()
						.toString() + "-");
			if (game.answerInput25_1.isFocused())
				game.answerInput25_1.setText(game.answerInput25_1.getText()
						.toString() + "-");
		} else if (game.rowLayout26.getId() == 1) {
			if (game.answerInput26_0.isFocused())
				game.answerInput26_0.setText(game.answerInput26_0.getText()
						.toString() + "-");
			if (game.answerInput26_1.isFocused())
				game.answerInput26_1.setText(game.answerInput26_1.getText()
						.toString() + "-");
		} else if (game.rowLayout27.getId() == 1) {
			if (game.answerInput27_0.isFocused())
				game.answerInput27_0.setText(game.answerInput27_0.getText()
						.toString() + "-");
			if (game.answerInput27_1.isFocused())
				game.answerInput27_1.setText(game.answerInput27_1.getText()
						.toString() + "-");
		} else
			game.answerInput.setText(game.answerInput.getText().toString()
					+ "-");
	}
}
