package com.norvidor.ms3jni;

/**
 * On/off (1/0) of the three switches and the USB port, and the USB over-current flag.
 */
public class HonyarMs3SwitchState {
    public int k1State;
    public int k2State;
    public int k3State;
    public int usbState;
    public int usbOverCurState;
}
