package com.norvidor.rmt.net.data;

public class XiaMiCollectInfo {

	private int list_id;
	private String collect_name;
	private String logo;

	public int getList_id() {
		return list_id;
	}

	public void setList_id(int list_id) {
		this.list_id = list_id;
	}

	public String getCollect_name() {
		return collect_name;
	}

	public void setCollect_name(String collect_name) {
		this.collect_name = collect_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
