/*
 * Parameter object holding a single int device type, zero until set.
 */
package com.norvidor.rmt.net.data;

public class CheckDeviceInfoParam {
    
    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

}
