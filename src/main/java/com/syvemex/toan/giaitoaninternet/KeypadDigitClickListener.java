/*
 * Routes on-screen keypad presses into the race game's answer fields. Each click appends the
 * pressed view's id, as decimal text, to one text field held by the shared GameDuaXe instance. The
 * listener keeps no state of its own. The field that receives the text depends on which row layout
 * currently carries id 1 and, inside that row, which field has focus. Row ids and focus are set
 * elsewhere on the game object, so they must be current before a press arrives.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class KeypadDigitClickListener implements View.OnClickListener {
    /**
     * Game screen whose row layouts and answer fields are read and written on every click; it is
     * fixed at construction.
     */
    final GameDuaXe game;

    KeypadDigitClickListener(GameDuaXe gameDuaXe) {
        game = gameDuaXe;
    }

    // Appends the clicked key's id (its digit) to the focused input of the active row (id == 1).
    @Override
    public void onClick(View v) {
        // Rows are tested in order from 19 to 27, and only the first one with id 1 is used. If
        // several rows carry id 1, the lower-numbered one takes the input.
        if (game.rowLayout19.getId() == 1) {
            // Each field test is a separate if, so every focused field in the active row gets the
            // text, and when none is focused the press changes nothing. For example, if the field
            // holds "12" and the key's id is 3, the result is "123". The id is appended whole, so
            // an id of 10 would give "1210".
            if (game.answerInput19_0.isFocused()) {
                game.answerInput19_0.setText(new StringBuilder(String.valueOf(game.answerInput19_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput19_1.isFocused()) {
                game.answerInput19_1.setText(new StringBuilder(String.valueOf(game.answerInput19_1.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput19_2.isFocused()) {
                game.answerInput19_2.setText(new StringBuilder(String.valueOf(game.answerInput19_2.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout20.getId() == 1) {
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
            // Row 23 has a single field and appends without checking focus, so while this row is
            // active every press lands here.
            game.answerInput23_0.setText(new StringBuilder(String.valueOf(game.answerInput23_0.getText().toString())).append(v.getId()).toString());
        } else if (game.rowLayout24.getId() == 1) {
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
            if (game.answerInput27_0.isFocused()) {
                game.answerInput27_0.setText(new StringBuilder(String.valueOf(game.answerInput27_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput27_1.isFocused()) {
                game.answerInput27_1.setText(new StringBuilder(String.valueOf(game.answerInput27_1.getText().toString())).append(v.getId()).toString());
            }
        } else {
            // When no listed row is marked active, the text goes to the general answer field,
            // again without a focus check.
            game.answerInput.setText(new StringBuilder(String.valueOf(game.answerInput.getText().toString())).append(v.getId()).toString());
        }
    }
}
