/*
 * Skips playback forward by one hundredth of the track length, capped at the end, and resumes
 * playing if paused.
 */
package com.example.audioplayer;

import android.view.View;

class ForwardListener implements android.view.View.OnClickListener {
	final PlayMusic player;

	ForwardListener(PlayMusic playmusic) {
		player = playmusic;
	}

	public void onClick(View v) {
		int pos = player.playback.mediaPlayer.getCurrentPosition();
		int max = player.playback.mediaPlayer.getDuration();
		// The step is duration/100: in a 200000 ms track, 50000 ms moves to 52000 ms.
		int newpos = pos + max / 100;
		if (newpos > max)
			newpos = max;
		player.playback.mediaPlayer.seekTo(newpos);
		if (!player.playback.mediaPlayer.isPlaying()) {
			player.playback.mediaPlayer.start();
			player.showPlayingState();
		}
	}
}
