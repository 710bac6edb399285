/*
 * Handles the update prompt's negative button by only closing the prompt. No download starts, and
 * the next UpdateChecker check runs the flow again.
 */
package com.example.audioplayer;

import android.content.DialogInterface;

        class LaterUpdateListener implements DialogInterface.OnClickListener{
        final UpdateChecker owner;

    LaterUpdateListener(UpdateChecker owner){
        this.owner = owner;
    }

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        }
