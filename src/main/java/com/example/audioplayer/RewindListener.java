/*
 * Skips back by one hundredth of the track length, clamped at the start, and resumes playback if
 * paused.
 */
package com.example.audioplayer;

import android.view.View;

class RewindListener implements android.view.View.OnClickListener {
	final PlayMusic player;

	RewindListener(PlayMusic playmusic) {
		player = playmusic;
	}

	public void onClick(View v) {
		int pos = player.playback.mediaPlayer.getCurrentPosition();
		// For example, at 1000 ms in a 200000 ms track the target is -1000, which is clamped to 0.
		int newpos = pos - player.playback.mediaPlayer.getDuration() / 100;
		if (newpos <= 0)
			newpos = 0;
		player.playback.mediaPlayer.seekTo(newpos);
		if (!player.playback.mediaPlayer.isPlaying()) {
			player.playback.mediaPlayer.start();
			player.showPlayingState();
		}
	}
}
