package com.norvidor.econtrol.lib.data;

/**
 * Task data sent as parameters.
 */
public class BLTimerParamsInfo {
}
