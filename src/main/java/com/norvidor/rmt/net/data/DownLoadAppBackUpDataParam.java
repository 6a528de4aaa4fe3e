/*
 * Holds a backup pathname and timestamp and builds the download URL from them.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.SettingUnit;

public class DownLoadAppBackUpDataParam {

    private String pathname;
    private long timestamp;
    
    public String getUrlString(SettingUnit settingUnit) {
        // Fills DOWN_APP_DATA with the pathname, then the timestamp, then the token that
        // CryptoUtils.generateToken gives for that timestamp; the timestamp must be set before
        // this call.
        return String.format(ApiUrls.BACKUP_BASE_URL + ApiUrls.DOWN_APP_DATA, pathname, timestamp, CryptoUtils.generateToken(timestamp));
    }
    
    public String getPathname() {
        return pathname;
    }
    public void setPathname(String pathname) {
        this.pathname = pathname;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
