package com.norvidor.econtrol.lib.data;

import java.util.List;
import java.util.Map;

/**
 * A profile sub-unit: its interfaces by name.
 */
public class BLDevSuidInfo {
    private Map<String, List<BLDevProfileInftsValueInfo>> intfs;

    public Map<String, List<BLDevProfileInftsValueInfo>> getIntfs() {
        return intfs;
    }

    public void setIntfs(Map<String, List<BLDevProfileInftsValueInfo>> intfs) {
        this.intfs = intfs;
    }

    /** The value descriptions of the named interface, or null if it has none. */
    public List<BLDevProfileInftsValueInfo> getIntfValue(String name) {
        return intfs == null ? null : intfs.get(name);
    }
}
