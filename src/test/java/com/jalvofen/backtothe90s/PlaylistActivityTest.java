/*
 * Fills the saved playlist through Utils and checks both the stored list and PlaylistActivity.
 * Songs read back newest first. Tapping a row sends its artist and song to YoutubeActivity and
 * moves that song to the top row. The store keeps at most the twenty newest saves, and a save with
 * an empty title takes a slot but is not returned when the list is read.
 */
package com.jalvofen.backtothe90s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {

	@Test
	public void listsSavedSongsNewestFirstAndTapPlaysAndMovesToTop() {
		Context context = RuntimeEnvironment.getApplication();
		// The songs are saved in the order A, B, C and are listed newest first, so C is row 0 and
		// A is row 2.
		Utils.getInstance().savePlayList(context, new MusicBean(1, "Artist A", "Song A"));
		Utils.getInstance().savePlayList(context, new MusicBean(2, "Artist B", "Song B"));
		Utils.getInstance().savePlayList(context, new MusicBean(3, "Artist C", "Song C"));

		PlaylistActivity playlist = Robolectric.setupActivity(PlaylistActivity.class);
		ListView list = playlist.findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		assertRow(list, 0, "Song C", "Artist C");
		assertRow(list, 2, "Song A", "Artist A");

		// Tapping row 2 plays Song A, and the same adapter then shows it at row 0.
		shadowOf(list).performItemClick(2);
		Intent play = shadowOf(playlist).getNextStartedActivity();
		assertEquals(YoutubeActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("Artist A", play.getStringExtra("artist"));
		assertEquals("Song A", play.getStringExtra("song"));
		assertRow(list, 0, "Song A", "Artist A");

		playlist.backBtn.performClick();
		assertTrue(playlist.isFinishing());
	}

	@Test
	public void playlistKeepsTheTwentyNewest() {
		Context context = RuntimeEnvironment.getApplication();
		// 21 saves are one past the limit, so the oldest one, Song 1, is dropped and Song 2
		// becomes the last at index 19.
		for (int i = 1; i <= 21; i++) {
			Utils.getInstance().savePlayList(context, new MusicBean(i, "Artist", "Song " + i));
		}
		List<MusicBean> saved = Utils.getInstance().getPlayList(context);
		assertEquals(20, saved.size());
		assertEquals("Song 21", saved.get(0).getSongName());
		assertEquals("Song 2", saved.get(19).getSongName());

		// A song with an empty title is saved but not listed; the songs after it still are.
		Utils.getInstance().savePlayList(context, new MusicBean(22, "Artist", ""));
		saved = Utils.getInstance().getPlayList(context);
		// The empty-titled save is the newest of the twenty kept but is not returned, so 19 come
		// back with Song 21 still first.
		assertEquals(19, saved.size());
		assertEquals("Song 21", saved.get(0).getSongName());
	}

	private static void assertRow(ListView list, int position, String song, String artist) {
		// A null convertView makes the adapter inflate a fresh row, so the check reads what the
		// adapter shows for that position now.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(song, ((TextView) row.findViewById(R.id.songView)).getText().toString());
		assertEquals(artist, ((TextView) row.findViewById(R.id.artistView)).getText().toString());
	}
}
