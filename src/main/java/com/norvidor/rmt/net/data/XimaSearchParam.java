package com.norvidor.rmt.net.data;

public class XimaSearchParam extends XimaBaseParam {

	private String q;
	private Integer page;

	public XimaSearchParam(String uni) {
		super(uni);
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}
}
