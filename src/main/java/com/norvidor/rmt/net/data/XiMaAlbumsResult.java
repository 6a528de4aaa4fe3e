package com.norvidor.rmt.net.data;

import java.util.List;

public class XiMaAlbumsResult {

	private int ret;
	private int page;
	private int total_count;
	private List<XiMaAlbumInfo> albums;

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

	public List<XiMaAlbumInfo> getAlbums() {
		return albums;
	}

	public void setAlbums(List<XiMaAlbumInfo> albums) {
		this.albums = albums;
	}

	public static class XiMaAlbumInfo {

		private int id;
		private String title;
		private String tags;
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

		public String getTags() {
			return tags;
		}

		public void setTags(String tags) {
			this.tags = tags;
		}

		public String getCover_url_small() {
			return cover_url_small;
		}

		public void setCover_url_small(String cover_url_small) {
			this.cover_url_small = cover_url_small;
		}
	}
}
