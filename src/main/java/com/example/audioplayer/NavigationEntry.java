package com.example.audioplayer;

/**
 * One navigation stack page. A non-empty keyword overrides root and type.
 */
public class NavigationEntry {
	public NavigationEntry(MusicList musiclist, String r, String t, String k,
			String tl) {
		list = musiclist;
		root = r;
		type = t;
		keyword = k;
		title = tl;
	}

	public String root;
	public String type;
	public String keyword;
	public String title;
	final MusicList list;
}
