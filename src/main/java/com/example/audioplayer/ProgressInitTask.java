/*
 * Loads the player's track path, then sizes the progress bar to the track duration in
 * milliseconds, ignoring any failure there.
 */
package com.example.audioplayer;

class ProgressInitTask implements Runnable {
	final PlayMusic player;

	ProgressInitTask(PlayMusic playmusic) {
		player = playmusic;
	}

	public void run() {
		player.playback.load(player.path);
		try {
			player.progressBar
					.setMax(player.playback.mediaPlayer.getDuration());
		} catch (Exception e) {
		}
	}
}
