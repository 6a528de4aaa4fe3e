/*
 * Bundles three separately obtained results into one holder with no logic of its own: device info,
 * play info and bind-source result. Every field starts null and stays null until its setter runs,
 * so callers must check each getter.
 */
package com.norvidor.rmt.net.data;

public class M1Info {
    private M1QueryDeviceInfoResult m1QueryDeviceInfoResult;
    private M1PalyInfoResult        m1PalyInfoResult;

    public M1QueryDeviceInfoResult getM1QueryDeviceInfoResult() {
        return m1QueryDeviceInfoResult;
    }

    public void setM1QueryDeviceInfoResult( M1QueryDeviceInfoResult m1QueryDeviceInfoResult ) {
        this.m1QueryDeviceInfoResult = m1QueryDeviceInfoResult;
    }

    public M1PalyInfoResult getM1PalyInfoResult() {
        return m1PalyInfoResult;
    }

    public void setM1PalyInfoResult( M1PalyInfoResult m1PalyInfoResult ) {
        this.m1PalyInfoResult = m1PalyInfoResult;
    }

    /**
     * Declared below the other accessors but belongs to the same bundle.
     */
    private M1BindSourceResult m1BindSourceResult;

    public M1BindSourceResult getM1BindSourceResult() {
        return m1BindSourceResult;
    }

    public void setM1BindSourceResult( M1BindSourceResult m1BindSourceResult ) {
        this.m1BindSourceResult = m1BindSourceResult;
    }
    
}
