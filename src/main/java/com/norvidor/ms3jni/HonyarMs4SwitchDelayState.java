/*
 * Holds delay settings for four switches as plain public int fields, and
 * getHonyarMsSwitchDelayStatus returns it. Each value exists once per switch, with the switch
 * number in the S1 to S4 prefix. The indexed getters use a switch statement to turn a runtime
 * switch number into the matching field, so callers can loop over switches 1 to 4 instead of
 * naming fields. This class never changes a field after construction.
 */
package com.norvidor.ms3jni;

public class HonyarMs4SwitchDelayState
{
  /**
   * The fields are public and have no setters, so code outside this class fills them by direct
   * assignment. A field left unset stays 0.
   */
  public int S1DelayControl1;
  public int S1DelayControl2;
  public int S1DelayStart1;
  public int S1DelayStart2;
  public int S2DelayControl1;
  public int S2DelayControl2;
  public int S2DelayStart1;
  public int S2DelayStart2;
  public int S3DelayControl1;
  public int S3DelayControl2;
  public int S3DelayStart1;
  public int S3DelayStart2;
  public int S4DelayControl1;
  public int S4DelayControl2;
  public int S4DelayStart1;
  public int S4DelayStart2;
  public int S1Enable;
  public int S2Enable;
  public int S3Enable;
  public int S4Enable;
  public int S1DelaySecond1;
  public int S2DelaySecond1;
  public int S3DelaySecond1;
  public int S4DelaySecond1;
  public int S1DelaySecond2;
  public int S2DelaySecond2;
  public int S3DelaySecond2;
  public int S4DelaySecond2;
  
  /**
   * Maps index 1 to 4 onto S1 to S4. Case 1 shares the default branch, so 0, 5 or a negative index
   * returns switch 1's value; for example, getDelayControl1(7) yields S1DelayControl1. Case 4 is
   * the last branch, so it needs no break.
   */
  public int getDelayControl1(int index)
  {
    int result = 0;
    switch (index)
    {
      case 1: 
      default: 
        result = getS1DelayControl1();
        break;
      case 2: 
        result = getS2DelayControl1();
        break;
      case 3: 
        result = getS3DelayControl1();
        break;
      case 4: 
        result = getS4DelayControl1();
    }
    return result;
  }
  
  /**
   * Uses the same index mapping as getDelayControl1 but reads the second control value. Any index
   * outside 2 to 4 reads switch 1.
   */
  public int getDelayControl2(int index)
  {
    int result = 0;
    switch (index)
    {
      case 1: 
      default: 
        result = getS1DelayControl2();
        break;
      case 2: 
        result = getS2DelayControl2();
        break;
      case 3: 
        result = getS3DelayControl2();
        break;
      case 4: 
        result = getS4DelayControl2();
    }
    return result;
  }
  
  /**
   * Returns the enable value for the indexed switch. As in the other indexed getters, an
   * out-of-range index falls back to S1Enable.
   */
  public int getSEnabel(int index)
  {
    int result = 0;
    switch (index)
    {
      case 1: 
      default: 
        result = getS1Enable();
        break;
      case 2: 
        result = getS2Enable();
        break;
      case 3: 
        result = getS3Enable();
        break;
      case 4: 
        result = getS4Enable();
    }
    return result;
  }
  
  /**
   * Uses the same 1 to 4 mapping over the DelayStart1 fields.
   */
  public int getDelayStart1(int index)
  {
    int result = 0;
    switch (index)
    {
      case 1: 
      default: 
        result = getS1DelayStart1();
        break;
      case 2: 
        result = getS2DelayStart1();
        break;
      case 3: 
        result = getS3DelayStart1();
        break;
      case 4: 
        result = getS4DelayStart1();
    }
    return result;
  }
  
