package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class RmCurtainBrandInfo implements Serializable {

	private int brandid;
	private String brand;
	private String pinyin;

	public int getBrandid() {
		return brandid;
	}

	public void setBrandid(int brandid) {
		this.brandid = brandid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
}
