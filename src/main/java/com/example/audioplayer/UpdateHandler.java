/*
 * Carries the update flow back onto its own thread: 1 copies downloadProgress to the bar, 2
 * installs the downloaded package, and 3 shows the update prompt with the message text. Any other
 * code is ignored.
 */
package com.example.audioplayer;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateChecker owner;

    UpdateHandler(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.progressBar.setProgress(owner.downloadProgress);
                break;
            case 2:
                owner.installApk();
                break;
            case 3:
                String msg = message.obj.toString();
                owner.showUpdateDialog(msg);
                break;
        }
    }
}
