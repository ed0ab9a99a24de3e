/*
 * Binds a list of MusicBean entries to rows showing song name and artist. getCount and getView
 * both read the adapter's own musicList field, so after setMusicList they follow the new list
 * rather than the one given to the ArrayAdapter constructor.
 */
package com.jalvofen.backtothe90s;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class MelonListCustomAdapter extends ArrayAdapter<MusicBean>{

	List<MusicBean> musicList;
	LayoutInflater inflater;
	
	public MelonListCustomAdapter(Context _context, int resourceId,
			List<MusicBean> _musicList) {
		super(_context, resourceId, _musicList);

		inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		musicList = _musicList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.melonlist, parent, false);
		TextView songView = view.findViewById(R.id.songView);
		// position indexes musicList directly, so it must be below getCount().
		songView.setText(musicList.get(position).getSongName());
		TextView artistView = view.findViewById(R.id.artistView);
		artistView.setText(musicList.get(position).getArtistName());
		
		return view;
	}
	
	public void setMusicList(List<MusicBean> _musicList){
		musicList = _musicList;
	}

	@Override
	public int getCount() {
		return musicList.size();
	}
	
	

}
