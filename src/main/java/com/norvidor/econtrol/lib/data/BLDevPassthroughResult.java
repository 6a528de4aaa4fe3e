package com.norvidor.econtrol.lib.data;

/**
 * Reply to a dev_passthrough command.
 */
public class BLDevPassthroughResult extends BLBaseResult {
}
