/*
 * Volume toggle for GameDuaXe. Each click flips the stored "volume" value between 1 and 0, mirrors
 * it in volumestate and swaps the button image to match.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class GameDuaXeVolumeListener implements View.OnClickListener {
    final GameDuaXe game;
    GameDuaXeVolumeListener(GameDuaXe game) { this.game = game; }
    @Override
    public void onClick(View view) {
        // The saved value is re-read before toggling. Any value other than 1 counts as muted and
        // is switched to 1.
        game.volumestate = game.loadInt("volume");
        if (game.volumestate == 1) {
            game.volumestate = 0;
            // The value is saved before the icon changes, so any later read of "volume" gets the
            // new state.
            game.saveInt("volume", game.volumestate);
            game.volumeButton.setBackgroundResource(R.drawable.audio_volume_muted);
        } else {
            game.volumestate = 1;
            game.saveInt("volume", game.volumestate);
            game.volumeButton.setBackgroundResource(R.drawable.audio_volume_high);
        }
    }
}
