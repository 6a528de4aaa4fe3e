/*
 * Plain holder for three integer progress values: upgrade status, upgrade rate and download_done.
 * It has no base class and is not Serializable. All three read 0 until set, and the setters accept
 * any int.
 */
package com.norvidor.rmt.net.data;

public class M1UpdataProgressResult {

    private int upgrade_status;

    private int upgrade_rate;

    private int download_done;

    public int getUpgrade_status() {
        return upgrade_status;
    }

    public void setUpgrade_status( int upgrade_status ) {
        this.upgrade_status = upgrade_status;
    }

    public int getUpgrade_rate() {
        return upgrade_rate;
    }

    public void setUpgrade_rate( int upgrade_rate ) {
        this.upgrade_rate = upgrade_rate;
    }

    public int getDownload_done() {
        return download_done;
    }

    public void setDownload_done( int download_done ) {
        this.download_done = download_done;
    }

}
