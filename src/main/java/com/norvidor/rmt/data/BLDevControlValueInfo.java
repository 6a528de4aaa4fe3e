package com.norvidor.rmt.data;

import java.io.Serializable;

/**
 * One value of a device control parameter.
 */
public class BLDevControlValueInfo<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private T val;

    public T getVal() {
        return val;
    }

    public void setVal(T val) {
        this.val = val;
    }
}
