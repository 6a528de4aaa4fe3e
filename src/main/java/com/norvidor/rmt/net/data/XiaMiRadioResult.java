/*
 * Wraps a RadioResponse whose data is a list of XiaMiRadioTypeInfo, giving
 * result.getUser_get_response().getData() as the path to the entries.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class XiaMiRadioResult {

	private RadioResponse user_get_response;

	public RadioResponse getUser_get_response() {
		return user_get_response;
	}

	public void setUser_get_response(RadioResponse user_get_response) {
		this.user_get_response = user_get_response;
	}

	public class RadioResponse {
		/**
		 * Starts as an empty ArrayList, so a fresh response iterates as empty; setData can still
		 * replace it, even with null.
		 */
		private List<XiaMiRadioTypeInfo> data = new ArrayList<XiaMiRadioTypeInfo>();

		public List<XiaMiRadioTypeInfo> getData() {
			return data;
		}

		public void setData(List<XiaMiRadioTypeInfo> data) {
			this.data = data;
		}

	}

}