  /**
   * Uses the same 1 to 4 mapping over the DelayStart2 fields, so index 0 reads S1DelayStart2.
   */
  public int getDelayStart2(int index)
  {
    int result = 0;
    switch (index)
    {
      case 1: 
      default: 
        result = getS1DelayStart2();
        break;
      case 2: 
        result = getS2DelayStart2();
        break;
      case 3: 
        result = getS3DelayStart2();
        break;
      case 4: 
        result = getS4DelayStart2();
    }
    return result;
  }
  
  /**
   * Uses the same mapping over the DelaySecond1 fields, so getDelaySecond1(3) returns
   * S3DelaySecond1.
   */
  public int getDelaySecond1(int index)
  {
    int result = 0;
    switch (index)
    {
      case 1: 
      default: 
        result = getS1DelaySecond1();
        break;
      case 2: 
        result = getS2DelaySecond1();
        break;
      case 3: 
        result = getS3DelaySecond1();
        break;
      case 4: 
        result = getS4DelaySecond1();
    }
    return result;
  }
  
  /**
   * Uses the same mapping over the DelaySecond2 fields. An unknown index yields switch 1's value
   * rather than an error, so callers that care must check indexes themselves.
   */
  public int getDelaySecond2(int index)
  {
    int result = 0;
    switch (index)
    {
      case 1: 
      default: 
        result = getS1DelaySecond2();
        break;
      case 2: 
        result = getS2DelaySecond2();
        break;
      case 3: 
        result = getS3DelaySecond2();
        break;
      case 4: 
        result = getS4DelaySecond2();
    }
    return result;
  }
  
  /**
   * The plain per-field getters below are what the indexed getters above call, rather than reading
   * the fields directly.
   */
  public int getS1DelayStart2()
  {
    return this.S1DelayStart2;
  }
  
  public int getS2DelayStart2()
  {
    return this.S2DelayStart2;
  }
  
  public int getS3DelayStart2()
  {
    return this.S3DelayStart2;
  }
  
  public int getS4DelayStart2()
  {
    return this.S4DelayStart2;
  }
  
  public int getS1DelayStart1()
  {
    return this.S1DelayStart1;
  }
  
  public int getS2DelayStart1()
  {
    return this.S2DelayStart1;
  }
  
  public int getS3DelayStart1()
  {
    return this.S3DelayStart1;
  }
  
  public int getS4DelayStart1()
  {
    return this.S4DelayStart1;
  }
  
  public int getS1DelaySecond1()
  {
    return this.S1DelaySecond1;
  }
  
  public int getS2DelaySecond1()
  {
    return this.S2DelaySecond1;
  }
  
  public int getS3DelaySecond1()
  {
    return this.S3DelaySecond1;
  }
  
  public int getS4DelaySecond1()
  {
    return this.S4DelaySecond1;
  }
  
  public int getS1DelaySecond2()
  {
    return this.S1DelaySecond2;
  }
  
  public int getS2DelaySecond2()
  {
    return this.S2DelaySecond2;
  }
  
  public int getS3DelaySecond2()
  {
    return this.S3DelaySecond2;
  }
  
  public int getS4DelaySecond2()
  {
    return this.S4DelaySecond2;
  }
  
  public int getS1DelayControl1()
  {
    return this.S1DelayControl1;
  }
  
  public int getS2DelayControl1()
  {
    return this.S2DelayControl1;
  }
  
  public int getS3DelayControl1()
  {
    return this.S3DelayControl1;
  }
  
  public int getS4DelayControl1()
  {
    return this.S4DelayControl1;
  }
  
  public int getS1DelayControl2()
  {
    return this.S1DelayControl2;
  }
  
  public int getS2DelayControl2()
  {
    return this.S2DelayControl2;
  }
  
  public int getS3DelayControl2()
  {
    return this.S3DelayControl2;
  }
  
  public int getS4DelayControl2()
  {
    return this.S4DelayControl2;
  }
  
  public int getS1Enable()
  {
    return this.S1Enable;
  }
  
  public int getS2Enable()
  {
    return this.S2Enable;
  }
  
  public int getS3Enable()
  {
    return this.S3Enable;
  }
  
  public int getS4Enable()
  {
    return this.S4Enable;
  }
}
