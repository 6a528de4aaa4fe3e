/*
 * Holds a reply as nested data objects that have only getters and setters. ADInfo carries retdata,
 * which holds systemconfig, which holds mtag and config. config holds per-language URLs, an ifopen
 * value, release and valid times, and an android block with a package name and per-language links.
 * The class extends BaseResult.
 */
package com.norvidor.rmt.net.data;

public class ADInfo  extends BaseResult {

	private AdRetData retdata ;
	
	public AdRetData getRetdata() {
		return retdata;
	}

	public void setRetdata(AdRetData retdata) {
		this.retdata = retdata;
	}

	/**
	 * Non-static inner class: creating one requires an enclosing ADInfo instance, unlike the
	 * static AdConfigInfo and AdAndroidInfo below.
	 */
	public class AdRetData {
		private AdSystemConfigInfo systemconfig ;

		public AdSystemConfigInfo getSystemconfig() {
			return systemconfig;
		}

		public void setSystemconfig(AdSystemConfigInfo systemconfig) {
			this.systemconfig = systemconfig;
		}

	}
	
	/**
	 * Also a non-static inner class, so it has the same need for an enclosing ADInfo instance.
	 */
	public class AdSystemConfigInfo {
		private String mtag ;
		private AdConfigInfo config ;
		
		public String getMtag() {
			return mtag;
		}
		public void setMtag(String mtag) {
			this.mtag = mtag;
		}
		public AdConfigInfo getConfig() {
			return config;
		}
		public void setConfig(AdConfigInfo config) {
			this.config = config;
		}
		
	}
	
	/**
	 * Static nested, so it can be created without an ADInfo; the four language URL fields are
	 * parallel, and this class does not choose one for the current locale.
	 */
	public static class AdConfigInfo {
		private String zh_url ;
		private String en_url ;
		private String zh_hant_url ;
		private String jp_url ;
		/**
		 * A plain int, so an unset value reads as 0.
		 */
		private int ifopen ;
		/**
		 * Both times are kept as raw strings; this class does not parse or compare them.
		 */
		private String release_time ;
		private String valid_time ;
		private AdAndroidInfo android ;
		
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
		public int getIfopen() {
			return ifopen;
		}
		public void setIfopen(int ifopen) {
			this.ifopen = ifopen;
		}
		public String getRelease_time() {
			return release_time;
		}
		public void setRelease_time(String release_time) {
			this.release_time = release_time;
		}
		public String getValid_time() {
			return valid_time;
		}
		public void setValid_time(String valid_time) {
			this.valid_time = valid_time;
		}
		public AdAndroidInfo getAndroid() {
			return android;
		}
		public void setAndroid(AdAndroidInfo android) {
			this.android = android;
		}
		
	}
	/**
	 * Static nested; its four link fields follow the same language split as the URL fields in
	 * AdConfigInfo.
	 */
	public static class AdAndroidInfo {
		private String package_name ;
		private String en_tolink ;
		private String zh_tolink ;
		private String jp_tolink ;
		private String zh_hant_tolink ;
		public String getPackage_name() {
			return package_name;
		}
		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}
		public String getEn_tolink() {
			return en_tolink;
		}
		public void setEn_tolink(String en_tolink) {
			this.en_tolink = en_tolink;
		}
		public String getZh_tolink() {
			return zh_tolink;
		}
		public void setZh_tolink(String zh_tolink) {
			this.zh_tolink = zh_tolink;
		}
		public String getJp_tolink() {
			return jp_tolink;
		}
		public void setJp_tolink(String jp_tolink) {
			this.jp_tolink = jp_tolink;
		}
		public String getZh_hant_tolink() {
			return zh_hant_tolink;
		}
		public void setZh_hant_tolink(String zh_hant_tolink) {
			this.zh_hant_tolink = zh_hant_tolink;
		}
		
	}
}
