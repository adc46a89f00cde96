/*
 * Appends a minus sign to an answer field of the GameDinhNui screen when its button is clicked.
 * The field is found by scanning question panels 19 to 27 for the first whose view id equals 1,
 * the marker that SwitchPanelListener sets. Within that panel the focused field is extended, while
 * panel 23's only field is extended unconditionally. If no panel is marked, answerEdit is extended
 * instead. The sign is simply added at the end of the text, so "5" becomes "5-" and an empty field
 * becomes "-".
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendMinusListener implements View.OnClickListener {

    /**
     * Reference to the shared game screen; panel ids and focus are read through it on each click.
     */
    final GameDinhNui game;

    AppendMinusListener(GameDinhNui game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // First panel found with id 1 handles the press and the method returns. Earlier panels in
        // the 19 to 27 order take precedence.
        if (game.questionLayout19.getId() == 1) {
            // Independent focus tests: because only one view can hold focus in a window, at most
            // one field changes. If none is focused, the press has no effect and answerEdit is not
            // used.
            if (game.answerEdit19_0.isFocused())
                game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + "-");
            if (game.answerEdit19_1.isFocused())
                game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + "-");
            if (game.answerEdit19_2.isFocused())
                game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + "-");
            // Stopping here keeps the minus out of the later panels and the fallback field.
            return;
        }

        if (game.questionLayout20.getId() == 1) {
            if (game.answerEdit20_0.isFocused())
                game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + "-");
            if (game.answerEdit20_1.isFocused())
                game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + "-");
            return;
        }

        if (game.questionLayout21.getId() == 1) {
            if (game.answerEdit21_0.isFocused())
                game.answerEdit21_0.setText(game.answerEdit21_0.getText().toString() + "-");
            if (game.answerEdit21_1.isFocused())
                game.answerEdit21_1.setText(game.answerEdit21_1.getText().toString() + "-");
            return;
        }

        if (game.questionLayout22.getId() == 1) {
            if (game.answerEdit22_0.isFocused())
                game.answerEdit22_0.setText(game.answerEdit22_0.getText().toString() + "-");
            if (game.answerEdit22_1.isFocused())
                game.answerEdit22_1.setText(game.answerEdit22_1.getText().toString() + "-");
            return;
        }

        if (game.questionLayout23.getId() == 1) {
            // Panel 23 holds a single field, so no focus check is made before appending.
            game.answerEdit23_0.setText(game.answerEdit23_0.getText().toString() + "-");
            return;
        }

        if (game.questionLayout24.getId() == 1) {
            if (game.answerEdit24_0.isFocused())
                game.answerEdit24_0.setText(game.answerEdit24_0.getText().toString() + "-");
            if (game.answerEdit24_1.isFocused())
                game.answerEdit24_1.setText(game.answerEdit24_1.getText().toString() + "-");
            return;
        }

        if (game.questionLayout25.getId() == 1) {
            if (game.answerEdit25_0.isFocused())
                game.answerEdit25_0.setText(game.answerEdit25_0.getText().toString() + "-");
            if (game.answerEdit25_1.isFocused())
                game.answerEdit25_1.setText(game.answerEdit25_1.getText().toString() + "-");
            return;
        }

        if (game.questionLayout26.getId() == 1) {
            if (game.answerEdit26_0.isFocused())
                game.answerEdit26_0.setText(game.answerEdit26_0.getText().toString() + "-");
            if (game.answerEdit26_1.isFocused())
                game.answerEdit26_1.setText(game.answerEdit26_1.getText().toString() + "-");
            return;
        }

        if (game.questionLayout27.getId() == 1) {
            if (game.answerEdit27_0.isFocused())
                game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + "-");
            if (game.answerEdit27_1.isFocused())
                game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + "-");
            return;
        }

        // Default path when no panel has id 1: answerEdit always gets the minus sign.
        game.answerEdit.setText(game.answerEdit.getText().toString() + "-");
    }
}
