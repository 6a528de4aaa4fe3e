package com.norvidor.econtrol.lib.data;

/**
 * Access point a device in AP mode is told to join.
 */
public class BLAPConfigParm {
}
