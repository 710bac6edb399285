/*
 * Returns to the root page by popping the navigation stack down to its last entry, then reloads
 * that menu.
 */
package com.example.audioplayer;

import android.view.View;

// 刷新为主界面内容
class HomeButtonListener implements View.OnClickListener {
	final MusicList list;

	HomeButtonListener(MusicList list) {
		this.list = list;
	}

	public void onClick(View v) {
		while (list.pageStack.size() > 1) {
			list.pageStack.pop();
		}
		list.loadMenu();
	}
}
