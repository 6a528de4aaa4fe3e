package com.norvidor.rmt.net.data;

import java.util.List;

public class GetAppDataBackupResult extends HttpBaseResult {

	private List<BackUpInfo> list;

	public List<BackUpInfo> getList() {
		return list;
	}

	public void setList(List<BackUpInfo> list) {
		this.list = list;
	}

	public static class BackUpInfo {

		private String pathname;
		private String size;
		private Account3partBindInfo bindInfo;

		public String getPathname() {
			return pathname;
		}

		public void setPathname(String pathname) {
			this.pathname = pathname;
		}

		public String getSize() {
			return size;
		}

		public void setSize(String size) {
			this.size = size;
		}

		public Account3partBindInfo getBindInfo() {
			return bindInfo;
		}

		public void setBindInfo(Account3partBindInfo bindInfo) {
			this.bindInfo = bindInfo;
		}
	}
}
