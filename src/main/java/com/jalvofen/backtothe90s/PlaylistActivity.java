/*
 * Shows the saved playlist in a list; tapping a row opens YoutubeActivity with that row's artist
 * and song. It then records the tapped item as the newest playlist entry through Utils and reloads
 * the list so the adapter shows the new order. The back button closes the screen.
 */
package com.jalvofen.backtothe90s;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

public class PlaylistActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener{
	ListView playListView;
	MelonListCustomAdapter melonListAdapter;
	List<MusicBean> musicList;
	int displayWidth;
	ImageView backBtn;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist);
		Display display = getWindowManager().getDefaultDisplay();  
 	    displayWidth = display.getWidth();   
 	    
 	    // Loads up to 20 stored entries, newest first; on a first launch nothing is stored and the
 	    // list is empty.
 	    musicList = Utils.getInstance().getPlayList(this);
		
		playListView = findViewById(R.id.listView1);
		melonListAdapter = new MelonListCustomAdapter(this, R.layout.melonlist, musicList);
		playListView.setAdapter(melonListAdapter);
		playListView.setOnItemClickListener(this);
		
		backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//유튜브 액티비티로 이동
		Intent intent = new Intent(this, YoutubeActivity.class);
		// The position indexes musicList, so musicList has to stay the same list the adapter is
		// showing, which is why the reloaded list is handed to the adapter below.
		intent.putExtra("artist", musicList.get(position).getArtistName());
		intent.putExtra("song", musicList.get(position).getSongName());
		startActivity(intent);
		
		Log.d("playlist1",""+melonListAdapter.getCount());
		//클릭시 해당 아이템을 재생목록에 저장한 후 현재 리스트를 다시 불러온다
		Utils.getInstance().savePlayList(this, musicList.get(position));
		
		// Re-reading builds a new list object, so the adapter is given it through setMusicList
		// before being notified of the change.
		musicList = Utils.getInstance().getPlayList(this);
		Log.d("playlist2",""+melonListAdapter.getCount());
		
		melonListAdapter.setMusicList(musicList);
		melonListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		}
	}
}
