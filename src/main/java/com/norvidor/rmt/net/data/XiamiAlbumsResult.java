/*
 * Wrapper whose user_get_response carries a XiamiAlbumListInfo as data, so albums are read via
 * getUser_get_response().getData().getAlbums().
 */
package com.norvidor.rmt.net.data;

public class XiamiAlbumsResult {

	private XiaMiCollectResponse user_get_response;

	public XiaMiCollectResponse getUser_get_response() {
		return user_get_response;
	}

	public void setUser_get_response(XiaMiCollectResponse user_get_response) {
		this.user_get_response = user_get_response;
	}

	/**
	 * Inner and non-static, bound to an outer XiamiAlbumsResult; data is null until set.
	 */
	public class XiaMiCollectResponse {
		private XiamiAlbumListInfo data;

		public XiamiAlbumListInfo getData() {
			return data;
		}

		public void setData(XiamiAlbumListInfo data) {
			this.data = data;
		}

	}
}
