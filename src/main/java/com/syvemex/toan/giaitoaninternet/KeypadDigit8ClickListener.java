/*
 * Turns a digit key press into text for the racing game's answer inputs. GameDuaXe's row layouts
 * double as a selector: a row whose view id is 1 is the active one. SelectType2Listener is one
 * caller that writes that id, so the keypad reaches a row's inputs only after such a selection has
 * run. onClick reads that shared state on every press, picks a target input by row and focus, and
 * writes back the old text with the key's id appended. Nothing is stored between presses.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Digit keypad listener holding a reference to the game whose rows it edits. The text added is the
 * key view's id in decimal.
 */
class KeypadDigit8ClickListener implements View.OnClickListener {
    /**
     * Shared with the selection listeners. Its row ids and input texts are read fresh on every
     * click, so a row switch takes effect on the next key press.
     */
    final GameDuaXe game;

    /**
     * A null argument is not caught here; it fails with a NullPointerException on the first click.
     */
    KeypadDigit8ClickListener(GameDuaXe gameDuaXe) {
        game = gameDuaXe;
    }

    /**
     * The whole text is replaced through setText rather than inserted at the cursor, so the new
     * character always lands at the end. Example: row 20 flagged, answerInput20_1 focused with
     * "4", key id 7, result "47"; answerInput20_0 keeps its text.
     */
    @Override
    public void onClick(View v) {
        // The first row with id 1 wins, checked from 19 up to 27. Any later row that also holds 1
        // never receives input from this key.
        if (game.rowLayout19.getId() == 1) {
            // Only a focused input is changed, and only one can be focused at a time. Pressing
            // with no input focused does nothing.
            if (game.answerInput19_0.isFocused()) {
                // Appends without parsing. For example, "9" and key id 8 give "98". A key id above
                // 9 adds several characters at once.
                game.answerInput19_0.setText(new StringBuilder(String.valueOf(game.answerInput19_0.getText().toString())).append(v.getId()).toString());
            }
            // Row 19 is the only row with a third input, answerInput19_2.
            if (game.answerInput19_1.isFocused()) {
                game.answerInput19_1.setText(new StringBuilder(String.valueOf(game.answerInput19_1.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput19_2.isFocused()) {
                game.answerInput19_2.setText(new StringBuilder(String.valueOf(game.answerInput19_2.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout20.getId() == 1) {
            // Rows 20 to 22 and 24 to 27 share one pattern: two inputs, each changed only while
            // focused.
            if (game.answerInput20_0.isFocused()) {
                game.answerInput20_0.setText(new StringBuilder(String.valueOf(game.answerInput20_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput20_1.isFocused()) {
                game.answerInput20_1.setText(new StringBuilder(String.valueOf(game.answerInput20_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout21.getId() == 1) {
            if (game.answerInput21_0.isFocused()) {
                game.answerInput21_0.setText(new StringBuilder(String.valueOf(game.answerInput21_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput21_1.isFocused()) {
                game.answerInput21_1.setText(new StringBuilder(String.valueOf(game.answerInput21_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout22.getId() == 1) {
            if (game.answerInput22_0.isFocused()) {
                game.answerInput22_0.setText(new StringBuilder(String.valueOf(game.answerInput22_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput22_1.isFocused()) {
                game.answerInput22_1.setText(new StringBuilder(String.valueOf(game.answerInput22_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout23.getId() == 1) {
            // Row 23 has one input, so no focus check is made before appending.
            game.answerInput23_0.setText(new StringBuilder(String.valueOf(game.answerInput23_0.getText().toString())).append(v.getId()).toString());
        } else if (game.rowLayout24.getId() == 1) {
            // Reached only when rows 19 through 23 all have an id other than 1.
            if (game.answerInput24_0.isFocused()) {
                game.answerInput24_0.setText(new StringBuilder(String.valueOf(game.answerInput24_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput24_1.isFocused()) {
                game.answerInput24_1.setText(new StringBuilder(String.valueOf(game.answerInput24_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout25.getId() == 1) {
            // A flagged row with neither input focused, for example after focus moved to another
            // view, leaves every text unchanged.
            if (game.answerInput25_0.isFocused()) {
                game.answerInput25_0.setText(new StringBuilder(String.valueOf(game.answerInput25_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput25_1.isFocused()) {
                game.answerInput25_1.setText(new StringBuilder(String.valueOf(game.answerInput25_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout26.getId() == 1) {
            if (game.answerInput26_0.isFocused()) {
                game.answerInput26_0.setText(new StringBuilder(String.valueOf(game.answerInput26_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput26_1.isFocused()) {
                game.answerInput26_1.setText(new StringBuilder(String.valueOf(game.answerInput26_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout27.getId() == 1) {
            // Last row checked. If its id is 1 but focus is outside its two inputs, the press is
            // dropped instead of falling through to answerInput.
            if (game.answerInput27_0.isFocused()) {
                game.answerInput27_0.setText(new StringBuilder(String.valueOf(game.answerInput27_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput27_1.isFocused()) {
                game.answerInput27_1.setText(new StringBuilder(String.valueOf(game.answerInput27_1.getText().toString())).append(v.getId()).toString());
            }
        } else {
            // Used when no row is flagged with id 1. The main answer input gets the digit even if
            // it is not focused.
            game.answerInput.setText(new StringBuilder(String.valueOf(game.answerInput.getText().toString())).append(v.getId()).toString());
        }
    }
}
