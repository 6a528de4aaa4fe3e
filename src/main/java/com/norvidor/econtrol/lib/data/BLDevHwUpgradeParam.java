/*
 * Carries a single firmware URL string as the parameter for a firmware upgrade request.
 */
package com.norvidor.econtrol.lib.data;

public class BLDevHwUpgradeParam {
    private String hw_url;

    public String getHw_url() {
        return hw_url;
    }

    public void setHw_url(String hw_url) {
        this.hw_url = hw_url;
    }

}
