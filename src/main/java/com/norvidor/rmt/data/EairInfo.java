/*
 * Int codes for device modes, enable flags, on/off, air levels and wind steps. It also holds two
 * filter time values whose units are not stated here. Each WIND_ step has a matching WIND_RESULT_
 * value that is a power of two.
 */
package com.norvidor.rmt.data;

public class EairInfo {
	public final static int		MODE_AWAIT	            = 0x00;

    public final static int		MODE_MAKE_WATER	        = 0x01;

    public final static int		MODE_WASH	            = 0x02;

    public final static int	    FILTER_WARN_TIME        = 56;

    /**
     * 00 and 01 are octal literals, but their values are simply 0 and 1.
     */
    public final static int		UN_ENABLE	            = 00;

    public final static int		ENABLE			        = 01;

    public final static int	    FILTER_ALL_TIME	        = 1440;

    public static final int     OPEN                    = 0x01;

    /**
     * CLOSE is 2 here, whereas DehumidifierConstant uses 0 for CLOSE.
     */
    public static final int     CLOSE                   = 0x02;


    public static final int    		AIR_STANDBY         = 0x00;

    public static final int    		AIR_BEST         	= 0x01;

    public static final int    		AIR_GOOD         	= 0x02;

    public static final int    		AIR_NORMAL         	= 0x03;

    public static final int    		AIR_BAD         	= 0x04;


    public static final int    		WIND_1         	    = 0x01;

    public static final int    		WIND_2         		= 0x02;

    /**
     * WIND_RESULT_n is 1 shifted left by n - 1, so WIND_3 (3) pairs with WIND_RESULT_3 (4) and
     * WIND_4 pairs with 8.
     */
    public static final int    		WIND_RESULT_1       = 0x01;

    public static final int    		WIND_3         	    = 0x03;

    public static final int    		WIND_RESULT_2       = 0x02;

    public static final int    		WIND_RESULT_3       = 0x04;

    public static final int    		WIND_4         		= 0x04;

    public static final int    		WIND_RESULT_4       = 0x08;

}
