/*
 * Integer codes for device status, running from INIT at 0 to OFF_LINE at 3.
 */
package com.norvidor.econtrol.lib.data;

public class BLDevStatusConstant {
    public final static int INIT = 0;
    public final static int LAN = 1;
    public final static int ON_LINE = 2;
    public final static int OFF_LINE = 3;
}
