/*
 * Prints the title, every row and the update dialog's message after App.start, for looking at a
 * real start by hand; it checks only what App.start asserts.
 */
package com.example.audioplayer;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The app's start under its host, Robolectric (mvn test -Dtest=StartApp); not one of the tests.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MusicList list = App.start();
		System.out.println("== " + App.title(list));
		for (int i = 0; i < list.listView.getCount(); i++)
			System.out.println(list.listView.getItemAtPosition(i));
		System.out.println("== " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
