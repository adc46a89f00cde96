/*
 * Toggles sound for GameCompar: it reloads the stored volume flag, flips 1 to 0 or any other value
 * to 1, saves it under "volume" and swaps the button icon; vol takes the new value at once.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class GameCompareVolumeListener implements View.OnClickListener {

    final GameCompar game;

    GameCompareVolumeListener(final GameCompar gamecompar) {
        game = gamecompar;
    }

    @Override
    public void onClick(View view) {
    	
        game.vol = game.loadIntPref("volume");

        if (game.vol == 1) {
            game.vol = 0;
            game.saveIntPref("volume", game.vol);
            game.btnvolume.setBackgroundResource(R.drawable.audio_volume_muted);
        } else {
            game.vol = 1;
            game.saveIntPref("volume", game.vol);
            game.btnvolume.setBackgroundResource(R.drawable.audio_volume_high);
        }
    }
}
