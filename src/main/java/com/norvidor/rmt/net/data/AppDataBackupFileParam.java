package com.norvidor.rmt.net.data;

import java.io.File;

/**
 * Holds a single File, which stays null until set.
 */
public class AppDataBackupFileParam {

    private File appData;

    /**
     * @return the appData
     */
    public File getAppData() {
        return appData;
    }

    /**
     * @param appData the appData to set
     */
    public void setAppData(File appData) {
        this.appData = appData;
    }
}
