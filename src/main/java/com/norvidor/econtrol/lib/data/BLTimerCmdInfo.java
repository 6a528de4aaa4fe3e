package com.norvidor.econtrol.lib.data;

/**
 * Task data sent as passthrough command bytes.
 */
public class BLTimerCmdInfo {
}
