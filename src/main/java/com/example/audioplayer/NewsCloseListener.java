/*
 * Close button of the news screen; finishing the activity returns to the screen beneath it.
 */
package com.example.audioplayer;

import android.view.View;

class NewsCloseListener implements android.view.View.OnClickListener {
	final NewsContent news;

	NewsCloseListener(NewsContent newscontent) {
		news = newscontent;
	}

	public void onClick(View v) {
		news.finish();
	}
}
