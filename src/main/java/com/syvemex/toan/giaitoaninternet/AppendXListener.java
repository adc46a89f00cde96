/*
 * Appends the letter x to an answer field of the GameDinhNui screen when clicked. It checks
 * question panels 19 to 27 in order for the first whose view id is 1, the active marker set by
 * SwitchPanelListener. It then extends that panel's focused field, or panel 23's single field
 * without checking focus. Without an active panel the letter goes to answerEdit. Because every
 * view is read from the shared game at click time, the listener always follows the most recent
 * panel switch.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendXListener implements View.OnClickListener {

    /**
     * Shared game screen; the listener reads its panels and answer fields but keeps no state of
     * its own.
     */
    final GameDinhNui game;

    AppendXListener(GameDinhNui game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // An id of 1 flags the active panel. The first flagged panel in the order 19 to 27 handles
        // the click, and its branch returns.
        if (game.questionLayout19.getId() == 1) {
            // Focus decides which field gets the letter. At most one is focused in a window, and
            // if none is, nothing is appended.
            if (game.answerEdit19_0.isFocused())
                game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + "x");
            if (game.answerEdit19_1.isFocused())
                game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + "x");
            if (game.answerEdit19_2.isFocused())
                game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + "x");
            return;
        }

        if (game.questionLayout20.getId() == 1) {
            if (game.answerEdit20_0.isFocused())
                game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + "x");
            if (game.answerEdit20_1.isFocused())
                game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + "x");
            return;
        }

        if (game.questionLayout21.getId() == 1) {
            if (game.answerEdit21_0.isFocused())
                game.answerEdit21_0.setText(game.answerEdit21_0.getText().toString() + "x");
            if (game.answerEdit21_1.isFocused())
                game.answerEdit21_1.setText(game.answerEdit21_1.getText().toString() + "x");
            return;
        }

        if (game.questionLayout22.getId() == 1) {
            if (game.answerEdit22_0.isFocused())
                game.answerEdit22_0.setText(game.answerEdit22_0.getText().toString() + "x");
            if (game.answerEdit22_1.isFocused())
                game.answerEdit22_1.setText(game.answerEdit22_1.getText().toString() + "x");
            return;
        }

        if (game.questionLayout23.getId() == 1) {
            // The single field of panel 23 is extended without a focus check.
            game.answerEdit23_0.setText(game.answerEdit23_0.getText().toString() + "x");
            return;
        }

        if (game.questionLayout24.getId() == 1) {
            if (game.answerEdit24_0.isFocused())
                game.answerEdit24_0.setText(game.answerEdit24_0.getText().toString() + "x");
            if (game.answerEdit24_1.isFocused())
                game.answerEdit24_1.setText(game.answerEdit24_1.getText().toString() + "x");
            return;
        }

        if (game.questionLayout25.getId() == 1) {
            if (game.answerEdit25_0.isFocused())
                game.answerEdit25_0.setText(game.answerEdit25_0.getText().toString() + "x");
            if (game.answerEdit25_1.isFocused())
                game.answerEdit25_1.setText(game.answerEdit25_1.getText().toString() + "x");
            return;
        }

        if (game.questionLayout26.getId() == 1) {
            if (game.answerEdit26_0.isFocused())
                game.answerEdit26_0.setText(game.answerEdit26_0.getText().toString() + "x");
            if (game.answerEdit26_1.isFocused())
                game.answerEdit26_1.setText(game.answerEdit26_1.getText().toString() + "x");
            return;
        }

        if (game.questionLayout27.getId() == 1) {
            if (game.answerEdit27_0.isFocused())
                game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + "x");
            if (game.answerEdit27_1.isFocused())
                game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + "x");
            return;
        }

        // Fallback for when no question panel carries id 1: answerEdit always receives the x.
        game.answerEdit.setText(game.answerEdit.getText().toString() + "x");
    }
}
