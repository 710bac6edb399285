/*
 * Runs a search: pushes a music entry carrying the typed keyword and an empty title, reloads the
 * list from it, then toggles the soft keyboard.
 */
package com.example.audioplayer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// 查找音频内容
class SearchClickListener implements android.view.View.OnClickListener {
	final MusicList list;
	private final EditText input;

	SearchClickListener(MusicList list, EditText edittext) {
		this.list = list;
		input = edittext;
	}

	public void onClick(View v) {
		String key = input.getText().toString();
		// An empty keyword makes MenuDataLoader fall back to the music request with an empty root.
		list.pageStack.push(new NavigationEntry(list, "", "music", key, ""));
		list.loadMenu();
		((InputMethodManager) list.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
