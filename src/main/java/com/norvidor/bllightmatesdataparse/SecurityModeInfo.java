/*
 * Serializable security mode settings for setSecurityMode, with the StartTime and TimeSpan code
 * tables.
 */
package com.norvidor.bllightmatesdataparse;

import java.io.Serializable;

public class SecurityModeInfo implements Serializable{

	private static final long serialVersionUID = -8640641080094823516L;
	public int state;
	public int recycle;
	public int timeRang;
	public int startTime;
	
	/**
	 * Codes count hours from 17:00 and wrap past midnight, code = (hour - 17) mod 24, so Hour23 is
	 * 0x06, Hour0 is 0x07 and Hour5 is 0x0c.
	 */
	public class StartTime
	{
		public static final int Hour17 = 0x00;
		public static final int Hour18 = 0x01;
		public static final int Hour19 = 0x02;
		public static final int Hour20 = 0x03;
		public static final int Hour21 = 0x04;
		public static final int Hour22 = 0x05;
		public static final int Hour23 = 0x06;
		public static final int Hour0 = 0x07;
		public static final int Hour1 = 0x08;
		public static final int Hour2 = 0x09;
		public static final int Hour3 = 0x0a;
		public static final int Hour4 = 0x0b;
		public static final int Hour5 = 0x0c;
	}
	
	/**
	 * Each code is its Span number minus one, so Span4 is 0x03.
	 */
	public class TimeSpan
	{
		public static final int Span1 = 0x00;
		public static final int Span2 = 0x01;
		public static final int Span3 = 0x02;
		public static final int Span4 = 0x03;
	}
}
