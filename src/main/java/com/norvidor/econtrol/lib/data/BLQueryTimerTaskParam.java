package com.norvidor.econtrol.lib.data;

/**
 * Which task (index, type) to read.
 */
public class BLQueryTimerTaskParam {
    private int index;

    private int type;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
