/*
 * Holds a list of PLCMacTimerInfo entries, null until setList runs.
 */
package com.norvidor.rmt.plc.data;

import java.util.List;

public class PLCMacTimerInfoList {

    private List<PLCMacTimerInfo> list;

    public List<PLCMacTimerInfo> getList() {
        return list;
    }

    public void setList(List<PLCMacTimerInfo> list) {
        this.list = list;
    }

}
