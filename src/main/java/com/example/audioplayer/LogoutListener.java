/*
 * Logs the user out: it pops the page stack down to its first entry, reloads the menu, clears both
 * the in-memory and the saved login flag, and hides the logout button. The single entry it keeps
 * is the root, which back handling treats as the home page.
 */
package com.example.audioplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

    class LogoutListener implements View.OnClickListener {
	final MusicList owner;
    LogoutListener(MusicList owner) {
        this.owner = owner;
    }
	@Override
	public void onClick(View v) {
		// 退到首页
		while (owner.pageStack.size() > 1) {
			owner.pageStack.pop();
		}
		owner.loadMenu();
		owner.loggedIn = false;
		SharedPreferences.Editor editor = owner.getSharedPreferences("LoginInfo",
				Context.MODE_PRIVATE).edit();
		editor.remove("login_status");
		editor.commit();
        owner.logoutButton.setVisibility(View.GONE);
	}
}
