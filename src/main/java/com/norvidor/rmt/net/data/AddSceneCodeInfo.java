package com.norvidor.rmt.net.data;

public class AddSceneCodeInfo {

	private int index;
	private int subindex;
	private int dataType;
	private byte[] data;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getSubindex() {
		return subindex;
	}

	public void setSubindex(int subindex) {
		this.subindex = subindex;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
