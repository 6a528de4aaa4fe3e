/*
 * Bean holding a voice-control switch and a grammar id through getters and setters; until set,
 * they default to false and null.
 */
package com.norvidor.rmt.data;

public class VoiceSetInfo {

	private boolean openControl;

	private String grammarId;

	public boolean isOpenControl() {
		return openControl;
	}

	public void setOpenControl(boolean openControl) {
		this.openControl = openControl;
	}

	public String getGrammarId() {
		return grammarId;
	}

	public void setGrammarId(String grammarId) {
		this.grammarId = grammarId;
	}

}
