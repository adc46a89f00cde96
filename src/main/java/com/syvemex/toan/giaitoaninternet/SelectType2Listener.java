/*
 * Switches the racing game to row 20. It becomes the only visible row and the only one whose id is
 * 1, the marker that KeypadDigit8ClickListener and KeypadDigit9ClickListener read.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class SelectType2Listener implements View.OnClickListener {
    final GameDuaXe game;

    SelectType2Listener(GameDuaXe gameDuaXe) {
        game = gameDuaXe;
    }

    // Shows only row 20 and marks it as the active row through its id.
    @Override
    public void onClick(View v) {
        // The default layout and every row but 20 are hidden.
        game.defaultLayout.setVisibility(View.GONE);
        game.rowLayout19.setVisibility(View.GONE);
        // Visibility and id are separate properties. Keeping both on row 20 is what makes the
        // shown row the one that receives keys.
        game.rowLayout20.setVisibility(View.VISIBLE);
        game.rowLayout21.setVisibility(View.GONE);
        game.rowLayout22.setVisibility(View.GONE);
        game.rowLayout23.setVisibility(View.GONE);
        game.rowLayout24.setVisibility(View.GONE);
        game.rowLayout25.setVisibility(View.GONE);
        game.rowLayout26.setVisibility(View.GONE);
        game.rowLayout27.setVisibility(View.GONE);
        // Other row ids are reset to 0 because the keypad listeners take the first row with id 1,
        // starting at row 19. A stale 1 on an earlier row would keep taking input.
        game.rowLayout19.setId(0);
        // After this, findViewById with a row's layout resource id no longer finds it, since its
        // id is now 0 or 1.
        game.rowLayout20.setId(1);
        game.rowLayout21.setId(0);
        game.rowLayout22.setId(0);
        game.rowLayout23.setId(0);
        game.rowLayout24.setId(0);
        game.rowLayout25.setId(0);
        game.rowLayout26.setId(0);
        game.rowLayout27.setId(0);
    }
}
