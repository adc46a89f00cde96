/*
 * Appends a key's value to an answer field on the GameDuaXe screen. Rows 19 to 27 are tested in
 * order for an id of 1, which marks the row being answered, and within that row the focused input
 * gets the key's id added to its end. Row 23 always takes the digit, and when no row is flagged
 * the main answerInput takes it. Text is only ever added to, never removed or checked here.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Digit keypad listener for one game. What it types is the clicked view's id, not a fixed digit,
 * so one class can serve any key whose id is set to its digit.
 */
class KeypadDigit6ClickListener implements View.OnClickListener {
    /**
     * All rows and inputs are read from this game on every click, so changing which row holds id 1
     * changes where the next digit lands without touching the listener.
     */
    final GameDuaXe game;

    KeypadDigit6ClickListener(GameDuaXe gameDuaXe) {
        game = gameDuaXe;
    }

    /**
     * Each branch rebuilds the text as the old text plus the id. A row must have its id set to 1
     * before keys are tapped in it, and no earlier row in the chain may still hold 1.
     */
    @Override
    public void onClick(View v) {
        // The active row is the first of 19 through 27 whose id equals 1. Later rows are never
        // looked at, even if they also hold 1.
        if (game.rowLayout19.getId() == 1) {
            // Only the focused input of the active row grows. If no input there is focused,
            // nothing is typed.
            if (game.answerInput19_0.isFocused()) {
                // setText replaces the whole text with the joined string. For example, "4" and key
                // id 7 give "47". A key id other than a single digit is appended in full.
                game.answerInput19_0.setText(new StringBuilder(String.valueOf(game.answerInput19_0.getText().toString())).append(v.getId()).toString());
            }
            // Row 19 is the only row with a third input. The later rows check two.
            if (game.answerInput19_1.isFocused()) {
                game.answerInput19_1.setText(new StringBuilder(String.valueOf(game.answerInput19_1.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput19_2.isFocused()) {
                game.answerInput19_2.setText(new StringBuilder(String.valueOf(game.answerInput19_2.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout20.getId() == 1) {
            // Row 20 is checked only when row 19's id is not 1, and so on down the chain.
            if (game.answerInput20_0.isFocused()) {
                game.answerInput20_0.setText(new StringBuilder(String.valueOf(game.answerInput20_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput20_1.isFocused()) {
                game.answerInput20_1.setText(new StringBuilder(String.valueOf(game.answerInput20_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout21.getId() == 1) {
            // Rows 21 and 22 follow the same pattern: only a focused input changes.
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
            // Row 23 is written without a focus test because it has only one input.
            game.answerInput23_0.setText(new StringBuilder(String.valueOf(game.answerInput23_0.getText().toString())).append(v.getId()).toString());
        } else if (game.rowLayout24.getId() == 1) {
            // Rows 24 to 27 follow the row 20 pattern, so a tap with neither input focused is
            // ignored, unlike row 23.
            if (game.answerInput24_0.isFocused()) {
                game.answerInput24_0.setText(new StringBuilder(String.valueOf(game.answerInput24_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput24_1.isFocused()) {
                game.answerInput24_1.setText(new StringBuilder(String.valueOf(game.answerInput24_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout25.getId() == 1) {
            if (game.answerInput25_0.isFocused()) {
                game.answerInput25_0.setText(new StringBuilder(String.valueOf(game.answerInput25_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput25_1.isFocused()) {
                game.answerInput25_1.setText(new StringBuilder(String.valueOf(game.answerInput25_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout26.getId() == 1) {
            // If rows 26 and 27 both hold 1, only row 26 receives digits, because the chain stops
            // at the first match.
            if (game.answerInput26_0.isFocused()) {
                game.answerInput26_0.setText(new StringBuilder(String.valueOf(game.answerInput26_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput26_1.isFocused()) {
                game.answerInput26_1.setText(new StringBuilder(String.valueOf(game.answerInput26_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout27.getId() == 1) {
            // Row 27 is the last flagged row tested. Any id other than 1 on every row sends the
            // digit to the main input below.
            if (game.answerInput27_0.isFocused()) {
                game.answerInput27_0.setText(new StringBuilder(String.valueOf(game.answerInput27_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput27_1.isFocused()) {
                game.answerInput27_1.setText(new StringBuilder(String.valueOf(game.answerInput27_1.getText().toString())).append(v.getId()).toString());
            }
        } else {
            // Used only when no row is flagged with id 1. It appends to the main answer input
            // regardless of focus.
            game.answerInput.setText(new StringBuilder(String.valueOf(game.answerInput.getText().toString())).append(v.getId()).toString());
        }
    }
}
