/*
 * Opens MusicList from the splash activity and then finishes the splash, so that back navigation
 * cannot return to it. StartActivity posts this task with a delay.
 */
package com.example.audioplayer;

import android.content.Intent;

class LaunchMusicListTask implements Runnable {
    final StartActivity activity;

    LaunchMusicListTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(activity, MusicList.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
