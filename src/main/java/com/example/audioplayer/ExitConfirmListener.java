/*
 * Confirm handler of the exit dialog: closes the dialog, finishes the list activity, then ends the
 * process.
 */
package com.example.audioplayer;

import android.app.AlertDialog;
import android.view.View;

class ExitConfirmListener implements android.view.View.OnClickListener {
	final MusicList list;
	private final AlertDialog dialog;

	ExitConfirmListener(MusicList list, AlertDialog alertdialog) {
		this.list = list;
		dialog = alertdialog;
	}

	// 点击确定，退出程序
	public void onClick(View v) {
		dialog.dismiss();
		list.finish();
		// System.exit(0) ends the whole process right after finish, so other activities and
		// playback stop too.
		System.exit(0);
	}
}
