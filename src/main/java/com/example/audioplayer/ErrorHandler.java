/*
 * Reacts to any message by showing a long, centred playback-error toast and finishing the player
 * activity. PlayerController.load sends it when loading fails with an unexpected exception.
 */
package com.example.audioplayer;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

class ErrorHandler extends Handler {
    final PlayerController owner;
    ErrorHandler(PlayerController owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message message) {
        Toast toast = Toast.makeText(owner.activity, "播放错误!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        owner.activity.finish();
    }
}
