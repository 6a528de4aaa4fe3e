package com.norvidor.econtrol.lib.data;

/**
 * Reply to a bind request.
 */
public class BLDeviceBindWithServerResult extends BLBaseResult {
}
