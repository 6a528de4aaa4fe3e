package com.norvidor.econtrol.lib.data;

/**
 * Pairing result: the id and key the device gives.
 */
public class BLDevPairResult extends BLBaseResult {
    private int id;

    private String key;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
