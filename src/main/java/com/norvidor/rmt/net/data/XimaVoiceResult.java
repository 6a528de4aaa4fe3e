package com.norvidor.rmt.net.data;

import java.util.List;

public class XimaVoiceResult {

	private int ret;
	private int page;
	private int total_count;
	private List<TrackInfo> tracks;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public List<TrackInfo> getTracks() {
		return tracks;
	}

	public void setTracks(List<TrackInfo> tracks) {
		this.tracks = tracks;
	}

	public static class TrackInfo {

		private int id;
		private String title;
		private String cover_url_small;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getCover_url_small() {
			return cover_url_small;
		}

		public void setCover_url_small(String cover_url_small) {
			this.cover_url_small = cover_url_small;
		}
	}
}
