/*
 * Sends the login request built from the dialog's name and password fields and applies the
 * server's answer to MusicList. AsyncRequest calls request on its worker thread, then calls
 * onResult with the response text on the handler's thread. On success it closes the dialog, shows
 * the logout button, saves the logged-in flag, pushes a menu entry and reloads the menu; otherwise
 * it shows a failure toast.
 */
package com.example.audioplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

    class LoginCallback implements ResultCallback{

	final LoginListener owner;
	private final EditText name;
	private final EditText pwd;
	private final AlertDialog dialog;

    LoginCallback(LoginListener owner, EditText name, EditText pwd, AlertDialog dialog) {
        this.owner = owner;
        this.name = name;
        this.pwd = pwd;
        this.dialog = dialog;
    }

	@Override
	public void onStart() {}

	@Override
	public void onResult(String json) {
		if (HttpHelper.getValue(json,"state").equals("true")) {
			dialog.dismiss();
            owner.owner.loggedIn = true;
            owner.owner.logoutButton.setVisibility(View.VISIBLE);
			SharedPreferences.Editor editor = owner.owner.getSharedPreferences(
					"LoginInfo", Context.MODE_PRIVATE).edit();
			editor.putBoolean("login_status", owner.owner.loggedIn);
			editor.commit();
			// Pushing a new entry means a later back press pops it and reloads the menu, which
			// returns the user to the previous top of the stack.
			owner.owner.pageStack.push(new NavigationEntry(owner.owner,owner.owner.currentId,"menu","",""));
			owner.owner.loadMenu();
		} else {
			Toast.makeText(owner.owner, "登录失败!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public String request() throws IOException {
		String s_name = name.getText().toString();
		String s_pwd = pwd.getText().toString();

		// Both values pass through HttpHelper.encode before being appended as query parameters to
		// the login endpoint.
		String query = "?name=" + HttpHelper.encode(s_name) + "&pwd="
				+ HttpHelper.encode(s_pwd);
		return HttpHelper.get("Login.ashx" + query);
	}

	@Override
	public void onError(String error) {

	}
}
