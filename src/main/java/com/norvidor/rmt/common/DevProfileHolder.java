/*
 * Shares one device profile result through a public static field.
 */
package com.norvidor.rmt.common;

import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;

public final class DevProfileHolder
{
    public static BLDevProfileInfoResult devProfileResult;
}
