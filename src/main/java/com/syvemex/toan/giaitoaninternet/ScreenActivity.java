package com.syvemex.toan.giaitoaninternet;

import android.app.Activity;

/**
 * The base of every screen: a plain Activity (the screens use android.app.Fragment).
 */
public abstract class ScreenActivity extends Activity {
}
