/*
 * A result type that nests its response as retdata, then systemconfig, then config. The innermost
 * level holds a config URL and a jp_version string, with an mtag beside config. Any level can be
 * null, so readers must check each getter in turn.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class CloudAcMultiLanguageBrandListInfo extends BaseResult{

	private CloudAcMultiLanguageBrandListRetData retdata;

	public CloudAcMultiLanguageBrandListRetData getRetdata() {
		return retdata;
	}

	public void setRetdata(CloudAcMultiLanguageBrandListRetData retdata) {
		this.retdata = retdata;
	}
	
	/**
	 * Static and Serializable, so it can be created and stored without an outer instance, unlike
	 * the two inner classes below.
	 */
	public static class CloudAcMultiLanguageBrandConfigInfo implements Serializable {
		private String configurl;
		private String jp_version;
		public String getConfigurl() {
			return configurl;
		}
		public void setConfigurl(String configurl) {
			this.configurl = configurl;
		}
		public String getJp_version() {
			return jp_version;
		}
		public void setJp_version(String jp_version) {
			this.jp_version = jp_version;
		}
		
	}
	
	/**
	 * A non-static inner class, so each instance refers to an enclosing
	 * CloudAcMultiLanguageBrandListInfo, and plain Java code needs an outer instance to create
	 * one.
	 */
	public class CloudAcMultiLanguageBrandListSystemConfigInfo  {
		private CloudAcMultiLanguageBrandConfigInfo config;
		private String mtag;
		
		public String getMtag() {
			return mtag;
		}

		public void setMtag(String mtag) {
			this.mtag = mtag;
		}

		public CloudAcMultiLanguageBrandConfigInfo getConfig() {
			return config;
		}

		public void setConfig(CloudAcMultiLanguageBrandConfigInfo config) {
			this.config = config;
		}
	}
	
	/**
	 * Also non-static, so the same need for an outer instance applies to it.
	 */
	public class CloudAcMultiLanguageBrandListRetData{
		private CloudAcMultiLanguageBrandListSystemConfigInfo systemconfig;

		public CloudAcMultiLanguageBrandListSystemConfigInfo getSystemconfig() {
			return systemconfig;
		}

		public void setSystemconfig(CloudAcMultiLanguageBrandListSystemConfigInfo systemconfig) {
			this.systemconfig = systemconfig;
		}
		
	}
}
