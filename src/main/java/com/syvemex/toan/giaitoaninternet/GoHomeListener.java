/*
 * Closes the game's dialog, opens Main and finishes the game activity; unlike the level listeners,
 * no exam data goes to the new screen.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GoHomeListener implements View.OnClickListener {
    final GameDuaXe game;
    GoHomeListener(GameDuaXe game) { this.game = game; }
    @Override
    public void onClick(View view) {
        game.dialog.dismiss();
        Intent intent = new Intent(game, Main.class);
        game.startActivity(intent);
        game.finish();
    }
}
