/*
 * Serializable pulse mode settings, an int state and mode, for setPulseMode and LightStateInfo.
 */
package com.norvidor.bllightmatesdataparse;

import java.io.Serializable;

public class PulseModeInfo implements Serializable{

	private static final long serialVersionUID = -5539113428805772905L;
	
	public int state;
	public int mode;
}
