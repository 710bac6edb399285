/*
 * Timer callback that posts a progress update only while audio is playing and the user is not
 * holding the seek bar, so a drag is not overwritten.
 */
package com.example.audioplayer;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
    final PlayerController owner;

    ProgressTask(PlayerController owner) {
        this.owner = owner;
    }
	@Override
	public void run() {
		if (owner.mediaPlayer != null) {
			try {
				if (owner.mediaPlayer.isPlaying() && !owner.seekBar.isPressed())
					owner.progressHandler.sendEmptyMessage(0);
			} catch (Exception ex) {
			}
		}
	}
}
