package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class IFTTTCount implements Serializable {

	private int count;
	private int[] index;

	private static final long serialVersionUID = 1L;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int[] getIndex() {
		return index;
	}

	public void setIndex(int[] index) {
		this.index = index;
	}
}
