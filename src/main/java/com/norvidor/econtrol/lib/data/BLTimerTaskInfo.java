package com.norvidor.econtrol.lib.data;

/**
 * A one-off timer task of a device.
 */
public class BLTimerTaskInfo {
}
