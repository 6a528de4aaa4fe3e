package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class FirmwareVersionResult {



	public static class VersionInfo implements Serializable {

		private String version;
		private Changelog changelog;
		private String date;
		private String url;

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public Changelog getChangelog() {
			return changelog;
		}

		public void setChangelog(Changelog changelog) {
			this.changelog = changelog;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/** A version's change notes, in Chinese and English. */
	public static class Changelog implements Serializable {

		private String cn;
		private String en;

		public String getCn() {
			return cn;
		}

		public void setCn(String cn) {
			this.cn = cn;
		}

		public String getEn() {
			return en;
		}

		public void setEn(String en) {
			this.en = en;
		}
	}
}
