/*
 * Power flag values for a smart light and six ascending brightness steps, 10 to 100.
 */
package com.norvidor.rmt.data;

public class SmartLightConstant {
	
	public static final int POWER_ON = 1;
	
	public static final int POWER_OFF = 0;
	
	public static final int[] BRIGHTS = new int[] { 10, 20, 40, 60, 80, 100 };
	
}
