/*
 * Response extending BaseResult whose payload nests three levels deep. retdata holds systemconfig;
 * systemconfig holds an mtag string and config; config holds four language-specific URLs and a
 * version. Every level starts null, so readers must check each getter on the way down.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class MacWhiteListInfo extends BaseResult{
	private MacWhiteListRetData retdata;

	public MacWhiteListRetData getRetdata() {
		return retdata;
	}

	public void setRetdata(MacWhiteListRetData retdata) {
		this.retdata = retdata;
	}
	
	/**
	 * Non-static inner class, so creating one needs an enclosing MacWhiteListInfo instance, as in
	 * outer.new MacWhiteListRetData().
	 */
	public class MacWhiteListRetData{
		private MacWhiteListSystemConfigInfo systemconfig;

		public MacWhiteListSystemConfigInfo getSystemconfig() {
			return systemconfig;
		}

		public void setSystemconfig(MacWhiteListSystemConfigInfo systemconfig) {
			this.systemconfig = systemconfig;
		}
		
	}
	
	/**
	 * Also non-static, and tied to an enclosing MacWhiteListInfo instance in the same way.
	 */
	public class MacWhiteListSystemConfigInfo{
		private String mtag;
		private MacWhiteListConfigInfo config;
		
		public String getMtag() {
			return mtag;
		}
		public void setMtag(String mtag) {
			this.mtag = mtag;
		}

		public MacWhiteListConfigInfo getConfig() {
			return config;
		}

		public void setConfig(MacWhiteListConfigInfo config) {
			this.config = config;
		}
		
		
		
	}
	
	/**
	 * Static and Serializable, unlike the two classes above, so it can be created and serialized
	 * on its own without an outer instance.
	 */
	public static class MacWhiteListConfigInfo implements Serializable{

		private String zh_url;

		private String en_url;

		private String zh_hant_url;

		private String jp_url;
		
		private String version;

		public String getZh_url() {
			return zh_url;
		}

		public void setZh_url(String zh_url) {
			this.zh_url = zh_url;
		}

		public String getEn_url() {
			return en_url;
		}

		public void setEn_url(String en_url) {
			this.en_url = en_url;
		}

		public String getZh_hant_url() {
			return zh_hant_url;
		}

		public void setZh_hant_url(String zh_hant_url) {
			this.zh_hant_url = zh_hant_url;
		}

		public String getJp_url() {
			return jp_url;
		}

		public void setJp_url(String jp_url) {
			this.jp_url = jp_url;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}
		
	}
}
