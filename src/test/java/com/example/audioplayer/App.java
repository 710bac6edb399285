/*
 * Boots the app through StartActivity into MusicList against StubServer, and gives the tests
 * helpers to wait, load, tap rows and read titles and row names. Every wait idles Robolectric's
 * main looper, because results that other threads post to the main thread run only then.
 */
package com.example.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPhoneWindow;

import server.StubServer;

// Drives the app from its real start against the stub server, for the tests and StartApp.
class App {
	static StartActivity splash;

	// The home menu from the real start, with the update check's dialog shown.
	static MusicList start() throws Exception {
		MusicList list = open();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return list;
	}

	static MusicList open() throws Exception {
		// Starting again does nothing once the server runs, so every test in one JVM shares one
		// server on serverUrl's port.
		StubServer.start(HttpHelper.serverUrl);
		splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Lets two seconds of scheduled main-thread work run, so the splash has started its next
		// activity before that intent is read.
		idle(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MusicList.class.getName(), next.getComponent().getClassName());
		MusicList list = Robolectric.buildActivity(MusicList.class, next).setup().get();
		waitFor(() -> list.listView.getAdapter() != null);
		return list;
	}

	static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart (about five seconds), then fails the test if the
		// condition still doesn't hold.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// Runs a step and waits for the list it loads.
	static void load(MusicList list, Runnable step) throws InterruptedException {
		ListAdapter before = list.listView.getAdapter();
		step.run();
		// Compares adapter identity, so the step must install a new adapter; a step that reloads
		// nothing fails after about five seconds.
		waitFor(() -> list.listView.getAdapter() != before);
	}

	static CharSequence title(MusicList list) {
		return ((ShadowPhoneWindow) Shadow.extract(list.getWindow())).getTitle();
	}

	static List<String> names(MusicList list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.listView.getCount(); i++)
			names.add((String) ((HashMap) list.listView.getItemAtPosition(i)).get("name"));
		return names;
	}

	static void tap(MusicList list, String name) {
		int i = names(list).indexOf(name);
		// A name that isn't listed gives index -1, which is clicked as is.
		list.listView.performItemClick(null, i, i);
	}
}
