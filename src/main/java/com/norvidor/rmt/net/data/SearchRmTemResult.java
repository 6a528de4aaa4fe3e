package com.norvidor.rmt.net.data;

import java.util.List;

public class SearchRmTemResult extends HttpBaseResult {

	private List<CloudRmTempInfo> list;

	public List<CloudRmTempInfo> getList() {
		return list;
	}

	public void setList(List<CloudRmTempInfo> list) {
		this.list = list;
	}

	public static class CloudRmTempInfo {

		private String path;
		private String template;
		private String user;
		private String factory;
		private String type;
		private String model;
		private String num_download;

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public String getTemplate() {
			return template;
		}

		public void setTemplate(String template) {
			this.template = template;
		}

		public String getUser() {
			return user;
		}

		public void setUser(String user) {
			this.user = user;
		}

		public String getFactory() {
			return factory;
		}

		public void setFactory(String factory) {
			this.factory = factory;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getModel() {
			return model;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public String getNum_download() {
			return num_download;
		}

		public void setNum_download(String num_download) {
			this.num_download = num_download;
		}
	}
}
