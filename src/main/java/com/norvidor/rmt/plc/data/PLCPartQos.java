/*
 * Serializable per-IP record with an address string and four ints, en, num, umax and dmax, all 0
 * until set and stored without range checks.
 */
package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCPartQos implements Serializable {
    /**
     * Pinned so serialized instances stay readable; changing it makes older ones fail to
     * deserialize.
     */
    private static final long serialVersionUID = -3771680839252073472L;
    private String ip;
    private int en;
    private int num;
    private int umax;
    private int dmax;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getEn() {
        return en;
    }

    public void setEn(int en) {
        this.en = en;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUmax() {
        return umax;
    }

    public void setUmax(int umax) {
        this.umax = umax;
    }

    public int getDmax() {
        return dmax;
    }

    public void setDmax(int dmax) {
        this.dmax = dmax;
    }

}
