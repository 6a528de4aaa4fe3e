package com.norvidor.rmt.net.data;

import java.util.List;

public class M1QueryMusicListResult {

	private int total;
	private int page;
	private List<MusicInfo> map;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public List<MusicInfo> getMap() {
		return map;
	}

	public void setMap(List<MusicInfo> map) {
		this.map = map;
	}

	public static class MusicInfo {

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
