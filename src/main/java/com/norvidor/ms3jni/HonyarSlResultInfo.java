/*
 * Carries the light settings decoded by parseHonyarSlResultInfo, on top of whatever
 * BLSP2TimerConfig defines, and can turn them into a HonyarSlconfig.
 */
package com.norvidor.ms3jni;

public class HonyarSlResultInfo extends BLSP2TimerConfig
{
  public int tem;
  public int saturation;
  public int light;
  public int color;
  public int tinyLampState;
  public int colorLampState;
  public int powerState;
  public int deviceType;
  public int beepState;
  
  /**
   * Builds a new object on each call and copies only the nine fields declared here. Fields
   * inherited from BLSP2TimerConfig are not carried over.
   */
  public HonyarSlconfig getHonyarSlconfig()
  {
    HonyarSlconfig slconfig = new HonyarSlconfig();
    
    slconfig.beepState = this.beepState;
    slconfig.color = this.color;
    slconfig.colorLampState = this.colorLampState;
    slconfig.deviceType = this.deviceType;
    slconfig.light = this.light;
    slconfig.powerState = this.powerState;
    slconfig.saturation = this.saturation;
    slconfig.tem = this.tem;
    slconfig.tinyLampState = this.tinyLampState;
    return slconfig;
  }
  
  /**
   * Prints seven fields in this order: tem, light, color, saturation, tinyLampState,
   * colorLampState, powerState. deviceType and beepState are not shown.
   */
  public String toString()
  {
    return 
    
      String.format("色温[%d] : 亮度[%d] : 色值[%d] : 饱和度[%d] : 小夜灯[%d] ： 色彩灯[%d] : 电源[%d]", new Object[] {Integer.valueOf(this.tem), Integer.valueOf(this.light), Integer.valueOf(this.color), Integer.valueOf(this.saturation), Integer.valueOf(this.tinyLampState), Integer.valueOf(this.colorLampState), Integer.valueOf(this.powerState)
      
      });
  }
}
