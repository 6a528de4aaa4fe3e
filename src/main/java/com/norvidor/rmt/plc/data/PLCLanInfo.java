/*
 * Serializable record of two strings, lip and lmask, and two ints, lipmin and lipmax, each stored
 * as given.
 */
package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCLanInfo implements Serializable {
    /**
     * Changing this value makes instances serialized earlier fail to read back.
     */
    private static final long serialVersionUID = 1918400179208163651L;
    private String lip;
    private String lmask;

    /**
     * lipmin and lipmax are set independently; this class does not tie their order together or to
     * lip and lmask.
     */
    private int lipmin;
    private int lipmax;


    public int getLipmax() {
        return lipmax;
    }

    public void setLipmax(int lipmax) {
        this.lipmax = lipmax;
    }

    public int getLipmin() {
        return lipmin;
    }

    public void setLipmin(int lipmin) {
        this.lipmin = lipmin;
    }

    public String getLip() {
        return lip;
    }

    public void setLip(String lip) {
        this.lip = lip;
    }

    public String getLmask() {
        return lmask;
    }

    public void setLmask(String lmask) {
        this.lmask = lmask;
    }
}
