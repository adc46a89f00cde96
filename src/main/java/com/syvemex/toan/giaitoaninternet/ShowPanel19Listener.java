/*
 * Selects question 19 in GameDinhNui by showing its layout and giving it id 1, the marker the
 * NuiDigit listeners read to route digits.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Resets to the first question layout. Only questionLayout19 is shown, while the default layout
 * and layouts 20 to 27 are hidden.
 */
class ShowPanel19Listener implements View.OnClickListener {
    /**
     * Shared with the digit listeners, which read the ids written here.
     */
    final GameDinhNui game;

    ShowPanel19Listener(final GameDinhNui gamedinhnui) {
        game = gamedinhnui;
    }

    @Override
    public void onClick(View view) {
        game.defaultLayout.setVisibility(View.GONE);
        // Hidden layouts are not cleared; their fields keep any text typed before.
        game.questionLayout19.setVisibility(View.VISIBLE);
        game.questionLayout20.setVisibility(View.GONE);
        game.questionLayout21.setVisibility(View.GONE);
        game.questionLayout22.setVisibility(View.GONE);
        game.questionLayout23.setVisibility(View.GONE);
        game.questionLayout24.setVisibility(View.GONE);
        game.questionLayout25.setVisibility(View.GONE);
        game.questionLayout26.setVisibility(View.GONE);
        game.questionLayout27.setVisibility(View.GONE);
        // Ids mark the active layout: 1 for the shown layout and 0 for every other.
        game.questionLayout19.setId(1);
        // Once reassigned, a layout's id no longer matches its resource id, so findViewById with
        // that resource id will not find it.
        game.questionLayout20.setId(0);
        game.questionLayout21.setId(0);
        game.questionLayout22.setId(0);
        game.questionLayout23.setId(0);
        game.questionLayout24.setId(0);
        game.questionLayout25.setId(0);
        game.questionLayout26.setId(0);
        game.questionLayout27.setId(0);
    }
}
