package com.norvidor.rmt.net.data;

public class M1PlaySourceParam extends M1BaseCommandParam {

	private Object value;
	private int src;

	public M1PlaySourceParam() {
		setCommand("play-source");
	}

	/** Plays a source given by its index. */
	public void setValue(int value) {
		this.value = value;
	}

	/** Plays a source given by its source string or URL. */
	public void setValue(String value) {
		this.value = value;
	}

	/** Plays one track of the source at index src. */
	public void setMusic(int src, int music) {
		setCommand("play-music");
		this.src = src;
		this.value = music;
	}

	public Object getValue() {
		return value;
	}

	public int getSrc() {
		return src;
	}
}
