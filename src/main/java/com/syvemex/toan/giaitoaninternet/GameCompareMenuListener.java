/*
 * Menu button handler for GameCompar that acts like the home button: it starts the Main activity
 * and then finishes the current game activity.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class GameCompareMenuListener implements View.OnClickListener {

    final GameCompar game;

    GameCompareMenuListener(final GameCompar gamecompar) {
        game = gamecompar;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(game, Main.class);
        game.startActivity(intent);
        game.finish();
    }
}
