package com.norvidor.rmt.net.data;

import java.io.Serializable;
import java.util.List;

public class S1CommandSceneInfo implements Serializable {

	private int id;
	private String name;
	private int order;
	private List<S1CommandDevicelInfo> content;

	private static final long serialVersionUID = 1L;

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

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public List<S1CommandDevicelInfo> getContent() {
		return content;
	}

	public void setContent(List<S1CommandDevicelInfo> content) {
		this.content = content;
	}
}
