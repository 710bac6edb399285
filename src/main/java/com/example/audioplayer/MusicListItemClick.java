/*
 * Handles taps on menu rows. It reads the tapped row's map built by MenuDataLoader, then shows
 * login, pushes a new page and reloads, or starts the player or news screen. The checks run in
 * order, so name matches win over type.
 */
package com.example.audioplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MusicListItemClick implements AdapterView.OnItemClickListener {
	final MusicList list;

	MusicListItemClick(MusicList list) {
		this.list = list;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long rowId) {
		// getItemAtPosition returns the HashMap row built by MenuDataLoader; each lookup fetches
		// it again.
		String id = ((HashMap) list.listView.getItemAtPosition(position)).get("id")
				.toString();
		String name = ((HashMap) list.listView.getItemAtPosition(position)).get("name")
				.toString();
		String type = ((HashMap) list.listView.getItemAtPosition(position)).get("type")
				.toString();
		String path = ((HashMap) list.listView.getItemAtPosition(position)).get("path")
				.toString();
		// 点击图书馆入口且未登录时，显示登录框
		if ((name.equals("中国盲协盲人有声数字图书馆")) && (!list.loggedIn)) {
			list.currentId = id;
			list.showLoginDialog();
			return;
		}
		// 判断是否是更新
		else if (name.equals("最近更新")) {
			list.pageStack.push(new NavigationEntry(list, id, "update", "", name));
			list.loadMenu();
			return;
		} else if (type.equals("")) {
			// Rows with an empty type are leaves: a path containing .mp3 plays audio, and anything
			// else opens as news by id.
			if (path.contains(".mp3")) {
				// 打开音频播放窗口
				Intent intent = new Intent();
				intent.setClass(list, PlayMusic.class);
				intent.putExtra("name", name);
				intent.putExtra("path", path);
				list.startActivity(intent);
				return;
			} else {
				// 打开新闻内容窗口
				Intent intent = new Intent();
				intent.setClass(list, NewsContent.class);
				intent.putExtra("id", id);
				list.startActivity(intent);
			}
		} else if (type.equals("2")) {
			// 点击到章节目录层，加载音频列表
			list.pageStack.push(new NavigationEntry(list, id, "music", "", name));
			// Type 2 loads an audio list and types 1 and 3 a submenu; other types fall through and
			// do nothing.
			list.loadMenu();
			return;
		} else if (type.equals("1") || type.equals("3")) {
			list.pageStack.push(new NavigationEntry(list, id, "menu", "", name));
			list.loadMenu();
			return;
		}
	}
}
