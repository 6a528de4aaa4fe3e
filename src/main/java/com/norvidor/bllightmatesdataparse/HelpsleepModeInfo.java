/*
 * Serializable Helpsleep mode settings, three ints, for setHelpsleepMode; TimeSpan names four
 * codes, 0x00 to 0x03, ten minutes apart by name.
 */
package com.norvidor.bllightmatesdataparse;

import java.io.Serializable;

public class HelpsleepModeInfo implements Serializable{

	private static final long serialVersionUID = -8100292144507938243L;
	public int state;
	public int sleepTime;
	public int willOpenTinyLight;
	
	public class TimeSpan
	{
		public static final int Min10 = 0x00;
		public static final int Min20 = 0x01;
		public static final int Min30 = 0x02;
		public static final int Min40 = 0x03;
	}
}
