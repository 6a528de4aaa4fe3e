package com.norvidor.rmt.net.data;

public class XiMaAlbumsParam extends XimaBaseParam {

	private String tag;
	private Integer page;

	public XiMaAlbumsParam(String uni) {
		super(uni);
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}
}
