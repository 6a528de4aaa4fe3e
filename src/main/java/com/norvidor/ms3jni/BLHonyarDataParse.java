/*
 * Bridges Java to a native library. Every method is native: some encode arguments or config
 * objects into command byte arrays, and others decode device response bytes into result objects
 * such as HonyarMs4SwitchState and HonyarSlResultInfo. The class keeps no Java state, so one
 * instance can serve all calls.
 */
package com.norvidor.ms3jni;

public class BLHonyarDataParse
{
  static 
  {
    // This runs once, when the class is initialized. If the library cannot be found, an
    // UnsatisfiedLinkError is thrown at that point, before any native method can be called.
    System.loadLibrary("BLhonyarMs3DataParse");
  }
  
  public native HonyarMs3SwitchState parseControlHonyarMs3SwitchResult(byte[] data);
  
  public native byte[] honyarMs3SwitchControl(int switchIndex, int state);
  
  public native byte[] honyarMs4SwitchControl(HonyarMs4SwitchState switchState);
  
  public native byte[] honyarMs4SwitchControlState(int switchIndex, int state);
  
  public native byte[] honyarSlControl(HonyarSlconfig slconfig);
  
  public native byte[] gethonyarMs4SwitchStatusBytes();
  
  public native byte[] getAlarmToggleBytes(int state);
  
  public native byte[] setMs4DelayTime(int switchIndex, int enable, int delaySecond, int delayControl);
  
  public native byte[] getHonyarMsSwitchDelayStatusBytes();
  
  public native byte[] ms3_set_timer_bytes(BLSP2TimerConfig timerConfig);
  
  public native byte[] ms3_set_name_lock_bytes(BLDeviceInfo deviceInfo);
  
  public native HonyarMs3ResultInfo honyarMs3_refresh_result_parse(byte[] data);
  
  public native HonyarMs4SwitchDelayState getHonyarMsSwitchDelayStatus(byte[] data);
  
  public native HonyarMs4SwitchState parseHonyarMs4info(byte[] data);
  
  public native HonyarSlconfig parseHonyarSlControlResult(byte[] data);
  
  public native HonyarSlResultInfo parseHonyarSlResultInfo(byte[] data);
}
