/*
 * Starts an asynchronous login when the dialog's OK button is clicked and hands the fields and the
 * dialog to a LoginCallback. The text is read only when the worker thread runs request.
 */
package com.example.audioplayer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

    class LoginListener implements View.OnClickListener {
	final MusicList owner;
	private final EditText name;
	private final EditText pwd;
	private final AlertDialog dialog;

    LoginListener(MusicList owner, EditText name, EditText pwd, AlertDialog dialog) {
        this.owner = owner;
        this.name = name;
        this.pwd = pwd;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		new AsyncRequest().execute(new LoginCallback(this,name,pwd,dialog));
	}
}
