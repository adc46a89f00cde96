/*
 * Selects row 27, which the submit handler turns into a/sqrt(b). Visibility leaves row 27 as the
 * only shown part among the default layout and the nine rows; ids leave it as the only row equal
 * to 1.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class SelectType9Listener implements View.OnClickListener {
    final GameDuaXe game;
    SelectType9Listener(GameDuaXe game) { this.game = game; }
    @Override
    public void onClick(View view) {
        game.defaultLayout.setVisibility(View.GONE);
        game.rowLayout19.setVisibility(View.GONE);
        game.rowLayout20.setVisibility(View.GONE);
        game.rowLayout21.setVisibility(View.GONE);
        game.rowLayout22.setVisibility(View.GONE);
        game.rowLayout23.setVisibility(View.GONE);
        game.rowLayout24.setVisibility(View.GONE);
        game.rowLayout25.setVisibility(View.GONE);
        game.rowLayout26.setVisibility(View.GONE);
        game.rowLayout27.setVisibility(View.VISIBLE);
        // Because the ids become flags, code reaches these rows through the game's fields, as
        // every listener here does.
        game.rowLayout19.setId(0);
        game.rowLayout20.setId(0);
        game.rowLayout21.setId(0);
        game.rowLayout22.setId(0);
        game.rowLayout23.setId(0);
        game.rowLayout24.setId(0);
        game.rowLayout25.setId(0);
        game.rowLayout26.setId(0);
        game.rowLayout27.setId(1);
    }
}
