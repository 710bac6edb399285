/*
 * Seeks playback when the user drags the progress bar and starts playback if it was paused.
 */
package com.example.audioplayer;

import android.widget.SeekBar;

class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final PlayMusic player;

	SeekBarListener(PlayMusic playmusic) {
		player = playmusic;
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		// Progress set from code has fromUser false and is ignored; values are milliseconds
		// because ProgressInitTask sets the max to the duration.
		if (fromUser) {
			player.playback.mediaPlayer.seekTo(progress);
			if (!player.playback.mediaPlayer.isPlaying())
				player.playback.mediaPlayer.start();
		}
	}
}
