package com.norvidor.econtrol.lib.data;

/**
 * A control command to a device with its data.
 */
public class BLCtrlParam<T> extends BLCtrlBaseParam {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
