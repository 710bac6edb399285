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

	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		// Only user drags seek, and programmatic progress updates leave playback alone. Seeking
		// also resumes paused playback.
		if (flag) {
			player.playback.mediaPlayer.seekTo(i);
			if (!player.playback.mediaPlayer.isPlaying())
				player.playback.mediaPlayer.start();
		}
	}
}
