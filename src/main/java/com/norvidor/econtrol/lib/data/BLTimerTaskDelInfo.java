package com.norvidor.econtrol.lib.data;

/**
 * Which task (index, type: 0 timer, 2 periodic) to delete.
 */
public class BLTimerTaskDelInfo {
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
