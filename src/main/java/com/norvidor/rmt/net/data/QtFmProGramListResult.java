package com.norvidor.rmt.net.data;

import java.util.List;

public class QtFmProGramListResult {

	private int errorno;
	private int totalpage;
	private List<QtFmProgramInfo> data;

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

	public List<QtFmProgramInfo> getData() {
		return data;
	}

	public void setData(List<QtFmProgramInfo> data) {
		this.data = data;
	}

	public static class QtFmProgramInfo {

		private int id;
		private String name;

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
	}
}
