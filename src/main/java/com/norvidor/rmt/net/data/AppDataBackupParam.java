/*
 * Carries the user, ID and timestamp for an app-data backup upload and turns them into the full
 * upload URL.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.SettingUnit;

import java.net.URLEncoder;

public class AppDataBackupParam {
    private String user;
    private String ID;
    private long timestamp;
    
    
    public String toUrlString(SettingUnit settingUnit) {
        // Stays null if encoding or token generation throws, because the catch below ignores the
        // exception and the method returns null.
        String url = null;
        try {
            // The user is URL-encoded as UTF-8, with null becoming empty and a space becoming '+'.
            // The timestamp is printed in decimal, and the token is whatever
            // CryptoUtils.generateToken returns for that same timestamp.
            url = String.format(ApiUrls.BACKUP_BASE_URL + ApiUrls.UPLOAD_APP_DATA, URLEncoder.encode(user == null ? "" : user, "utf-8")
                    , ID, timestamp, CryptoUtils.generateToken(timestamp));
        }catch(Exception e){
        }
        return url;
    }
    
    public String getUser() {
        return user;
    }
    public void setUser(String user) {
        this.user = user;
    }
    public String getID() {
        return ID;
    }
    public void setID(String iD) {
        ID = iD;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
