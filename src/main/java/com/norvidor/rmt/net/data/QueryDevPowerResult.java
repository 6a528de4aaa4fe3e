package com.norvidor.rmt.net.data;

import com.alibaba.fastjson.JSONObject;
import java.util.List;

public class QueryDevPowerResult {

	private int status;
	private List<DevPowrInfo> table;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<DevPowrInfo> getTable() {
		return table;
	}

	public void setTable(List<DevPowrInfo> table) {
		this.table = table;
	}

	public static class DevPowrInfo {

		private String did;
		private List<JSONObject> values;

		public String getDid() {
			return did;
		}

		public void setDid(String did) {
			this.did = did;
		}

		public List<JSONObject> getValues() {
			return values;
		}

		public void setValues(List<JSONObject> values) {
			this.values = values;
		}
	}
}
