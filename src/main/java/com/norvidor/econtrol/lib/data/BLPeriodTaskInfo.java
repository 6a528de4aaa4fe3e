package com.norvidor.econtrol.lib.data;

/**
 * A periodic task with its index on the device (negative for a new one).
 */
public class BLPeriodTaskInfo<T> extends BLPeriodBaseTaskInfo<T> {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
