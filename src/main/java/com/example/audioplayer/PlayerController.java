/*
 * Wraps a MediaPlayer for one activity and keeps a seek bar and two time labels in step with it. A
 * Timer fires ProgressTask every second, and that task posts to progressHandler so the views
 * change on the thread that built the controller. load replaces the player with one created for a
 * URI and starts it. release stops the timer and frees the player, after which neither can be used
 * again. Unexpected load failures go to errorHandler, which ends the activity.
 */
package com.example.audioplayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerController implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	/*
	 * 播放进度定时器，每秒同步一次到拖放条
	 */
	private Timer progressTimer = new Timer();
	// 滚动条
	SeekBar seekBar;
	//当前Activity
	Activity activity;
	//播放当前时间
	TextView currentTimeView = null;
	//总时长
	TextView totalTimeView = null;

	public MediaPlayer mediaPlayer;

	public PlayerController(SeekBar seekBar, Activity activity,
			TextView currentTimeView, TextView totalTimeView) {
		this.seekBar = seekBar;
		this.activity = activity;
		this.currentTimeView = currentTimeView;
		this.totalTimeView = totalTimeView;
		try {
			mediaPlayer = new MediaPlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Scheduling from the constructor works because field initializers such as progressTask
		// and the handlers run before the constructor body, whatever their order in the source.
		progressTimer.schedule(progressTask, 0, 1000);
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds; for example, 3725000 ms is 3725 s,
	 * which is 62 minutes and 5 seconds, giving 01:02:05.
	 */
	public String formatTime(int ms) {
		int time = ms / 1000;
		int seconds = time % 60;
		int minutes = time / 60;
		int hour = minutes / 60;
		minutes %= 60;
		return String.format("%02d:%02d:%02d", hour, minutes, seconds);
	}

	TimerTask progressTask = new ProgressTask(this);
	/**
	 * Created with the controller, so its messages run on that thread's Looper.
	 */
	Handler progressHandler = new ProgressHandler(this);

	// 播放错误时显示提示，并关闭当前Activity
	private Handler errorHandler = new ErrorHandler(this);

    public void release() {
        // A cancelled Timer cannot be rescheduled, so progress updates stay off after release.
        progressTimer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

	public void load(String szPath) {
        try {
            // If release has already set the player to null, this throws NullPointerException,
            // which reaches the last catch and triggers the error handler.
            mediaPlayer.release();
            Uri myUri = Uri.parse(szPath);

            // MediaPlayer.create prepares synchronously and returns null on failure; the next call
            // then throws and lands in the generic catch.
            mediaPlayer = MediaPlayer.create(activity, myUri);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            errorHandler.sendEmptyMessage(0);
        }
	}

	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int bufferingProgress) {
		seekBar.setSecondaryProgress(bufferingProgress);
		// Current position scaled to the seek bar's maximum and used only in the log; for example,
		// a maximum of 100 and a position of 30000 of 120000 ms gives 25.
		int currentProgress = seekBar.getMax()
				* mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
		Log.e(currentProgress + "% play", bufferingProgress + " buffer");
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("mediaPlayer", "onCompletion");

	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Starts playback once the player reports that it is prepared.
		player.start();
		Log.e("mediaPlayer", "onPrepared");
	}
}
