package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class GameCompareVolumeListener implements View.OnClickListener {

    final GameCompar game;

    GameCompareVolumeListener(final GameCompar gamecompar) {
        game = gamecompar;
    }

    @Override
    public void onClick(View view) {
    	
        // Reads the saved value rather than the field. Any value other than 1 counts as muted and
        // switches to 1.
        game.volumeLevel = game.loadIntPref("volume");

        if (game.volumeLevel == 1) {
            game.volumeLevel = 0;
            game.saveIntPref("volume", game.volumeLevel);
            game.volumeButton.setBackgroundResource(R.drawable.audio_volume_muted);
        } else {
            game.volumeLevel = 1;
            game.saveIntPref("volume", game.volumeLevel);
            game.volumeButton.setBackgroundResource(R.drawable.audio_volume_high);
        }
    }
}
