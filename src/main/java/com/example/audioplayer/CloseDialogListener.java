/*
 * Dismisses the dialog it was given when the bound view is clicked, as for the cancel button of
 * MusicList's login dialog.
 */
package com.example.audioplayer;

import android.app.AlertDialog;
import android.view.View;

    class CloseDialogListener implements View.OnClickListener {
	final MusicList owner;
	private final AlertDialog dialog;

    CloseDialogListener(MusicList owner,AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
