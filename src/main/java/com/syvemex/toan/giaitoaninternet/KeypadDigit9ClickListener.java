/*
 * Appends the pressed key's id to one answer input of the racing game, chosen from GameDuaXe's
 * shared state. The game's rowLayout19 to rowLayout27 carry a marker in their view id, where 1
 * means active. Selection listeners such as SelectType2Listener write those ids, and this listener
 * only reads them. Each press runs the same chain: find the flagged row, find its focused input,
 * read its text, append, and write it back. When no row is flagged, the general answerInput is the
 * target.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Digit keypad listener tied to one game. Its output is the clicked view's id, so the view must
 * carry the digit as its id.
 */
class KeypadDigit9ClickListener implements View.OnClickListener {
    /**
     * This is the only state. Every value that decides where a digit goes is read from it at click
     * time.
     */
    final GameDuaXe game;

    /**
     * The reference is stored as given; nothing is checked until onClick dereferences it.
     */
    KeypadDigit9ClickListener(GameDuaXe gameDuaXe) {
        game = gameDuaXe;
    }

    /**
     * The text is rebuilt, not edited: getText is turned into a String, the id is appended, and
     * setText replaces the content. Example: row 19 flagged, answerInput19_2 focused and empty,
     * key id 9, result "9".
     */
    @Override
    public void onClick(View v) {
        // Rows are scanned from 19 to 27, and the first whose id is 1 is treated as active. All
        // later rows are skipped, whatever their ids.
        if (game.rowLayout19.getId() == 1) {
            // Each input is guarded by its own focus test. Since focus is single, one input at
            // most is extended per click, and none if focus is elsewhere.
            if (game.answerInput19_0.isFocused()) {
                // The current text plus the id, e.g. "30" and key id 5 give "305". Nothing stops
                // leading zeros or long inputs.
                game.answerInput19_0.setText(new StringBuilder(String.valueOf(game.answerInput19_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput19_1.isFocused()) {
                game.answerInput19_1.setText(new StringBuilder(String.valueOf(game.answerInput19_1.getText().toString())).append(v.getId()).toString());
            }
            // The third input, answerInput19_2, exists only for row 19.
            if (game.answerInput19_2.isFocused()) {
                game.answerInput19_2.setText(new StringBuilder(String.valueOf(game.answerInput19_2.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout20.getId() == 1) {
            // Row 20 is considered only if rowLayout19's id is not 1, which SelectType2Listener
            // ensures by writing 0 to it when it selects row 20.
            if (game.answerInput20_0.isFocused()) {
                game.answerInput20_0.setText(new StringBuilder(String.valueOf(game.answerInput20_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput20_1.isFocused()) {
                game.answerInput20_1.setText(new StringBuilder(String.valueOf(game.answerInput20_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout21.getId() == 1) {
            // Each branch touches only its own row's inputs, so a focused input in a row that is
            // not flagged is never written.
            if (game.answerInput21_0.isFocused()) {
                game.answerInput21_0.setText(new StringBuilder(String.valueOf(game.answerInput21_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput21_1.isFocused()) {
                game.answerInput21_1.setText(new StringBuilder(String.valueOf(game.answerInput21_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout22.getId() == 1) {
            // Example: if rowLayout22 has id 1 and answerInput22_0 is focused with "1", key id 0
            // makes it "10".
            if (game.answerInput22_0.isFocused()) {
                game.answerInput22_0.setText(new StringBuilder(String.valueOf(game.answerInput22_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput22_1.isFocused()) {
                game.answerInput22_1.setText(new StringBuilder(String.valueOf(game.answerInput22_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout23.getId() == 1) {
            // Single-input row, appended to without checking focus.
            game.answerInput23_0.setText(new StringBuilder(String.valueOf(game.answerInput23_0.getText().toString())).append(v.getId()).toString());
        } else if (game.rowLayout24.getId() == 1) {
            // Rows 24 to 27 follow the same two-input, focus-checked pattern as rows 20 to 22.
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
            if (game.answerInput26_0.isFocused()) {
                game.answerInput26_0.setText(new StringBuilder(String.valueOf(game.answerInput26_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput26_1.isFocused()) {
                game.answerInput26_1.setText(new StringBuilder(String.valueOf(game.answerInput26_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout27.getId() == 1) {
            // If row 27 is flagged but none of its inputs has focus, the click ends here and
            // answerInput stays unchanged.
            if (game.answerInput27_0.isFocused()) {
                game.answerInput27_0.setText(new StringBuilder(String.valueOf(game.answerInput27_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput27_1.isFocused()) {
                game.answerInput27_1.setText(new StringBuilder(String.valueOf(game.answerInput27_1.getText().toString())).append(v.getId()).toString());
            }
        } else {
            // Reached only when no row has id 1. The main answer input is then extended
            // unconditionally.
            game.answerInput.setText(new StringBuilder(String.valueOf(game.answerInput.getText().toString())).append(v.getId()).toString());
        }
    }
}
