/*
 * Handles the update prompt's positive button: it closes the prompt, then opens the checker's
 * download dialog, which starts the download thread straight away.
 */
package com.example.audioplayer;

import android.content.DialogInterface;

        class ConfirmUpdateListener implements DialogInterface.OnClickListener{
        final UpdateChecker owner;

    ConfirmUpdateListener(UpdateChecker owner){
        this.owner = owner;
    }
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                owner.showDownloadDialog();
            }
        }
