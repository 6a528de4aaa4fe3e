package com.norvidor.econtrol.lib.data;

/**
 * A device reply with its data, parsed by BLJSON.
 */
public class BLCtrlResponse<T> extends BLBaseResult {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
