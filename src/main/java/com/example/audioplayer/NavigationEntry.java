/*
 * One navigation stack page: the id, request kind, search keyword and title that MenuDataLoader
 * reads to fetch and title a menu.
 */
package com.example.audioplayer;

public class NavigationEntry {
	public NavigationEntry(MusicList list, String root, String type,
			String keyword, String title) {
		this.list = list;
		this.root = root;
		this.type = type;
		this.keyword = keyword;
		this.title = title;
	}

	public String root;
	public String type;
	public String keyword;
	public String title;
	final MusicList list;
}
