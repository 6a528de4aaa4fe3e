/*
 * Adds a list of PLCBlackInfo entries to what PLCBaseResult defines; the list stays null until
 * set.
 */
package com.norvidor.rmt.plc.data;

import java.util.List;

public class PLCBlackInfoList extends PLCBaseResult {

    private List<PLCBlackInfo> list;

    public List<PLCBlackInfo> getList() {
        return list;
    }

    public void setList(List<PLCBlackInfo> list) {
        this.list = list;
    }

}
