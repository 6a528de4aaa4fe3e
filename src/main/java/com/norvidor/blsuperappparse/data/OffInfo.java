package com.norvidor.blsuperappparse.data;

/**
 * Where a value sits in the device data: position and length.
 */
public class OffInfo {
    private int position;

    private int length;

    public int getPosition() {
        return position;
    }

    public int getLength() {
        return length;
    }
}
