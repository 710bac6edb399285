/*
 * Runs on the controller's thread each time ProgressTask posts. It always shows the duration; when
 * the duration is positive, it moves the seek bar to the current position in milliseconds and
 * shows the elapsed time. Any exception, such as one from a released player, is swallowed.
 */
package com.example.audioplayer;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final PlayerController owner;

    ProgressHandler(PlayerController owner) {
        this.owner = owner;
    }

	@Override
	public void handleMessage(Message msg) {
		try {
			int currentTime = owner.mediaPlayer.getCurrentPosition();

			int duration = owner.mediaPlayer.getDuration();
			owner.totalTimeView.setText(owner.formatTime(duration));

			if (duration > 0) {

				// 设置进度条的进度为当前时间
				owner.seekBar.setProgress(currentTime);

				owner.currentTimeView.setText(owner.formatTime(currentTime));
			}
		} catch (Exception ex) {} 

	}
}
