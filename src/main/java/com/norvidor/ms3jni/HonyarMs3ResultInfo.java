package com.norvidor.ms3jni;

/**
 * A refresh reply: name, lock and timers, with the switch states.
 */
public class HonyarMs3ResultInfo extends BLSP2TimerConfig {
    public int k1State;
    public int k2State;
    public int k3State;
    public int usbState;
    public int usbOverCurState;
}
