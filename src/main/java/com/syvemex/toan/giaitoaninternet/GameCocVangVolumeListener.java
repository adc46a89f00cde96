/*
 * Toggles sound between on (1) and off (0), saving the choice under "volume" and swapping the
 * button icon to match.
 */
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

		game.volume = game.getIntPref("volume");
		// The stored preference is read again here, and any value other than 1, including 0, turns
		// sound on.
		if (game.volume == 1)
		{
			game.volume = 0;
			game.putIntPref("volume", game.volume);
			game.btnvolume
					.setBackgroundResource(R.drawable.audio_volume_muted);
		} else
		{
			game.volume = 1;
			game.putIntPref("volume", game.volume);
			game.btnvolume
					.setBackgroundResource(R.drawable.audio_volume_high);
		}
	}
}
