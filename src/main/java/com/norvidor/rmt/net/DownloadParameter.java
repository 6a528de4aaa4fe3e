package com.norvidor.rmt.net;

/** Where a download goes: written to the temp file first, then moved to the save file. */
public class DownloadParameter {

    private String saveFilePath;
    private String tempFilePath;

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }
}
