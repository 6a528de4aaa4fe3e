package com.norvidor.econtrol.lib.data;

/**
 * Access points a device sees.
 */
public class BLGetAPListResult extends BLBaseResult {
}
