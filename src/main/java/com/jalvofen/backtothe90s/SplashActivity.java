package com.jalvofen.backtothe90s;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Splash screen shown on top of the year picker. It closes itself after a short while.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
			}
		}, 2000);
	}
}
