/*
 * Wraps a XiaMiRankResponse whose data is a list of XiaMiRankTypeInfo, so the entries sit two
 * getters below the result.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class XiaMiRankResult {

	private XiaMiRankResponse user_get_response;

	public XiaMiRankResponse getUser_get_response() {
		return user_get_response;
	}

	public void setUser_get_response(XiaMiRankResponse user_get_response) {
		this.user_get_response = user_get_response;
	}

	public class XiaMiRankResponse {
		/**
		 * An empty list by default, so a new response reports no entries instead of null; setData
		 * swaps in another list reference.
		 */
		private List<XiaMiRankTypeInfo> data = new ArrayList<XiaMiRankTypeInfo>();

		public List<XiaMiRankTypeInfo> getData() {
			return data;
		}

		public void setData(List<XiaMiRankTypeInfo> data) {
			this.data = data;
		}

	}

}
