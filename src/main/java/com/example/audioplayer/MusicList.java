/*
 * Shows the main menu list and owns the navigation state its listeners share: the page stack, the
 * current id, the login flag and the logout button. Every menu load goes through loadMenu, which
 * fetches data off the UI thread through AsyncRequest. onCreate restores the saved login flag,
 * seeds the stack with a root entry, loads it, wires the buttons and starts an update check. The
 * back key pops one stack level per press and offers an exit dialog at the root.
 */
package com.example.audioplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Stack;

public class MusicList extends Activity {
	ListView listView;
	Button logoutButton;
	/**
	 * Raw Stack of page entries whose bottom element is the root pushed in onCreate; a size of 1
	 * means the user is on the home page.
	 */
	Stack pageStack = new Stack();
	String currentId = "";

	/**
	 * Mirrors the saved login_status preference; LoginCallback and LogoutListener update both
	 * together.
	 */
	boolean loggedIn = false;

	// 双击返回桌面
	int backPressCount = 0;

	// 返回键处理方式：0：默认处理，1：双击退出，2：逐级返回
	private int backKeyMode = 0;

	/**
	 * An exception while starting the request is only logged; results arrive later through
	 * MenuDataLoader's callbacks.
	 */
	final void loadMenu() {
		try {
			new AsyncRequest().execute(new MenuDataLoader(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exitOnDoubleBack() {
		// The first press shows a hint and starts a BackPressResetThread; a press that brings the
		// count to 2 finishes the activity and ends the whole process with System.exit.
		backPressCount += 1;
		if (backPressCount >= 2) {
			finish();
			System.exit(0);
		} else {
			Toast.makeText(getApplicationContext(), "再按一次回到桌面",
					Toast.LENGTH_SHORT).show();
			new BackPressResetThread(this).start();
		}
	}

	public void showExitDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		// show() comes before setContentView so that the AlertDialog installs its own content
		// first and the custom layout then replaces it.
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(R.layout.activity_exit);

		Button cancel = (Button) dialogWindow.findViewById(R.id.btnCancel);
		Button ok = (Button) dialogWindow.findViewById(R.id.btnOK);		
		cancel.setOnClickListener(new DialogDismissListener(this,dialog));

		ok.setOnClickListener(new ExitConfirmListener(this,dialog));
	}

	// 登录
	public void showLoginDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Clearing these flags lets the custom layout's EditText fields take focus and show the
		// keyboard, which an AlertDialog window blocks by default when it has no text input of its
		// own.
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(R.layout.login_activity);
		final EditText name = (EditText) dialogWindow.findViewById(R.id.editText1);
		final EditText pwd = (EditText) dialogWindow.findViewById(R.id.editText2);
		Button cancel = (Button) dialogWindow.findViewById(R.id.btnCancel);
		Button ok = (Button) dialogWindow.findViewById(R.id.btnOK);
		cancel.setOnClickListener(new CloseDialogListener(this,dialog));
		ok.setOnClickListener(new LoginListener(this,name,pwd,dialog));
	}

	// 处理返回键
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's key-down is intercepted; in modes 1 and 2 super is skipped, so the
		// default back handling does not run.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (this.backKeyMode == 1) {
					// 双击退出
					exitOnDoubleBack();
				} else if (this.backKeyMode == 2) {
					// 逐级返回
					// 已经在首页
					if (pageStack.size() == 1) {
						// At the root, back asks before leaving instead of popping, so the root
						// entry is never removed here.
						showExitDialog();
					} else {
						// Removes the current page and then reloads the menu.
						pageStack.pop();
						loadMenu();
					}
				} else if (this.backKeyMode == 0) {
					return super.dispatchKeyEvent(event);
				}
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menumain);
		
		// Mode 2 makes back navigate one level at a time on this screen.
		backKeyMode = 2;
		logoutButton = (Button) this.findViewById(R.id.btnLogout);
		logoutButton.setOnClickListener(new LogoutListener(this));
		
		// The login state survives restarts through the LoginInfo preferences; a missing key means
		// logged out.
		loggedIn = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getBoolean(
				"login_status", false);
		if(!loggedIn){
			logoutButton.setVisibility(View.GONE);
		}

		// permitAll lifts StrictMode's checks for the main thread, including the
		// network-on-main-thread check.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		listView = (ListView) findViewById(R.id.listView);
		// Root entry with id "0". It is pushed before the first loadMenu so that the stack holds
		// one entry when back is first pressed.
		NavigationEntry navigationEntry = new NavigationEntry(this,"0", "menu", "", "");
		pageStack.push(navigationEntry);
		loadMenu();
		listView.setOnItemClickListener(new MusicListItemClick(this));

		Button btnReturn = (Button) findViewById(R.id.btnReturn);
		btnReturn.setOnClickListener(new BackButtonListener(this));
		
		Button btnHome = (Button) findViewById(R.id.btnHome);
		btnHome.setOnClickListener(new HomeButtonListener(this));
		
		EditText etSearch = (EditText) findViewById(R.id.etSearch);
		
		Button btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new SearchClickListener(this,etSearch));		

		// The version check runs on its own thread; its prompt appears through UpdateChecker's
		// handler, which is created here on the UI thread.
		new UpdateChecker(this).checkAsync();
	}
}
