package com.norvidor.rmt.net.data;

import java.util.List;

public class ArtistInfoList {

	private List<ArtistInfo> artists;

	public List<ArtistInfo> getArtists() {
		return artists;
	}

	public void setArtists(List<ArtistInfo> artists) {
		this.artists = artists;
	}
}
