/*
 * Serializable lamp state returned by queryState: ints for light levels, RGB components and toggle
 * and mode states, and one info object per custom mode, null unless the native side sets it.
 */
package com.norvidor.bllightmatesdataparse;

import java.io.Serializable;

public class LightStateInfo implements Serializable{

	private static final long serialVersionUID = 8505739952517756971L;
	
	public int mainLight;
	public int colorLight;
	public int colorR;
	public int colorG;
	public int colorB;
	public int mainTem;
	public int mainState;
	public int colorState;
	public int tinyState;
	public int readModeState;
	public int softModeState;
	public int lifeModeState;
	public int cinemaModeState;
	public PulseModeInfo pulseModeInfo;
	public DelayModeInfo delayModeInfo;
	public SecurityModeInfo securityModeInfo;
	public HelpsleepModeInfo helpsleepModeInfo;
}
