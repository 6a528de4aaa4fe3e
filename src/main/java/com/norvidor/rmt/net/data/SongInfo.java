package com.norvidor.rmt.net.data;

public class SongInfo {

	private int song_id;
	private String song_name;
	private String singer;
	private String album_logo;
	private String artist_logo;

	public int getSong_id() {
		return song_id;
	}

	public String getSong_name() {
		return song_name;
	}

	public void setSong_name(String song_name) {
		this.song_name = song_name;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public String getAlbum_logo() {
		return album_logo;
	}

	public void setAlbum_logo(String album_logo) {
		this.album_logo = album_logo;
	}

	public String getArtist_logo() {
		return artist_logo;
	}

	public void setArtist_logo(String artist_logo) {
		this.artist_logo = artist_logo;
	}
}
