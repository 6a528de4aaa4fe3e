package com.norvidor.rmt.net.data;

public class M1SetVoiceParam extends M1BaseCommandParam {

	private int value;

	/** Sets the volume unless another setting's command is given (sleepMode, TFShare, ...). */
	public M1SetVoiceParam() {
		setCommand("vol");
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
