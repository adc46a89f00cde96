/*
 * Volume toggle for GameDinhNui that keeps the volumeLevel field, the stored "volume" value and
 * the button image in step.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Switches sound between 1 (on) and 0 (muted). It reads the saved value first, and any value other
 * than 1 turns sound on.
 */
class GameDinhNuiVolumeListener implements View.OnClickListener
{
	final GameDinhNui game;

	GameDinhNuiVolumeListener(GameDinhNui gameActivity)
	{
		game = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		game.volumeLevel = game.getSavedInt("volume");
		if (game.volumeLevel == 1)
		{
			game.volumeLevel = 0;
			// The value is saved before the icon changes, so the next click, which rereads the
			// stored value, sees the new state.
			game.saveInt("volume", game.volumeLevel);
			game.volumeButton.setBackgroundResource(R.drawable.audio_volume_muted);
		} else
		{
			game.volumeLevel = 1;
			game.saveInt("volume", game.volumeLevel);
			game.volumeButton.setBackgroundResource(R.drawable.audio_volume_high);
		}
	}
}
