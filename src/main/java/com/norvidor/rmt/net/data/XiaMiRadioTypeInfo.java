package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class XiaMiRadioTypeInfo {

	private String name;
	/** An ArrayList: the radio fragment passes it on as a Parcelable ArrayList. */
	private List<XiaMiRadioInfo> radios = new ArrayList<XiaMiRadioInfo>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<XiaMiRadioInfo> getRadios() {
		return radios;
	}

	public void setRadios(List<XiaMiRadioInfo> radios) {
		this.radios = radios;
	}
}
