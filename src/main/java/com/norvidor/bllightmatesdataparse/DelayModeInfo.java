/*
 * Serializable delay mode settings, the state and sleepTime ints, for setDelayMode; TimeSpan names
 * five codes, 0x00 to 0x04.
 */
package com.norvidor.bllightmatesdataparse;

import java.io.Serializable;

public class DelayModeInfo implements Serializable{

	private static final long serialVersionUID = -4155823415127862875L;
	public int state;
	public int sleepTime;
	
	public class TimeSpan
	{
		public static final int Min5 = 0x00;
		public static final int Min10 = 0x01;
		public static final int Min20 = 0x02;
		public static final int Min30 = 0x03;
		public static final int Min60 = 0x04;
	}
}
