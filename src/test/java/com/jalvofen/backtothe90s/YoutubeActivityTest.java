/*
 * Opens YoutubeActivity with artist and song extras and checks how it ends. A match in the video
 * feed served by StandInServer starts an ACTION_VIEW intent for a vnd.youtube URI with the video
 * id and finishes the activity. An unmatched song or an empty title shows the not-found message,
 * whose neutral button closes the activity. An empty title shows that message with no progress
 * dialog. With neither mobile nor Wi-Fi network info the activity shows a cannot-connect message
 * instead.
 */
package com.jalvofen.backtothe90s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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
public class YoutubeActivityTest {

	/**
	 * Both the unmatched and the empty-title tests expect exactly this text, including the
	 * newline.
	 */
	private static final String NOT_FOUND = "곡을 찾을수 없습니다.\n죄송합니다.";

	@BeforeClass
	public static void startServer() throws IOException {
		StandInServer.start();
	}

	@Test
	public void foundSongOpensItsVideoAndCloses() {
		YoutubeActivity youtube = open("김하늘", "비 오는 거리");
		// The feed is fetched off the main thread, and the closed progress dialog shows that its
		// answer has been handled.
		MusicSelectActivityTest.awaitProgressClosed();
		Intent video = shadowOf(youtube).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The same video id appears both in the URI and in the VIDEO_ID extra.
		assertEquals("vnd.youtube://Qm4Tz8RbN1c", video.getDataString());
		assertEquals("Qm4Tz8RbN1c", video.getStringExtra("VIDEO_ID"));
		assertTrue(youtube.isFinishing());
	}

	@Test
	public void unmatchedSongShowsNotFoundAndItsButtonCloses() {
		YoutubeActivity youtube = open("Neon Tape", "Midnight Radio");
		MusicSelectActivityTest.awaitProgressClosed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(NOT_FOUND, shadowOf(dialog).getMessage());
		assertFalse(youtube.isFinishing());
		// AlertDialog buttons deliver their click through a Handler message, so the main looper
		// must be idled before finishing can be seen.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(youtube.isFinishing());
	}

	@Test
	public void emptyTitleShowsNotFoundWithoutRequest() {
		open("김하늘", "");
		// The only dialog shown is the not-found alert, so no progress dialog appeared for this
		// empty title.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(NOT_FOUND, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void noNetworkShowsCannotConnect() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network info for mobile or Wi-Fi, the activity finds no connection as soon as it
		// opens.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		open("김하늘", "비 오는 거리");
		assertEquals("인터넷에 연결할 수 없습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	private static YoutubeActivity open(String artist, String song) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class)
				.putExtra("artist", artist).putExtra("song", song);
		return Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
	}
}
