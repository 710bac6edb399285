/*
 * Checks the update offer shown at start. Accepting downloads the apk into the external cache, and
 * opens the installer only when the package manager reports the same signer for the installed app
 * and the archive. Later closes the offer, and an installed versionCode of 2 gets no offer.
 */
package com.example.audioplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	static final String PACKAGE = "com.example.audioplayer";

	ShadowPackageManager packages() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	// The host's package manager is told who signed the installed app and the downloaded apk.
	File signedBy(String installed, String archive) {
		File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "audioplayer.apk");
		// Sets the installed package's signatures in place, so the app's own lookups see them.
		packages().getInternalMutablePackageInfo(PACKAGE).signatures = new Signature[] { new Signature(installed) };
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.signatures = new Signature[] { new Signature(archive) };
		// Registers what the archive at the download path reports, so the app can compare its
		// signer with the installed one.
		packages().setPackageArchiveInfo(apk.getAbsolutePath(), info);
		return apk;
	}

	// Takes the offered update and waits for the download to end.
	MusicList update() throws Exception {
		MusicList list = App.start();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本1.1，立即更新吗？", shadowOf(offer).getMessage().toString());
		// Accepting replaces the offer with a progress dialog, which becomes the latest dialog
		// after one idle.
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle(Duration.ZERO);
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		// The progress dialog closes when the download ends; a progress above zero shows that
		// bytes were counted.
		App.waitFor(() -> !progress.isShowing());
		assertTrue(((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress() > 0);
		return list;
	}

	@Test
	public void newerVersionDownloadsAndOpensInstaller() throws Exception {
		File apk = signedBy("0a0b", "0a0b");
		MusicList list = update();
		assertArrayEquals(Files.readAllBytes(new File("stubs/www/audioplayer.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
		Intent install = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void foreignSignerOpensNothing() throws Exception {
		signedBy("0a0b", "0c0d");
		// Signers 0a0b and 0c0d differ, so the download ends without an install intent.
		assertNull(shadowOf(update()).getNextStartedActivity());
	}

	@Test
	public void laterClosesOfferAndSameVersionOffersNothing() throws Exception {
		App.start();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		App.idle(Duration.ZERO);
		assertFalse(offer.isShowing());

		// Clears the dialog record, so a null afterwards means the second start offered nothing.
		ShadowAlertDialog.reset();
		packages().getInternalMutablePackageInfo(PACKAGE).versionCode = 2;
		App.open();
		// Gives the version check time to finish before the dialog record is read.
		Thread.sleep(1000);
		App.waitFor(() -> true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
