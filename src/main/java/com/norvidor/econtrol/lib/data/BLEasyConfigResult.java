/*
 * Result of an easy-config run, adding the configured device's address string to the base result.
 */
package com.norvidor.econtrol.lib.data;

public class BLEasyConfigResult extends BLBaseResult {
    private String devaddr;

    public String getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(String devaddr) {
        this.devaddr = devaddr;
    }
}
