package com.norvidor.econtrol.lib.data;

import java.util.List;

/**
 * Sub-devices of a device.
 */
public class BLDevSubDevList {
    private List<BLProbeDevInfo> list;

    public List<BLProbeDevInfo> getList() {
        return list;
    }

    public void setList(List<BLProbeDevInfo> list) {
        this.list = list;
    }
}
