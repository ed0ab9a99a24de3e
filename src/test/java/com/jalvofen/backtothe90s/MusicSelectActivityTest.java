/*
 * Opens MusicSelectActivity for a year against StandInServer and checks the loaded chart and its
 * buttons. openChart returns only after the request's answer has closed the progress dialog, so
 * each check sees the finished list. Play saves an ordinary song to the playlist and opens
 * YoutubeActivity, while an adult or otherwise refused song shows a notice and saves or starts
 * nothing. With a missing or empty chart the screen stays open, and drag and play start nothing.
 */
package com.jalvofen.backtothe90s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MusicSelectActivityTest {

	/**
	 * start returns early once the server is running, so this class and YoutubeActivityTest can
	 * both call it in one JVM without binding port 80 twice.
	 */
	@BeforeClass
	public static void startServer() throws IOException {
		StandInServer.start();
	}

	@Test
	public void chartArrivesInRankOrderAndShowsItsFirstSong() {
		MusicSelectActivity chart = openChart(2012);
		// The 2012 chart holds two songs that come back sorted by rank, and the selector starts on
		// index 0, rank 1.
		assertEquals(2, chart.musicList.size());
		assertEquals(1, chart.musicList.get(0).getRank());
		assertEquals(2, chart.musicList.get(1).getRank());
		assertEquals("문도현", chart.musicSelector.music.getArtistName());
		assertEquals("첫눈 오는 날", chart.musicSelector.music.getSongName());
	}

	@Test
	public void dragMovesThroughTheListWithinItsEnds() {
		MusicSelectActivity chart = openChart(1990);
		// 50 px upward moves one song forward, from rank 1 to 2. The 2500 px drags clamp to the
		// first song, rank 1, and then to the last song of the 1990 chart, rank 4.
		MainActivityTest.drag(chart, 300, 250);
		assertEquals(2, chart.musicSelector.music.getRank());
		MainActivityTest.drag(chart, 0, 2500);
		assertEquals(1, chart.musicSelector.music.getRank());
		MainActivityTest.drag(chart, 2500, 0);
		assertEquals(4, chart.musicSelector.music.getRank());
	}

	@Test
	public void playSavesAnOrdinarySongAndOpensItsVideo() {
		MusicSelectActivity chart = openChart(1990);
		chart.playBtn.performClick();
		assertEquals("푸른 여름밤", Utils.getInstance().getPlayList(chart).get(0).getSongName());
		Intent play = shadowOf(chart).getNextStartedActivity();
		assertEquals(YoutubeActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("한빛소년단", play.getStringExtra("artist"));
		assertEquals("푸른 여름밤", play.getStringExtra("song"));
	}

	@Test
	public void adultSongAndBlockedPairShowNoticeAndSaveNothing() {
		MusicSelectActivity chart = openChart(1990);
		// 100 px upward is two steps from rank 1, landing on rank 3, which is flagged adult.
		MainActivityTest.drag(chart, 300, 200);
		assertTrue(chart.musicSelector.music.isAdult());
		chart.playBtn.performClick();
		assertEquals("이용불가", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		// The second refusal shows a dialog with the same title, so the recorded dialog is cleared
		// first and the check can only see the new one.
		ShadowAlertDialog.reset();
		chart = openChart(2012);
		MainActivityTest.drag(chart, 300, 250);
		assertEquals("피어나", chart.musicSelector.music.getSongName());
		chart.playBtn.performClick();
		assertEquals("이용불가", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(Utils.getInstance().getPlayList(chart).isEmpty());
		assertEquals(null, shadowOf(chart).getNextStartedActivity());
	}

	@Test
	public void missingOrEmptyChartClosesTheProgressDialogAndIgnoresDragAndPlay() {
		// For each year the list ends empty while the activity stays open. The next started
		// activity being PlaylistActivity shows that the drag and play before it started nothing.
		for (int year : new int[] {1970, 1971}) {
			MusicSelectActivity chart = openChart(year);
			assertTrue(chart.musicList.isEmpty());
			assertFalse(chart.isFinishing());
			MainActivityTest.drag(chart, 300, 200);
			chart.playBtn.performClick();

			chart.playlistBtn.performClick();
			assertEquals(PlaylistActivity.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
			chart.backBtn.performClick();
			assertTrue(chart.isFinishing());
		}
	}

	private static MusicSelectActivity openChart(int year) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicSelectActivity.class).putExtra("year", year);
		// setup runs create, start and resume, which sends the chart request off the main thread,
		// so the list is only filled once awaitProgressClosed returns.
		MusicSelectActivity chart = Robolectric.buildActivity(MusicSelectActivity.class, intent).setup().get();
		awaitProgressClosed();
		return chart;
	}

	/** Waits for the request's thread to close the progress dialog through the main looper. */
	static void awaitProgressClosed() {
		// Takes the most recently shown ProgressDialog. At least one must have been shown;
		// otherwise progress stays null and the loop's isShowing call fails.
		Dialog progress = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				progress = dialog;
			}
		}
		// The answer reaches the dialog only through messages queued on the paused main looper.
		// The loop therefore idles the looper and sleeps 10 ms until the dialog closes or 30 s
		// pass.
		long end = System.currentTimeMillis() + 30000;
		while (progress.isShowing() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertFalse("progress dialog still showing", progress.isShowing());
	}
}
