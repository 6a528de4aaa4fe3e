/*
 * Codes for a table air device; power OFF is 2, not 0, while the enable flag uses 0 and 1.
 */
package com.norvidor.rmt.data;

public class TableAirConstant {
	
	public static class ONOFF {
		public static final int ON = 1;

		public static final int OFF = 2;
	}

	public static class WIND {
		public static final int LOW = 1;

		public static final int MID = 2;

		public static final int HIGH = 3;

	}

	public static final int UNABLE = 0;

	public static final int ENABLE = 1;

	
}
