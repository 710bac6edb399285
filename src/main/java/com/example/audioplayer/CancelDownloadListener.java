/*
 * Dismisses the download progress dialog and sets the checker's cancelled flag. The download loop
 * checks that flag after each chunk and stops writing when it is set.
 */
package com.example.audioplayer;

import android.content.DialogInterface;

        class CancelDownloadListener implements DialogInterface.OnClickListener{
        final UpdateChecker owner;

    CancelDownloadListener(UpdateChecker owner){
        this.owner = owner;
    }

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                owner.cancelled = true;
            }
        }
