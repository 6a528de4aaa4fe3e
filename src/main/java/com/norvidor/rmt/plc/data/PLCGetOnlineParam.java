/*
 * Adds an index, defaulting to 1, to the PLC MAC and device IP the constructor passes up to
 * PLCBaseParam.
 */
package com.norvidor.rmt.plc.data;

public class PLCGetOnlineParam extends PLCBaseParam {

    private int index = 1;

    public PLCGetOnlineParam(String _plcMac, String _devIp) {
        super(_plcMac, _devIp);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
