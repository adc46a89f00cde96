/*
 * Appends a key's value to an answer field on the GameDuaXe screen, using the same row chain as
 * the digit 6 listener. The first of rows 19 to 27 whose id is 1 is the active row, and its
 * focused input grows by the key's id. Row 23 takes the digit without a focus test, and the main
 * answerInput takes it when no row is flagged. The listener holds only the game reference and
 * reads every view afresh on each click.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Shares the active-row and focus rules of the other digit listeners. It appends the clicked
 * view's id, so the key's id has to be its digit.
 */
class KeypadDigit7ClickListener implements View.OnClickListener {
    /**
     * Every row layout and input used below is a field of this game, so the active row can be
     * moved by changing ids there alone.
     */
    final GameDuaXe game;

    KeypadDigit7ClickListener(GameDuaXe gameDuaXe) {
        game = gameDuaXe;
    }

    /**
     * v's id is what gets typed, so the same listener types whatever digit the tapped key's id
     * holds.
     */
    @Override
    public void onClick(View v) {
        // Row ids act as flags, with 1 marking the active row. The chain stops at the first row
        // with 1, starting from row 19.
        if (game.rowLayout19.getId() == 1) {
            // Separate ifs rather than else-if make no difference here, because only one view can
            // be focused. With no focused input, the click changes nothing.
            if (game.answerInput19_0.isFocused()) {
                // Example: text "25" and key id 0 give "250". Repeated presses keep appending, and
                // no length limit is applied.
                game.answerInput19_0.setText(new StringBuilder(String.valueOf(game.answerInput19_0.getText().toString())).append(v.getId()).toString());
            }
            // The second input of row 19 grows only when it, not the first, has focus.
            if (game.answerInput19_1.isFocused()) {
                game.answerInput19_1.setText(new StringBuilder(String.valueOf(game.answerInput19_1.getText().toString())).append(v.getId()).toString());
            }
            // Row 19 has three inputs. Every later row with more than one input checks two.
            if (game.answerInput19_2.isFocused()) {
                game.answerInput19_2.setText(new StringBuilder(String.valueOf(game.answerInput19_2.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout20.getId() == 1) {
            // Reached only if row 19's id is not 1. Rows further down are skipped as soon as one
            // matches.
            if (game.answerInput20_0.isFocused()) {
                game.answerInput20_0.setText(new StringBuilder(String.valueOf(game.answerInput20_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput20_1.isFocused()) {
                game.answerInput20_1.setText(new StringBuilder(String.valueOf(game.answerInput20_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout21.getId() == 1) {
            // Rows 21 and 22 repeat the same two focus tests on their own inputs.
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
            // This row's only input is written even when it lacks focus.
            game.answerInput23_0.setText(new StringBuilder(String.valueOf(game.answerInput23_0.getText().toString())).append(v.getId()).toString());
        } else if (game.rowLayout24.getId() == 1) {
            // From row 24 on, a tap with no focused input in the active row leaves every field
            // unchanged.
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
            // If several rows hold id 1, the earliest in the chain wins. For example, rows 26 and
            // 27 both flagged send digits only to row 26.
            if (game.answerInput26_0.isFocused()) {
                game.answerInput26_0.setText(new StringBuilder(String.valueOf(game.answerInput26_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput26_1.isFocused()) {
                game.answerInput26_1.setText(new StringBuilder(String.valueOf(game.answerInput26_1.getText().toString())).append(v.getId()).toString());
            }
        } else if (game.rowLayout27.getId() == 1) {
            // Row 27 is the last one tested. When it is not flagged either, the final else writes
            // to the main input.
            if (game.answerInput27_0.isFocused()) {
                game.answerInput27_0.setText(new StringBuilder(String.valueOf(game.answerInput27_0.getText().toString())).append(v.getId()).toString());
            }
            if (game.answerInput27_1.isFocused()) {
                game.answerInput27_1.setText(new StringBuilder(String.valueOf(game.answerInput27_1.getText().toString())).append(v.getId()).toString());
            }
        } else {
            // Reached only when none of rows 19 to 27 has id 1. The main answer input then takes
            // the digit unconditionally.
            game.answerInput.setText(new StringBuilder(String.valueOf(game.answerInput.getText().toString())).append(v.getId()).toString());
        }
    }
}
