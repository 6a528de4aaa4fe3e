/*
 * Holds the on or off values of four switches, either filled by parseHonyarMs4info or set before a
 * call to honyarMs4SwitchControl.
 */
package com.norvidor.ms3jni;

public class HonyarMs4SwitchState
{
  public int k1State;
  public int k2State;
  public int k3State;
  public int k4State;
  
  public void setState(int k1State, int k2State, int k3State, int k4State)
  {
    this.k1State = k1State;
    this.k2State = k2State;
    this.k3State = k3State;
    this.k4State = k4State;
  }
  
  public int getK1State()
  {
    return this.k1State;
  }
  
  public int getK2State()
  {
    return this.k2State;
  }
  
  public int getK3State()
  {
    return this.k3State;
  }
  
  public int getK4State()
  {
    return this.k4State;
  }
  
  /**
   * Both checks compare exactly against 1 or 0. A value such as 2 in any field makes isAllOn and
   * isAllOff both false.
   */
  public boolean isAllOn()
  {
    return (this.k1State == 1) && (this.k2State == 1) && (this.k3State == 1) && (this.k4State == 1);
  }
  
  public boolean isAllOff()
  {
    return (this.k1State == 0) && (this.k2State == 0) && (this.k3State == 0) && (this.k4State == 0);
  }
}
