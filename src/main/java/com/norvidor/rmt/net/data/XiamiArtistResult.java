/*
 * Wrapper whose user_get_response carries a XiamiSongList as data, the same inner shape
 * SearchSongResult uses.
 */
package com.norvidor.rmt.net.data;

public class XiamiArtistResult {

	private XiaMiCollectResponse user_get_response;

	public XiaMiCollectResponse getUser_get_response() {
		return user_get_response;
	}

	public void setUser_get_response(XiaMiCollectResponse user_get_response) {
		this.user_get_response = user_get_response;
	}

	/**
	 * Non-static inner class; data remains null until setData is called.
	 */
	public class XiaMiCollectResponse {
		private XiamiSongList data;

		public XiamiSongList getData() {
			return data;
		}

		public void setData(XiamiSongList data) {
			this.data = data;
		}

	}
}
