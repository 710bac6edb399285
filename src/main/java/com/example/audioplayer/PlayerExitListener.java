/*
 * Releases the playback object and closes the player screen; any release failure is ignored, so
 * finish always runs.
 */
package com.example.audioplayer;

import android.view.View;

class PlayerExitListener implements android.view.View.OnClickListener {
	final PlayMusic player;

	PlayerExitListener(PlayMusic playmusic) {
		player = playmusic;
	}

	public void onClick(View v) {
		try {
			player.playback.release();
		} catch (Exception e) {
		}
		player.finish();
	}
}
