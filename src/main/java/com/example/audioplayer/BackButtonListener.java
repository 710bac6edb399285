/*
 * Back button for the list screen: drops the top page of the navigation stack and reloads the menu
 * for the new top page.
 */
package com.example.audioplayer;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

// 后退
class BackButtonListener implements View.OnClickListener {
	final MusicList list;

	BackButtonListener(MusicList list) {
		this.list = list;
	}

	public void onClick(View v) {
		Log.e("INFO", String.valueOf(list.pageStack.size()));
		// The bottom entry is never popped, so the stack never empties; with one entry left only a
		// centred toast appears.
		if (list.pageStack.size() == 1) {
			Toast toast = Toast.makeText(list, "已经回到目录首页!",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			list.pageStack.pop();
			list.loadMenu();
		}
	}
}
