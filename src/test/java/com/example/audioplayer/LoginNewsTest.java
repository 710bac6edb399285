/*
 * Checks logging in to the library entry through its dialog, that the login survives a new start
 * until logout, and the news pages opened from the news menu: title, date line, content, copying
 * and closing. openLogin fills in the dialog the tap opened; openNews follows the intent MusicList
 * fired into a NewsContent activity.
 */
package com.example.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginNewsTest {
	MusicList list;

	@Before
	public void start() throws Exception {
		list = App.start();
	}

	AlertDialog openLogin(String pwd) {
		App.tap(list, "中国盲协盲人有声数字图书馆");
		// When logged out, tapping this entry shows a login dialog, which is the latest dialog
		// created.
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) login.findViewById(R.id.editText1)).setText("读者");
		((EditText) login.findViewById(R.id.editText2)).setText(pwd);
		return login;
	}

	@Test
	public void loginOpensLibraryAndIsKeptUntilLogout() throws Exception {
		// The & checks encoding: StubServer splits the query on it, so unencoded the password
		// would arrive as 123 and fail.
		AlertDialog login = openLogin("123&456");
		App.load(list, () -> login.findViewById(R.id.btnOK).performClick());
		assertFalse(login.isShowing());
		assertEquals(Arrays.asList("古典名著"), App.names(list));
		assertEquals(View.VISIBLE, list.logoutButton.getVisibility());

		// A second start still shows logout and opens the entry's rows, since the login was kept
		// across activities.
		MusicList again = App.start();
		assertEquals(View.VISIBLE, again.logoutButton.getVisibility());
		App.load(again, () -> App.tap(again, "中国盲协盲人有声数字图书馆"));
		assertEquals(Arrays.asList("古典名著"), App.names(again));

		App.load(again, () -> again.logoutButton.performClick());
		assertEquals(4, again.listView.getCount());
		assertEquals(View.GONE, again.logoutButton.getVisibility());
		assertFalse(again.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).contains("login_status"));
	}

	@Test
	public void wrongPasswordKeepsDialogAndCancelClosesIt() throws Exception {
		AlertDialog login = openLogin("000000");
		login.findViewById(R.id.btnOK).performClick();
		// The login result arrives later, so the failure toast is polled for rather than read at
		// once.
		App.waitFor(() -> "登录失败!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(login.isShowing());
		assertFalse(list.loggedIn);
		login.findViewById(R.id.btnCancel).performClick();
		assertFalse(login.isShowing());
	}

	NewsContent openNews(String name) throws Exception {
		App.load(list, () -> App.tap(list, "新闻资讯"));
		App.tap(list, name);
		NewsContent news = Robolectric.buildActivity(NewsContent.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// Content loads after setup, so a non-empty title marks the page as filled.
		App.waitFor(() -> news.titleView.getText().length() > 0);
		return news;
	}

	@Test
	public void newsShowsItsContentCopiesAndCloses() throws Exception {
		NewsContent news = openNews("全国助盲阅读活动启动");
		assertEquals("全国助盲阅读活动启动", news.titleView.getText().toString());
		// The date line joins the date, 来自: and the n_source attribute StubServer sends.
		assertEquals("2026-12-10 来自:中国盲人协会", news.dateView.getText().toString());
		String text = news.contentView.getText().toString();
		assertEquals("活动面向全国视障读者，免费提供有声读物。", text.trim());
		news.findViewById(R.id.btnCopy).performClick();
		ClipboardManager clip = (ClipboardManager) news.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard gets the content text untrimmed, exactly as the view shows it.
		assertEquals(text, clip.getText().toString());
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		news.findViewById(R.id.btnReturn).performClick();
		assertTrue(news.isFinishing());
	}

	@Test
	public void newsWithoutSourceShowsDateAlone() throws Exception {
		NewsContent news = openNews("图书馆新增评书栏目");
		// An item with no source shows the date alone, without the 来自: part.
		assertEquals("2026-12-05", news.dateView.getText().toString());
	}
}
