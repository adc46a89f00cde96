/*
 * Adds a digit to one answer field of the GameDinhNui screen, taking the digit from the clicked
 * button's own view id. One instance can therefore serve a whole keypad, as long as each digit
 * button's id equals its digit. The target field is the focused field of the first question panel,
 * from 19 to 27, whose view id is 1; otherwise it is the general answerEdit. The listener holds
 * only a reference to the game and reads all view state when the click happens.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class AppendDigitListener implements View.OnClickListener {

    /**
     * Shared game screen; its panel ids and field focus are read fresh on each click.
     */
    final GameDinhNui game;

    AppendDigitListener(GameDinhNui game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {

        // Panels are tried in order 19 to 27, and the first one whose id is 1 takes the keystroke
        // and ends the method. SwitchPanelListener uses that id as the active-panel marker.
        if (game.questionLayout19.getId() == 1) {
            // v.getId() is concatenated as a decimal int. A button with id 7 pressed while the
            // field holds "3" gives "37"; an id of 12 would append "12", not a single digit.
            if (game.answerEdit19_0.isFocused())
                game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + v.getId());
            if (game.answerEdit19_1.isFocused())
                game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + v.getId());
            if (game.answerEdit19_2.isFocused())
                game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + v.getId());
            // Returns even when no field of the active panel is focused, so the digit is dropped
            // rather than sent to answerEdit.
            return;
        }

        if (game.questionLayout20.getId() == 1) {
            if (game.answerEdit20_0.isFocused())
                game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + v.getId());
            if (game.answerEdit20_1.isFocused())
                game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + v.getId());
            return;
        }

        if (game.questionLayout21.getId() == 1) {
            if (game.answerEdit21_0.isFocused())
                game.answerEdit21_0.setText(game.answerEdit21_0.getText().toString() + v.getId());
            if (game.answerEdit21_1.isFocused())
                game.answerEdit21_1.setText(game.answerEdit21_1.getText().toString() + v.getId());
            return;
        }

        if (game.questionLayout22.getId() == 1) {
            if (game.answerEdit22_0.isFocused())
                game.answerEdit22_0.setText(game.answerEdit22_0.getText().toString() + v.getId());
            if (game.answerEdit22_1.isFocused())
                game.answerEdit22_1.setText(game.answerEdit22_1.getText().toString() + v.getId());
            return;
        }

        if (game.questionLayout23.getId() == 1) {
            // Panel 23 has one field and no focus test, so it always receives the digit while that
            // panel is active.
            game.answerEdit23_0.setText(game.answerEdit23_0.getText().toString() + v.getId());
            return;
        }

        if (game.questionLayout24.getId() == 1) {
            if (game.answerEdit24_0.isFocused())
                game.answerEdit24_0.setText(game.answerEdit24_0.getText().toString() + v.getId());
            if (game.answerEdit24_1.isFocused())
                game.answerEdit24_1.setText(game.answerEdit24_1.getText().toString() + v.getId());
            return;
        }

        if (game.questionLayout25.getId() == 1) {
            if (game.answerEdit25_0.isFocused())
                game.answerEdit25_0.setText(game.answerEdit25_0.getText().toString() + v.getId());
            if (game.answerEdit25_1.isFocused())
                game.answerEdit25_1.setText(game.answerEdit25_1.getText().toString() + v.getId());
            return;
        }

        if (game.questionLayout26.getId() == 1) {
            if (game.answerEdit26_0.isFocused())
                game.answerEdit26_0.setText(game.answerEdit26_0.getText().toString() + v.getId());
            if (game.answerEdit26_1.isFocused())
                game.answerEdit26_1.setText(game.answerEdit26_1.getText().toString() + v.getId());
            return;
        }

        if (game.questionLayout27.getId() == 1) {
            if (game.answerEdit27_0.isFocused())
                game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + v.getId());
            if (game.answerEdit27_1.isFocused())
                game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + v.getId());
            return;
        }

        // Fallback when no panel carries id 1: the digit is appended to answerEdit whatever has
        // focus.
        game.answerEdit.setText(game.answerEdit.getText().toString() + v.getId());
    }
}
