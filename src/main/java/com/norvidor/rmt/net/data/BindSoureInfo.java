package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class BindSoureInfo implements Serializable {

	private String source;
	private String name;
	private String url;
	private int pbType;

	private static final long serialVersionUID = 1L;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPbType() {
		return pbType;
	}

	public void setPbType(int pbType) {
		this.pbType = pbType;
	}
}
