package com.norvidor.econtrol.lib.data;

/**
 * Reply to dev_online.
 */
public class BLQueryDevStatusResult extends BLBaseResult {
    private OnlineInfo data;

    public OnlineInfo getData() {
        return data;
    }

    public void setData(OnlineInfo data) {
        this.data = data;
    }

    /** Whether the device is online. */
    public static class OnlineInfo {
        private boolean online;

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }
    }
}
