/*
 * Click handler that leaves the GameCocVang screen: it starts the Main activity from the game,
 * then finishes the game activity.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameCocVangMenuListener implements View.OnClickListener {
    final GameCocVang game;

    GameCocVangMenuListener(final GameCocVang gamecocvang) {
        game = gamecocvang;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(game, Main.class);
        game.startActivity(intent);
        game.finish();
    }
}
