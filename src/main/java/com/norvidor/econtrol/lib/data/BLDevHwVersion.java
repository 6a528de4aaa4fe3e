package com.norvidor.econtrol.lib.data;

/**
 * Firmware version reply data.
 */
public class BLDevHwVersion {
}
