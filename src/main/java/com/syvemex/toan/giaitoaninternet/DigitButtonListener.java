/*
 * Converts a click on a keypad view into input by appending the view's integer id, as decimal
 * text, to one answer field of the game. It scans question layouts 19 to 27 for the first whose id
 * equals 1, then writes to whichever of that layout's fields is focused. With no such layout it
 * writes to the game's default answer field. All state lives in the game object and is read on
 * every click.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * OnClickListener for digit buttons that appends the clicked view's id
 * to the focused answer field of the active question layout (id == 1),
 * or to the default answer field when no such layout is active.
 */
class DigitButtonListener implements View.OnClickListener {
    /**
     * Dereferenced on each click rather than snapshotted, so later changes to the game's layout
     * ids and field texts take effect immediately.
     */
    final GameDinhNui game;

    DigitButtonListener(GameDinhNui game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        // The order of these checks matters: when more than one layout has id 1, the
        // lowest-numbered one wins. A view with id 7 clicked while the field shows "4" leaves "47"
        // in it.
        if (game.questionLayout19.getId() == 1) {
            // Each field is tested on its own rather than in an else chain, so every focused field
            // in the layout receives the id. If no field has focus, nothing is written.
            if (game.answerEdit19_0.isFocused()) game.answerEdit19_0.setText(game.answerEdit19_0.getText().toString() + view.getId());
            if (game.answerEdit19_1.isFocused()) game.answerEdit19_1.setText(game.answerEdit19_1.getText().toString() + view.getId());
            if (game.answerEdit19_2.isFocused()) game.answerEdit19_2.setText(game.answerEdit19_2.getText().toString() + view.getId());
        } else if (game.questionLayout20.getId() == 1) {
            if (game.answerEdit20_0.isFocused()) game.answerEdit20_0.setText(game.answerEdit20_0.getText().toString() + view.getId());
            if (game.answerEdit20_1.isFocused()) game.answerEdit20_1.setText(game.answerEdit20_1.getText().toString() + view.getId());
        } else if (game.questionLayout21.getId() == 1) {
            if (game.answerEdit21_0.isFocused()) game.answerEdit21_0.setText(game.answerEdit21_0.getText().toString() + view.getId());
            if (game.answerEdit21_1.isFocused()) game.answerEdit21_1.setText(game.answerEdit21_1.getText().toString() + view.getId());
        } else if (game.questionLayout22.getId() == 1) {
            if (game.answerEdit22_0.isFocused()) game.answerEdit22_0.setText(game.answerEdit22_0.getText().toString() + view.getId());
            if (game.answerEdit22_1.isFocused()) game.answerEdit22_1.setText(game.answerEdit22_1.getText().toString() + view.getId());
        } else if (game.questionLayout23.getId() == 1) {
            // This layout has a single field and receives the id without any focus test.
            game.answerEdit23_0.setText(game.answerEdit23_0.getText().toString() + view.getId());
        } else if (game.questionLayout24.getId() == 1) {
            if (game.answerEdit24_0.isFocused()) game.answerEdit24_0.setText(game.answerEdit24_0.getText().toString() + view.getId());
            if (game.answerEdit24_1.isFocused()) game.answerEdit24_1.setText(game.answerEdit24_1.getText().toString() + view.getId());
        } else if (game.questionLayout25.getId() == 1) {
            if (game.answerEdit25_0.isFocused()) game.answerEdit25_0.setText(game.answerEdit25_0.getText().toString() + view.getId());
            if (game.answerEdit25_1.isFocused()) game.answerEdit25_1.setText(game.answerEdit25_1.getText().toString() + view.getId());
        } else if (game.questionLayout26.getId() == 1) {
            if (game.answerEdit26_0.isFocused()) game.answerEdit26_0.setText(game.answerEdit26_0.getText().toString() + view.getId());
            if (game.answerEdit26_1.isFocused()) game.answerEdit26_1.setText(game.answerEdit26_1.getText().toString() + view.getId());
        } else if (game.questionLayout27.getId() == 1) {
            if (game.answerEdit27_0.isFocused()) game.answerEdit27_0.setText(game.answerEdit27_0.getText().toString() + view.getId());
            if (game.answerEdit27_1.isFocused()) game.answerEdit27_1.setText(game.answerEdit27_1.getText().toString() + view.getId());
        } else {
            // Reached only when none of layouts 19 to 27 has id 1.
            game.answerEdit.setText(game.answerEdit.getText().toString() + view.getId());
        }
    }
}
