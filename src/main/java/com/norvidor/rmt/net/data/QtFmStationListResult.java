package com.norvidor.rmt.net.data;

import java.util.List;

public class QtFmStationListResult {

	private int errorno;
	private int totalpage;
	private List<QtFmStationInfo> data;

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

	public List<QtFmStationInfo> getData() {
		return data;
	}

	public void setData(List<QtFmStationInfo> data) {
		this.data = data;
	}

	public static class QtFmStationInfo {

		private int id;
		private String name;
		private String pic;
		private String desc;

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

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
	}
}
