/*
 * Holds a list of XiamiAlbumsInfo entries, starting as an empty ArrayList rather than null until
 * setAlbums replaces it.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class XiamiAlbumListInfo {

	private List<XiamiAlbumsInfo> albums = new ArrayList<XiamiAlbumsInfo>();

	public List<XiamiAlbumsInfo> getAlbums() {
		return albums;
	}

	public void setAlbums(List<XiamiAlbumsInfo> albums) {
		this.albums = albums;
	}

}
