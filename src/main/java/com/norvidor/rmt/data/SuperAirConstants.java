/*
 * Codes for an air appliance. Power uses 0 for ON and 1 for OFF, and the wind levels continue from
 * 2 to 8, so no power code equals a wind code.
 */
package com.norvidor.rmt.data;

public class SuperAirConstants {

	public static class power {

		public static final int ON = 0;

		public static final int OFF = 1;
	}

	public static class wind {

		public static final int AUTO = 2;

		public static final int LEVEL_1 = 3;

		public static final int LEVEL_2 = 4;

		public static final int LEVEL_3 = 5;

		public static final int LEVEL_4 = 6;

		public static final int LEVEL_5 = 7;

		public static final int LEVEL_6 = 8;

	}
}
