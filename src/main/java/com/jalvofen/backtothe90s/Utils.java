/*
 * Provides one shared helper instance that performs a blocking HTTP GET and keeps values and a
 * playlist of at most 20 songs in the app's private shared preferences. The playlist is stored as
 * numbered key pairs, with slot 1 the most recent; savePlayList writes the slots and getPlayList
 * reads them back in slot order.
 */
package com.jalvofen.backtothe90s;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Utils {
	private static Utils utils = new Utils();
	private Utils() {}
	
	public static Utils getInstance() {
		return utils;
	}
	
	/**
	 *  동기식 HTTP GET 요청을 보내고 응답 본문을 UTF-8 문자열로 반환한다.
	 * 
	 * @param apiUrl
	 * @return String httpResponse
	 * @throws Exception
	 */
	public String httpDoGet(String apiUrl) throws Exception {
		HttpGet method = new HttpGet(apiUrl);
		DefaultHttpClient client = new DefaultHttpClient();
		method.setHeader("Connection", "Keep-Alive");

		// Blocks the calling thread until the response arrives, so callers such as YoutubeActivity
		// run it on a background thread.
		HttpResponse response = client.execute(method);
		int resCode = response.getStatusLine().getStatusCode();
		// Any status other than 200 is reported as a bare Exception with no message.
		if (resCode != 200) {
			throw new Exception();
		}
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
	
	public void putPrefInt(Context context, String key, int value) {
		SharedPreferences pref = context.getSharedPreferences("com.jalvofen.backtothe90s", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public int getPrefInt(Context context, String key, int defVal) {
		SharedPreferences pref = context.getSharedPreferences("com.jalvofen.backtothe90s", Context.MODE_PRIVATE);
		return pref.getInt(key, defVal);
	}
	
	public void savePlayList(Context context, MusicBean musicBean) {
		SharedPreferences pref = context.getSharedPreferences("com.jalvofen.backtothe90s", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		// Each value is read from the stored preferences, not from the pending edits, so slot i
		// moves to slot i+1 for i from 19 down to 1. The old slot 20 is dropped, and a song saved
		// twice appears twice.
		for (int i=19; i>0; i--) {
			editor.putString("playlistSongName"+(i+1), pref.getString("playlistSongName"+i,null));
			editor.putString("playlistArtistName"+(i+1), pref.getString("playlistArtistName"+i,null));
		}
		
		editor.putString("playlistSongName1", musicBean.getSongName());
		editor.putString("playlistArtistName1", musicBean.getArtistName());
		
		editor.commit();
	}
	
	public List<MusicBean> getPlayList(Context context) {
		List<MusicBean> playList = new ArrayList<MusicBean>();
		
		SharedPreferences pref = context.getSharedPreferences("com.jalvofen.backtothe90s", Context.MODE_PRIVATE);
		
		for (int i=1; i<=20; i++) {
			String artistName = pref.getString("playlistArtistName"+i,null);
			String songName = pref.getString("playlistSongName"+i,null);
			
			// Slots with a null or empty song name are skipped, so the list can hold fewer than 20
			// items; each MusicBean receives its slot number i.
			if (songName != null && !"".equals(songName)) {
				MusicBean musicBean = new MusicBean(i, artistName, songName);
				playList.add(musicBean);
			}
		}
		return playList;
	}	
}
