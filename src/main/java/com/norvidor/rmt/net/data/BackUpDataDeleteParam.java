/*
 * Holds what a cloud-backup delete needs and builds the delete URL from those values.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.SettingUnit;

public class BackUpDataDeleteParam {

    private String pathname;
    private String Openid;
    private long timestamp;
    
    public String getUrlString(SettingUnit settingUnit) {
        // Fills DELETE_CLOUD_BACK in the order pathname, Openid, timestamp, token. The token comes
        // from the timestamp, so setTimestamp must run first or 0 is used. String.format writes a
        // null field as the text null.
        return String.format(ApiUrls.BACKUP_BASE_URL + ApiUrls.DELETE_CLOUD_BACK, pathname, Openid, timestamp, CryptoUtils.generateToken(timestamp));
    }
    
    public String getPathname() {
        return pathname;
    }
    
    public void setPathname(String pathname) {
        this.pathname = pathname;
    }
    
    public String getOpenid() {
        return Openid;
    }
    
    public void setOpenid(String openid) {
        Openid = openid;
    }
    
    public long getTimestamp() {
        return timestamp;
    }
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
