/*
 * Appends ">" to an answer field of the GameDinhNui screen on click. The shared game's question
 * panels 19 to 27 are checked in turn, and the first with view id 1 is taken as active. In that
 * panel the character goes only to the field that has focus, except panel 23, whose single field
 * is always written. When no panel is marked, the general answerEdit field gets the character.
 * Nothing is cached between clicks; all views come from the game object each time.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendGreaterThanListener implements View.OnClickListener {

    /**
     * Game screen holding the panels and fields; one instance shared with the other keypad
     * listeners.
     */
    final GameDinhNui game;

    AppendGreaterThanListener(GameDinhNui game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // An id of 1 is the active flag. The order 19 to 27 decides precedence if more than one
        // panel were flagged, and each branch returns so that only one panel is touched.
        if (game.questionLayout19.getId() == 1) {
            // Only a focused field is written. With one focused view per window, at most one of
            // these branches fires, and if none does the press is ignored.
            if (game.answerEdit19_0.isFocused())
                game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + ">");
            if (game.answerEdit19_1.isFocused())
                game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + ">");
            if (game.answerEdit19_2.isFocused())
                game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + ">");
            return;
        }

        if (game.questionLayout20.getId() == 1) {
            if (game.answerEdit20_0.isFocused())
                game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + ">");
            if (game.answerEdit20_1.isFocused())
                game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + ">");
            return;
        }

        if (game.questionLayout21.getId() == 1) {
            if (game.answerEdit21_0.isFocused())
                game.answerEdit21_0.setText(game.answerEdit21_0.getText().toString() + ">");
            if (game.answerEdit21_1.isFocused())
                game.answerEdit21_1.setText(game.answerEdit21_1.getText().toString() + ">");
            return;
        }

        if (game.questionLayout22.getId() == 1) {
            if (game.answerEdit22_0.isFocused())
                game.answerEdit22_0.setText(game.answerEdit22_0.getText().toString() + ">");
            if (game.answerEdit22_1.isFocused())
                game.answerEdit22_1.setText(game.answerEdit22_1.getText().toString() + ">");
            return;
        }

        if (game.questionLayout23.getId() == 1) {
            // The one-field panel skips the focus test, so ">" lands here while panel 23 is
            // flagged, even if the field is unfocused.
            game.answerEdit23_0.setText(game.answerEdit23_0.getText().toString() + ">");
            return;
        }

        if (game.questionLayout24.getId() == 1) {
            if (game.answerEdit24_0.isFocused())
                game.answerEdit24_0.setText(game.answerEdit24_0.getText().toString() + ">");
            if (game.answerEdit24_1.isFocused())
                game.answerEdit24_1.setText(game.answerEdit24_1.getText().toString() + ">");
            return;
        }

        if (game.questionLayout25.getId() == 1) {
            if (game.answerEdit25_0.isFocused())
                game.answerEdit25_0.setText(game.answerEdit25_0.getText().toString() + ">");
            if (game.answerEdit25_1.isFocused())
                game.answerEdit25_1.setText(game.answerEdit25_1.getText().toString() + ">");
            return;
        }

        if (game.questionLayout26.getId() == 1) {
            if (game.answerEdit26_0.isFocused())
                game.answerEdit26_0.setText(game.answerEdit26_0.getText().toString() + ">");
            if (game.answerEdit26_1.isFocused())
                game.answerEdit26_1.setText(game.answerEdit26_1.getText().toString() + ">");
            return;
        }

        if (game.questionLayout27.getId() == 1) {
            if (game.answerEdit27_0.isFocused())
                game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + ">");
            if (game.answerEdit27_1.isFocused())
                game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + ">");
            return;
        }

        // Used only when no question panel has id 1; answerEdit receives ">" without any focus
        // test.
        game.answerEdit.setText(game.answerEdit.getText().toString() + ">");
    }
}
