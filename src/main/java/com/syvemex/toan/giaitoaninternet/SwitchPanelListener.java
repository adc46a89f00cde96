/*
 * Switches the GameDinhNui screen to question panel 20. It hides the default layout and every
 * other panel, then rewrites the panels' view ids so that panel 20 alone holds 1. The Append
 * listeners test that value to choose which answer fields receive keypad input.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class SwitchPanelListener implements View.OnClickListener {

    final GameDinhNui game;

    SwitchPanelListener(GameDinhNui game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.defaultLayout.setVisibility(View.GONE);
        game.questionLayout19.setVisibility(View.GONE);
        game.questionLayout20.setVisibility(View.VISIBLE);
        game.questionLayout21.setVisibility(View.GONE);
        game.questionLayout22.setVisibility(View.GONE);
        game.questionLayout23.setVisibility(View.GONE);
        game.questionLayout24.setVisibility(View.GONE);
        game.questionLayout25.setVisibility(View.GONE);
        game.questionLayout26.setVisibility(View.GONE);
        game.questionLayout27.setVisibility(View.GONE);

        // Ids must change together with visibility. Without this step, the Append listeners would
        // keep typing into a hidden panel's fields.
        game.questionLayout19.setId(0);
        game.questionLayout20.setId(1);
        game.questionLayout21.setId(0);
        game.questionLayout22.setId(0);
        game.questionLayout23.setId(0);
        game.questionLayout24.setId(0);
        game.questionLayout25.setId(0);
        game.questionLayout26.setId(0);
        game.questionLayout27.setId(0);
    }
}
