/*
 * Fetches one menu level for the entry on top of the list screen's page stack. request turns that
 * entry into a server path and fetches it through HttpHelper. onResult parses the XML reply, sets
 * the window title and fills the list view with one row per kept child of the root. Neither method
 * changes the stack, so the entry to show must be on top before loading starts.
 */
package com.example.audioplayer;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

// 加载菜单
class MenuDataLoader implements ResultCallback {
	MenuDataLoader(MusicList list) {
		this.list = list;
	}

	public void onStart() {
	}

	public void onResult(String result) throws DocumentException {
		// An empty title, such as the one a search pushes, falls back to the app name.
		NavigationEntry e = (NavigationEntry) list.pageStack.peek();
		if (e.title.length() > 0)
			list.getWindow().setTitle(e.title);
		else {
			String title = list.getResources().getString(R.string.app_name);
			list.getWindow().setTitle(title);
		}
		List arraylist = new ArrayList();
		Document doc = DocumentHelper.parseText(result);
		Element root = doc.getRootElement();
		Iterator iter = root.elementIterator();
		do {
			if (!iter.hasNext())
				break;
			Element element = (Element) iter.next();
			HashMap hashmap = new HashMap();
			String name = element.attribute("name").getText();
			if (name.equals("中国盲协盲人有声数字图书馆操作说明")
					|| name.equals("盲文电子版书库") || name.equals("媒体导航"))
				continue;
			String type = element.attribute("type").getText();
			// The kept types are empty, 1, 2 or 3; the entry matched by name here is kept whatever
			// its type.
			if (!type.equals("") && !type.equals("1") && !type.equals("2")
					&& !type.equals("3") && !name.equals("最近更新"))
				continue;
			hashmap.put("id", element.attribute("id").getText());
			hashmap.put("name", name);
			// MusicListItemClick reads type and path back to choose what a tap opens; path is not
			// displayed.
			hashmap.put("type", element.attribute("type").getText());
			hashmap.put("path", element.attribute("path").getText());
			arraylist.add(hashmap);
		} while (true);
		SimpleAdapter simpleadapter = new SimpleAdapter(list, arraylist,
				R.layout.menulistviewitem, new String[] { "id", "name", "type" },
				new int[] { R.id.tvID, R.id.tvTitle, R.id.tvHaveChild });
		list.listView.setAdapter(simpleadapter);
		if (arraylist.size() == 0) {
			Toast.makeText(list, "没有查询到有关信息", Toast.LENGTH_SHORT).show();
		}
	}

	public String request() throws IOException {
		String url;
		NavigationEntry e = (NavigationEntry) list.pageStack.peek();
		// A keyword wins over type, so a search queries by key; for example, type menu with root
		// 12 gives Menu.ashx?root=12.
		if (e.keyword.length() > 0)
			url = "Music.ashx?key=" + HttpHelper.encode(e.keyword);
		else if (e.type.equals("menu"))
			url = "Menu.ashx?root=" + e.root;
		else if (e.type.equals("music"))
			url = "Music.ashx?root=" + e.root;
		else if (e.type.equals("update"))
			url = "Update.ashx";
		else
			url = "";
		Log.e("INFO", url);
		return HttpHelper.get(url);
	}

	public void onError(String msg) {
		Log.e("INFO", msg);
	}

	final MusicList list;
}
