/*
 * Appends a colon to one answer field of the GameDinhNui screen when its button is clicked. The
 * field is chosen by checking question panels 19 to 27 in order and taking the first whose view id
 * is 1; SwitchPanelListener sets that id as an "active panel" flag. Inside that panel only the
 * focused field is changed. If no panel has id 1, the colon goes to the general answerEdit field.
 * The listener keeps no state of its own and reads every view from the shared game object at click
 * time.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendColonListener implements View.OnClickListener {

    /**
     * Shared game screen whose panels and fields are read on every click, so a panel switch made
     * by another listener takes effect on the next press.
     */
    final GameDinhNui game;

    AppendColonListener(GameDinhNui game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // An id of 1 marks the active panel. The checks run from 19 to 27 and the first match
        // returns, so if two panels both held id 1 the lower-numbered one would win.
        if (game.questionLayout19.getId() == 1) {
            // Each field is tested on its own. Android focuses one view per window at a time, so
            // at most one append runs here. If none of this panel's fields has focus, the click
            // changes nothing but still returns.
            if (game.answerEdit19_0.isFocused())
                game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + ":");
            if (game.answerEdit19_1.isFocused())
                game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + ":");
            if (game.answerEdit19_2.isFocused())
                game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + ":");
            // Returning here keeps the colon out of answerEdit and out of the panels checked
            // later.
            return;
        }

        if (game.questionLayout20.getId() == 1) {
            if (game.answerEdit20_0.isFocused())
                game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + ":");
            if (game.answerEdit20_1.isFocused())
                game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + ":");
            return;
        }

        if (game.questionLayout21.getId() == 1) {
            if (game.answerEdit21_0.isFocused())
                game.answerEdit21_0.setText(game.answerEdit21_0.getText().toString() + ":");
            if (game.answerEdit21_1.isFocused())
                game.answerEdit21_1.setText(game.answerEdit21_1.getText().toString() + ":");
            return;
        }

        if (game.questionLayout22.getId() == 1) {
            if (game.answerEdit22_0.isFocused())
                game.answerEdit22_0.setText(game.answerEdit22_0.getText().toString() + ":");
            if (game.answerEdit22_1.isFocused())
                game.answerEdit22_1.setText(game.answerEdit22_1.getText().toString() + ":");
            return;
        }

        if (game.questionLayout23.getId() == 1) {
            // Panel 23 has a single field, so it is written without a focus test and gets the
            // colon even while unfocused. For example, "12" becomes "12:".
            game.answerEdit23_0.setText(game.answerEdit23_0.getText().toString() + ":");
            return;
        }

        if (game.questionLayout24.getId() == 1) {
            if (game.answerEdit24_0.isFocused())
                game.answerEdit24_0.setText(game.answerEdit24_0.getText().toString() + ":");
            if (game.answerEdit24_1.isFocused())
                game.answerEdit24_1.setText(game.answerEdit24_1.getText().toString() + ":");
            return;
        }

        if (game.questionLayout25.getId() == 1) {
            if (game.answerEdit25_0.isFocused())
                game.answerEdit25_0.setText(game.answerEdit25_0.getText().toString() + ":");
            if (game.answerEdit25_1.isFocused())
                game.answerEdit25_1.setText(game.answerEdit25_1.getText().toString() + ":");
            return;
        }

        if (game.questionLayout26.getId() == 1) {
            if (game.answerEdit26_0.isFocused())
                game.answerEdit26_0.setText(game.answerEdit26_0.getText().toString() + ":");
            if (game.answerEdit26_1.isFocused())
                game.answerEdit26_1.setText(game.answerEdit26_1.getText().toString() + ":");
            return;
        }

        if (game.questionLayout27.getId() == 1) {
            if (game.answerEdit27_0.isFocused())
                game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + ":");
            if (game.answerEdit27_1.isFocused())
                game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + ":");
            return;
        }

        // Reached only when none of the nine panels has id 1. The whole text is rebuilt as the old
        // text plus ":", with no focus check.
        game.answerEdit.setText(game.answerEdit.getText().toString() + ":");
    }
}
