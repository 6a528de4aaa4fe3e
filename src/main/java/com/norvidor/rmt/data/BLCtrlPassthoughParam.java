/*
 * Mutable holder pairing a short message type with a string payload through plain getters and
 * setters.
 */
package com.norvidor.rmt.data;

public class BLCtrlPassthoughParam {

    private short  msgtype;

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public short getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(short msgtype) {
        this.msgtype = msgtype;
    }

}
