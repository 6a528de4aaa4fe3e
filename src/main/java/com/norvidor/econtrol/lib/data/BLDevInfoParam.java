package com.norvidor.econtrol.lib.data;

/**
 * Device info sent with dev_info.
 */
public class BLDevInfoParam {
}
