package com.norvidor.econtrol.lib.data;

import java.util.List;

/**
 * A device profile: its description and its sub-unit interfaces.
 */
public class BLDevProfileInfo {
    private DescInfo desc;

    private List<BLDevSuidInfo> suids;

    public DescInfo getDesc() {
        return desc;
    }

    public void setDesc(DescInfo desc) {
        this.desc = desc;
    }

    public List<BLDevSuidInfo> getSuids() {
        return suids;
    }

    public void setSuids(List<BLDevSuidInfo> suids) {
        this.suids = suids;
    }

    /** The product the profile is for. */
    public static class DescInfo {
        private String pid;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
