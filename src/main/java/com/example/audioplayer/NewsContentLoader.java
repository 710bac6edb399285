/*
 * Loads one news article by the screen's id and fills its title, date and body views. request
 * fetches the content by id. onResult parses the XML reply and uses only the first child of the
 * root.
 */
package com.example.audioplayer;

import android.text.Html;

import java.io.IOException;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

class NewsContentLoader implements ResultCallback {
	final NewsContent news;

	NewsContentLoader(NewsContent newscontent) {
		news = newscontent;
	}

	public void onStart() {
	}

	public void onResult(String result) throws DocumentException {
		Document doc = DocumentHelper.parseText(result);
		Element root = doc.getRootElement();
		Iterator iter = root.elementIterator();
		// An empty reply root leaves the views untouched.
		if (iter.hasNext()) {
			Element item = (Element) iter.next();
			news.titleView.setText(item.attribute("title").getText());
			String date = item.attribute("date").getText();
			String source = item.attribute("n_source").getText();
			// A non-empty source is appended after the date with a label.
			if (source.length() > 0)
				date = date + " 来自:" + source;
			news.dateView.setText(date);
			// The body is HTML, rendered to styled text for the view.
			news.contentView.setText(Html.fromHtml(item.attribute("content")
					.getText()));
			news.getWindow().setTitle(item.attribute("title").getText());
		}
	}

	public String request() throws IOException {
		return HttpHelper.get("Content.ashx?id="
				+ news.newsId);
	}

	public void onError(String msg) {
	}
}
