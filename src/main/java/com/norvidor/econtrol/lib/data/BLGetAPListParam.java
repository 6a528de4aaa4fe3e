package com.norvidor.econtrol.lib.data;

/**
 * Request for the access points a device sees.
 */
public class BLGetAPListParam {
}
