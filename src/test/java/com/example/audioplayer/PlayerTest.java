/*
 * Drives PlayMusic through Robolectric's ShadowMediaPlayer. A track is opened from the chapter
 * list and given a 200-second length, then checked for progress display, pause and resume,
 * dragging, one-percent steps, closing and a load failure. play waits until the seek bar's max
 * equals that length.
 */
package com.example.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	PlayMusic player;

	// Opens the track from the chapter list, as a user does.
	Intent openTrack() throws Exception {
		MusicList list = App.start();
		App.load(list, () -> App.tap(list, "评书"));
		App.load(list, () -> App.tap(list, "三国演义"));
		App.tap(list, "三国演义 第一回");
		return shadowOf(list).getNextStartedActivity();
	}

	MediaPlayer play() throws Exception {
		// The host's media engine is told the track's length (200 s).
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HttpHelper.musicBaseUrl + "mp3/sgyy1.mp3"),
				new ShadowMediaPlayer.MediaInfo(200000, 0));
		player = Robolectric.buildActivity(PlayMusic.class, openTrack()).setup().get();
		App.waitFor(() -> player.progressBar.getMax() == 200000);
		return player.playback.mediaPlayer;
	}

	// Clicks a control and lets the host's media engine finish the seek it asked for.
	void click(int id) {
		player.findViewById(id).performClick();
		App.idle(Duration.ZERO);
	}

	void seek(MediaPlayer media, int ms) {
		media.seekTo(ms);
		App.idle(Duration.ZERO);
	}

	String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	@Test
	public void trackPlaysAndProgressFollows() throws Exception {
		MediaPlayer media = play();
		assertEquals("三国演义 第一回", text(R.id.tvMusicname));
		assertTrue(media.isPlaying());
		// Five seconds of looper time advance the simulated playback to 5000 ms.
		App.idle(Duration.ofSeconds(5));
		App.waitFor(() -> text(R.id.playtime).equals("00:00:05"));
		// 200000 ms is 200 s, which is 3 min 20 s, shown as 00:03:20.
		assertEquals("00:03:20", text(R.id.duration));
		assertEquals(5, player.progressBar.getProgress() / 1000);
	}

	@Test
	public void stateButtonTogglesAndDragSeeks() throws Exception {
		MediaPlayer media = play();
		player.findViewById(R.id.btn_state).performClick();
		assertFalse(media.isPlaying());
		assertEquals("播放", text(R.id.btn_state));
		// A user drag to 100000 ms, halfway, seeks there and resumes the paused playback.
		shadowOf(player.progressBar).getOnSeekBarChangeListener()
				.onProgressChanged(player.progressBar, 100000, true);
		App.idle(Duration.ZERO);
		assertEquals(100000, media.getCurrentPosition());
		assertTrue(media.isPlaying());
		// Two more clicks pause and then resume, so the label is back to its playing text.
		player.findViewById(R.id.btn_state).performClick();
		player.findViewById(R.id.btn_state).performClick();
		assertTrue(media.isPlaying());
		assertEquals("暂停", text(R.id.btn_state));
	}

	@Test
	public void stepsMoveOnePercentClampedAndResume() throws Exception {
		MediaPlayer media = play();
		seek(media, 1000);
		media.pause();
		// A step is 1% of 200000 ms, which is 2000 ms: back from 1000 gives -1000, clamped to 0,
		// and the paused track resumes.
		click(R.id.btn_previous);
		assertEquals(0, media.getCurrentPosition());
		assertTrue(media.isPlaying());
		click(R.id.btn_next);
		assertEquals(2000, media.getCurrentPosition());
		seek(media, 199000);
		// From 199000 a step forward would reach 201000 and is clamped to the 200000 length.
		click(R.id.btn_next);
		assertEquals(200000, media.getCurrentPosition());
	}

	@Test
	public void returnButtonAndBackKeyReleaseAndClose() throws Exception {
		// Threads that are alive before play, so the Timer thread the player starts can be told
		// apart from them.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		play();
		Thread timer = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
		player.findViewById(R.id.btn_return).performClick();
		assertNull(player.playback.mediaPlayer);
		assertTrue(player.isFinishing());
		// After return releases the player, its Timer thread ends within the wait.
		timer.join(2000);
		assertFalse(timer.isAlive());

		play();
		// The back key releases and finishes the same way as the return button.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(player.playback.mediaPlayer);
		assertTrue(player.isFinishing());
	}

	@Test
	public void trackThatCannotLoadShowsErrorAndCloses() throws Exception {
		// No media info is registered for this track, so loading fails and the player shows an
		// error toast and finishes.
		player = Robolectric.buildActivity(PlayMusic.class, openTrack()).setup().get();
		App.waitFor(() -> player.isFinishing());
		assertEquals("播放错误!", ShadowToast.getTextOfLatestToast());
	}
}
