/*
 * Toggles playback: pauses a playing track or starts a paused one, and updates the player screen
 * to match the new state.
 */
package com.example.audioplayer;

import android.view.View;

class PlayPauseListener implements android.view.View.OnClickListener {
	final PlayMusic player;

	PlayPauseListener(PlayMusic playmusic) {
		player = playmusic;
	}

	public void onClick(View v) {
		if (player.playback.mediaPlayer.isPlaying()) {
			player.playback.mediaPlayer.pause();
			player.showPausedState();
		} else {
			player.playback.mediaPlayer.start();
			player.showPlayingState();
		}
	}
}
