/*
 * Two-level wrapper: the result holds a user_get_response object whose data field holds an
 * ArtistInfoList, so callers reach the list through getUser_get_response().getData().
 */
package com.norvidor.rmt.net.data;

public class SearchArtistInfoResult {
	private XiaMiCollectResponse user_get_response;
	
	

	public XiaMiCollectResponse getUser_get_response() {
		return user_get_response;
	}

	public void setUser_get_response(XiaMiCollectResponse user_get_response) {
		this.user_get_response = user_get_response;
	}



	/**
	 * Non-static inner class, so constructing one directly needs an enclosing
	 * SearchArtistInfoResult instance.
	 */
	public class XiaMiCollectResponse{
		private ArtistInfoList data;

		public ArtistInfoList getData() {
			return data;
		}

		public void setData(ArtistInfoList data) {
			this.data = data;
		}
		
	}
}
