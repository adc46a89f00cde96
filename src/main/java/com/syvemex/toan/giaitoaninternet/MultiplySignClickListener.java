/*
 * Feeds the multiplication sign from the on-screen keypad into the race game's answer fields by
 * appending the letter "x" to one text field of the shared GameDuaXe instance. The target is
 * chosen the same way as for digit keys: the first of rows 19 to 27 whose layout id is 1, then the
 * focused field within it, or the general answer field when no row is active. Because both
 * routings match, a digit and a sign typed in sequence build one expression in the same field.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class MultiplySignClickListener implements View.OnClickListener {
    /**
     * Game screen that is read for row ids and focus and written through its text fields; it is
     * set once in the constructor.
     */
    final GameDuaXe game;

    MultiplySignClickListener(GameDuaXe gameDuaXe) {
        game = gameDuaXe;
    }

    /**
     * Reads the current text, appends "x" and writes the whole string back, so "3" becomes "3x".
     * Each press adds one more x, with no look at what the field already ends with.
     */
    @Override
    public void onClick(View v) {
        // Lower-numbered rows win if more than one carries id 1. In a matching row with no focused
        // field, the press is ignored.
        if (game.rowLayout19.getId() == 1) {
            // These are separate ifs rather than else-if, so if more than one field of a row
            // reported focus, each would get an x.
            if (game.answerInput19_0.isFocused()) {
                game.answerInput19_0.setText(new StringBuilder(String.valueOf(game.answerInput19_0.getText().toString())).append("x").toString());
            }
            if (game.answerInput19_1.isFocused()) {
                game.answerInput19_1.setText(new StringBuilder(String.valueOf(game.answerInput19_1.getText().toString())).append("x").toString());
            }
            if (game.answerInput19_2.isFocused()) {
                game.answerInput19_2.setText(new StringBuilder(String.valueOf(game.answerInput19_2.getText().toString())).append("x").toString());
            }
        } else if (game.rowLayout20.getId() == 1) {
            if (game.answerInput20_0.isFocused()) {
                game.answerInput20_0.setText(new StringBuilder(String.valueOf(game.answerInput20_0.getText().toString())).append("x").toString());
            }
            if (game.answerInput20_1.isFocused()) {
                game.answerInput20_1.setText(new StringBuilder(String.valueOf(game.answerInput20_1.getText().toString())).append("x").toString());
            }
        } else if (game.rowLayout21.getId() == 1) {
            if (game.answerInput21_0.isFocused()) {
                game.answerInput21_0.setText(new StringBuilder(String.valueOf(game.answerInput21_0.getText().toString())).append("x").toString());
            }
            if (game.answerInput21_1.isFocused()) {
                game.answerInput21_1.setText(new StringBuilder(String.valueOf(game.answerInput21_1.getText().toString())).append("x").toString());
            }
        } else if (game.rowLayout22.getId() == 1) {
            if (game.answerInput22_0.isFocused()) {
                game.answerInput22_0.setText(new StringBuilder(String.valueOf(game.answerInput22_0.getText().toString())).append("x").toString());
            }
            if (game.answerInput22_1.isFocused()) {
                game.answerInput22_1.setText(new StringBuilder(String.valueOf(game.answerInput22_1.getText().toString())).append("x").toString());
            }
        } else if (game.rowLayout23.getId() == 1) {
            // The single field of row 23 receives the sign regardless of focus.
            game.answerInput23_0.setText(new StringBuilder(String.valueOf(game.answerInput23_0.getText().toString())).append("x").toString());
        } else if (game.rowLayout24.getId() == 1) {
            if (game.answerInput24_0.isFocused()) {
                game.answerInput24_0.setText(new StringBuilder(String.valueOf(game.answerInput24_0.getText().toString())).append("x").toString());
            }
            if (game.answerInput24_1.isFocused()) {
                game.answerInput24_1.setText(new StringBuilder(String.valueOf(game.answerInput24_1.getText().toString())).append("x").toString());
            }
        } else if (game.rowLayout25.getId() == 1) {
            if (game.answerInput25_0.isFocused()) {
                game.answerInput25_0.setText(new StringBuilder(String.valueOf(game.answerInput25_0.getText().toString())).append("x").toString());
            }
            if (game.answerInput25_1.isFocused()) {
                game.answerInput25_1.setText(new StringBuilder(String.valueOf(game.answerInput25_1.getText().toString())).append("x").toString());
            }
        } else if (game.rowLayout26.getId() == 1) {
            if (game.answerInput26_0.isFocused()) {
                game.answerInput26_0.setText(new StringBuilder(String.valueOf(game.answerInput26_0.getText().toString())).append("x").toString());
            }
            if (game.answerInput26_1.isFocused()) {
                game.answerInput26_1.setText(new StringBuilder(String.valueOf(game.answerInput26_1.getText().toString())).append("x").toString());
            }
        } else if (game.rowLayout27.getId() == 1) {
            if (game.answerInput27_0.isFocused()) {
                game.answerInput27_0.setText(new StringBuilder(String.valueOf(game.answerInput27_0.getText().toString())).append("x").toString());
            }
            if (game.answerInput27_1.isFocused()) {
                game.answerInput27_1.setText(new StringBuilder(String.valueOf(game.answerInput27_1.getText().toString())).append("x").toString());
            }
        } else {
            // Fallback when no listed row is active: the sign goes to the general answer field,
            // also without a focus check.
            game.answerInput.setText(new StringBuilder(String.valueOf(game.answerInput.getText().toString())).append("x").toString());
        }
    }
}
