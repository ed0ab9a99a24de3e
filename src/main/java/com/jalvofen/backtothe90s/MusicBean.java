/*
 * Carries one song's chart rank, artist name, song name and adult flag as a bean whose
 * package-private fields can also be read and written directly by code in the same package.
 */
package com.jalvofen.backtothe90s;

/**
 * One song of a year's chart or of the playlist.
 */
public class MusicBean {

	int rank;
	String artistName;
	String songName;
	/**
	 * Neither constructor sets this, so it stays false until setAdult or a direct write changes
	 * it.
	 */
	boolean adult;

	public MusicBean(){
	}

	public MusicBean(int rank, String artistName, String songName){
		this.rank = rank;
		this.artistName = artistName;
		this.songName = songName;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public boolean isAdult() {
		return adult;
	}

	public void setAdult(boolean adult) {
		this.adult = adult;
	}

}
