/*
 * Holds two identity strings with built-in defaults; the constructor overwrites uni with its
 * argument, while i_am keeps its default until setI_am.
 */
package com.norvidor.rmt.net.data;

public class XimaBaseParam {
	private String i_am = "examplevendor";
	private String uni = "ExampleVendor";

	public XimaBaseParam(String _uni) {
		setUni(_uni);
	}

	public String getI_am() {
		return i_am;
	}

	public void setI_am(String i_am) {
		this.i_am = i_am;
	}

	public String getUni() {
		return uni;
	}

	public void setUni(String uni) {
		this.uni = uni;
	}

}
