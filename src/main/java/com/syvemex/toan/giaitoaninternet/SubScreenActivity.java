/*
 * Base for secondary screens: the hardware Back key opens Main and finishes the current screen,
 * and every other key goes to the superclass.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.KeyEvent;

public abstract class SubScreenActivity extends ScreenActivity {

	public void goToMain() {
		
		Intent mainIntent = new Intent(this, Main.class);
		startActivity(mainIntent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean result;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goToMain();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
}
