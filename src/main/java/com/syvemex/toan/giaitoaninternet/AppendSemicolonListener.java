/*
 * Appends a semicolon to an answer field of the GameDinhNui screen on each click. The first of
 * question panels 19 to 27 whose view id is 1 counts as active, following the flag convention that
 * SwitchPanelListener maintains. Its focused field, or panel 23's lone field without any focus
 * check, receives the character. With no active panel, the semicolon goes to answerEdit. The
 * listener is stateless apart from its reference to the game, so it always acts on the panel
 * flagged at the moment of the click.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendSemicolonListener implements View.OnClickListener {

    /**
     * Game screen shared with the other keypad listeners; all views are looked up through it.
     */
    final GameDinhNui game;

    AppendSemicolonListener(GameDinhNui game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // A panel is active when its id is 1. Checking runs from 19 upward and stops at the first
        // hit, so only one panel ever receives the character per click.
        if (game.questionLayout19.getId() == 1) {
            // Only the focused field of the panel is written. If the user has not focused any of
            // them, the click does nothing and still returns.
            if (game.answerEdit19_0.isFocused())
                game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + ";");
            if (game.answerEdit19_1.isFocused())
                game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + ";");
            if (game.answerEdit19_2.isFocused())
                game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + ";");
            return;
        }

        if (game.questionLayout20.getId() == 1) {
            if (game.answerEdit20_0.isFocused())
                game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + ";");
            if (game.answerEdit20_1.isFocused())
                game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + ";");
            return;
        }

        if (game.questionLayout21.getId() == 1) {
            if (game.answerEdit21_0.isFocused())
                game.answerEdit21_0.setText(game.answerEdit21_0.getText().toString() + ";");
            if (game.answerEdit21_1.isFocused())
                game.answerEdit21_1.setText(game.answerEdit21_1.getText().toString() + ";");
            return;
        }

        if (game.questionLayout22.getId() == 1) {
            if (game.answerEdit22_0.isFocused())
                game.answerEdit22_0.setText(game.answerEdit22_0.getText().toString() + ";");
            if (game.answerEdit22_1.isFocused())
                game.answerEdit22_1.setText(game.answerEdit22_1.getText().toString() + ";");
            return;
        }

        if (game.questionLayout23.getId() == 1) {
            // Panel 23 has just one field, which is extended whether or not it holds focus.
            game.answerEdit23_0.setText(game.answerEdit23_0.getText().toString() + ";");
            return;
        }

        if (game.questionLayout24.getId() == 1) {
            if (game.answerEdit24_0.isFocused())
                game.answerEdit24_0.setText(game.answerEdit24_0.getText().toString() + ";");
            if (game.answerEdit24_1.isFocused())
                game.answerEdit24_1.setText(game.answerEdit24_1.getText().toString() + ";");
            return;
        }

        if (game.questionLayout25.getId() == 1) {
            if (game.answerEdit25_0.isFocused())
                game.answerEdit25_0.setText(game.answerEdit25_0.getText().toString() + ";");
            if (game.answerEdit25_1.isFocused())
                game.answerEdit25_1.setText(game.answerEdit25_1.getText().toString() + ";");
            return;
        }

        if (game.questionLayout26.getId() == 1) {
            if (game.answerEdit26_0.isFocused())
                game.answerEdit26_0.setText(game.answerEdit26_0.getText().toString() + ";");
            if (game.answerEdit26_1.isFocused())
                game.answerEdit26_1.setText(game.answerEdit26_1.getText().toString() + ";");
            return;
        }

        if (game.questionLayout27.getId() == 1) {
            if (game.answerEdit27_0.isFocused())
                game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + ";");
            if (game.answerEdit27_1.isFocused())
                game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + ";");
            return;
        }

        // Reached when no panel has id 1; answerEdit takes the semicolon with no focus test.
        game.answerEdit.setText(game.answerEdit.getText().toString() + ";");
    }
}
