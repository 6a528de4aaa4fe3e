package com.norvidor.rmt.net.data;

import java.io.Serializable;
import java.util.List;

public class QtFmChannelListResult {

	private int errorno;
	private int totalpage;
	private List<QtFmChannelInfo> data;

	public int getErrorno() {
		return errorno;
	}

	public void setErrorno(int errorno) {
		this.errorno = errorno;
	}

	public int getTotalpage() {
		return totalpage;
	}

	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}

	public List<QtFmChannelInfo> getData() {
		return data;
	}

	public void setData(List<QtFmChannelInfo> data) {
		this.data = data;
	}

	public static class QtFmChannelInfo implements Serializable {

		private int id;
		private String name;
		private String cover;
		private String displayname;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public String getDisplayname() {
			return displayname;
		}

		public void setDisplayname(String displayname) {
			this.displayname = displayname;
		}
	}
}
