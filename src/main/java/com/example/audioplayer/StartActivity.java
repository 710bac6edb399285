/*
 * Splash screen that shows its layout and, through a handler on the main thread, runs
 * LaunchMusicListTask after 2000 ms.
 */
package com.example.audioplayer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class StartActivity extends Activity {
	Handler handler = new Handler();
	Runnable launchTask = new LaunchMusicListTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		handler.postDelayed(launchTask, 2000);
	}
}
