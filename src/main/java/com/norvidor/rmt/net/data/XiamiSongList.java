package com.norvidor.rmt.net.data;

import java.util.List;

public class XiamiSongList {

	private List<SongInfo> songs;

	public List<SongInfo> getSongs() {
		return songs;
	}

	public void setSongs(List<SongInfo> songs) {
		this.songs = songs;
	}
}
