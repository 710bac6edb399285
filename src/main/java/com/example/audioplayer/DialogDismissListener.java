/*
 * Button handler that only dismisses the alert dialog it was built with, leaving the screen
 * beneath as it is.
 */
package com.example.audioplayer;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {
	final MusicList list;
	private final AlertDialog dialog;

	DialogDismissListener(MusicList list, AlertDialog alertdialog) {
		this.list = list;
		dialog = alertdialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
