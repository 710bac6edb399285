/*
 * Copies the news screen's body text to the system clipboard and confirms with a toast.
 */
package com.example.audioplayer;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyTextListener implements android.view.View.OnClickListener {
	final NewsContent news;

	CopyTextListener(NewsContent newscontent) {
		news = newscontent;
	}

	public void onClick(View v) {
		// toString keeps only the characters, dropping any styling spans left by the HTML
		// rendering.
		String s = news.contentView.getText().toString();
		((ClipboardManager) news
				.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
				.setText(s);
		Toast.makeText(news.getBaseContext(), "已复制", Toast.LENGTH_LONG).show();
	}
}
