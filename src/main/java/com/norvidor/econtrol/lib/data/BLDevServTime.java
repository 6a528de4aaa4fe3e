/*
 * Holds a device's server time as a string, with no parsing or format check.
 */
package com.norvidor.econtrol.lib.data;

public class BLDevServTime {
    private String serv_time;

    public String getServ_time() {
        return serv_time;
    }

    public void setServ_time(String serv_time) {
        this.serv_time = serv_time;
    }
}
