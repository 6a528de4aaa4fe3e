package com.norvidor.ms3jni;

/**
 * State of a smart light: colour temperature, saturation, brightness, colour, night lamp, colour
 * lamp, power, device type and beep.
 */
public class HonyarSlconfig {
    public int tem;
    public int saturation;
    public int light;
    public int color;
    public int tinyLampState;
    public int colorLampState;
    public int powerState;
    public int deviceType;
    public int beepState;
}
