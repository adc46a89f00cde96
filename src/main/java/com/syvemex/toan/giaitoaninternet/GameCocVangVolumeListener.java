package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class GameCocVangVolumeListener implements android.view.View.OnClickListener
{
	final GameCocVang game;

	GameCocVangVolumeListener(final GameCocVang g)
	{
		game = g;
	}

	public void onClick(View view)
	{

		// The stored preference decides the toggle, not the field; any stored value other than 1
		// switches sound on. Saving means the next read of "volume" sees the new state.
		game.volumeState = game.loadIntPref("volume");
		if (game.volumeState == 1)
		{
			game.volumeState = 0;
			game.saveIntPref("volume", game.volumeState);
			game.volumeButton
					.setBackgroundResource(R.drawable.audio_volume_muted);
		} else
		{
			game.volumeState = 1;
			game.saveIntPref("volume", game.volumeState);
			game.volumeButton
					.setBackgroundResource(R.drawable.audio_volume_high);
		}
	}
}
