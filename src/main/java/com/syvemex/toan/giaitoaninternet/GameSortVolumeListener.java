/*
 * Sound toggle for GameSort that keeps turnSoundOn, the stored "volume" value and the volume
 * button's image matching.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

class GameSortVolumeListener implements View.OnClickListener {
	final GameSort outer;
	GameSortVolumeListener(GameSort gameSort) {
		outer = gameSort;
	}
	public void onClick(View volumeButton) {
		// The stored "volume" value decides the toggle, not the field. Any stored value other than
		// 1 turns sound on.
		outer.turnSoundOn = outer.readIntPref("volume");
		if (outer.turnSoundOn == 1) {
			outer.turnSoundOn = 0;
			// The new value is saved, so the next click, which reads the stored value, flips it
			// back.
			outer.saveInt("volume", outer.turnSoundOn);
			outer.volumeButton.setBackgroundResource(R.drawable.audio_volume_muted);
		} else {
			outer.turnSoundOn = 1;
			outer.saveInt("volume", outer.turnSoundOn);
			outer.volumeButton.setBackgroundResource(R.drawable.audio_volume_high);
		}	
	}
}
