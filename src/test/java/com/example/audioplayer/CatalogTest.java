/*
 * Checks catalogue browsing in MusicList against StubServer's rows: home menu, submenus, chapters,
 * recent updates, search, the return and home buttons, the back key and the double-back warning.
 * Each test begins from App.start, so the update offer is already showing.
 */
package com.example.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
	MusicList list;

	@Before
	public void start() throws Exception {
		list = App.start();
	}

	@Test
	public void splashOpensMusicListAndFinishes() {
		assertTrue(App.splash.isFinishing());
	}

	@Test
	public void homeMenuDropsThreeNamesAndOtherTypesButRecentUpdates() {
		assertEquals("有声图书馆", App.title(list));
		assertEquals(Arrays.asList("最近更新", "中国盲协盲人有声数字图书馆", "新闻资讯", "评书"),
				App.names(list));
	}

	@Test
	public void submenuChapterAndRecentUpdatesLoadTheirRows() throws Exception {
		// Taps go through App.load because the rows arrive later and replace the adapter.
		App.load(list, () -> App.tap(list, "评书"));
		assertEquals("评书", App.title(list));
		assertEquals(Arrays.asList("三国演义"), App.names(list));
		App.load(list, () -> App.tap(list, "三国演义"));
		assertEquals(Arrays.asList("三国演义 第一回"), App.names(list));
		App.load(list, () -> list.findViewById(R.id.btnHome).performClick());
		App.load(list, () -> App.tap(list, "最近更新"));
		// Newest first: StubServer sorts recently added items by their added attribute,
		// descending.
		assertEquals(Arrays.asList("全国助盲阅读活动启动", "图书馆新增评书栏目", "西游记 第一回",
				"三国演义 第一回", "红楼梦 第一回"), App.names(list));
	}

	@Test
	public void searchSendsChineseWordAndShowsToastWhenNothingMatches() throws Exception {
		EditText search = (EditText) list.findViewById(R.id.etSearch);
		// Chinese text can match item names only if it reaches the server URL-encoded as UTF-8.
		search.setText("第一回");
		App.load(list, () -> list.findViewById(R.id.btnSearch).performClick());
		assertEquals(Arrays.asList("红楼梦 第一回", "西游记 第一回", "三国演义 第一回"), App.names(list));
		search.setText("水浒");
		App.load(list, () -> list.findViewById(R.id.btnSearch).performClick());
		assertEquals(0, list.listView.getCount());
		assertEquals("没有查询到有关信息", ShadowToast.getTextOfLatestToast());
		// StubServer splits the query on &, so an unencoded & would cut the key to 红楼梦, which
		// matches a row; encoded, the whole string matches no name and the list stays empty.
		search.setText("红楼梦&西游记");
		App.load(list, () -> list.findViewById(R.id.btnSearch).performClick());
		assertEquals(0, list.listView.getCount());
	}

	@Test
	public void returnAndHomeButtonsGoUpAndStopAtHome() throws Exception {
		App.load(list, () -> App.tap(list, "评书"));
		App.load(list, () -> App.tap(list, "三国演义"));
		// Return pops one level, from the chapter back to the submenu.
		App.load(list, () -> list.findViewById(R.id.btnReturn).performClick());
		assertEquals(Arrays.asList("三国演义"), App.names(list));
		App.load(list, () -> list.findViewById(R.id.btnHome).performClick());
		assertEquals(4, list.listView.getCount());
		// At home, return shows a toast and the page stack keeps its single home entry.
		list.findViewById(R.id.btnReturn).performClick();
		assertEquals("已经回到目录首页!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.pageStack.size());
	}

	@Test
	public void backKeyGoesUpThenAsksToExitAndCancelCloses() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		App.load(list, () -> App.tap(list, "评书"));
		// At a submenu the back key goes up one level, back to the four home rows.
		App.load(list, () -> list.dispatchKeyEvent(back));
		assertEquals(4, list.listView.getCount());
		// At home the back key opens an exit dialog instead; its cancel button closes it and
		// leaves the activity running.
		list.dispatchKeyEvent(back);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.btnCancel).performClick();
		assertFalse(exit.isShowing());
		assertFalse(list.isFinishing());
	}

	@Test
	public void firstDoubleBackPressWarnsAndIsForgottenLater() throws Exception {
		list.exitOnDoubleBack();
		assertEquals("再按一次回到桌面", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.backPressCount);
		// Sleeps past BackPressResetThread's two-second delay, after which the count is zero
		// again.
		Thread.sleep(2500);
		assertEquals(0, list.backPressCount);
	}
}
