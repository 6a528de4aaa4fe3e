/*
 * Exercises the native SL result parser at startup. It builds a zeroed response buffer with a few
 * bytes set, parses it, and logs the decoded values when the parser returns an object.
 */
package com.norvidor.ms3jni;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.norvidor.neutralapp.R;

public class MainActivity
  extends Activity
{
  BLHonyarDataParse mBlms3DataParse;
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Uses a built-in platform layout, so the screen shows nothing of the parse result, and output
    // goes only to the log.
    setContentView(android.R.layout.simple_list_item_1);
    
    this.mBlms3DataParse = new BLHonyarDataParse();
    

    HonyarSlconfig honyarSlconfig = new HonyarSlconfig();
    honyarSlconfig.tem =1;
    honyarSlconfig.light = 1;
    honyarSlconfig.color = 1;
    honyarSlconfig.saturation =1;
    honyarSlconfig.tinyLampState = 1;
    honyarSlconfig.colorLampState =1;
    honyarSlconfig.powerState = 1;
    honyarSlconfig.deviceType =1;
    honyarSlconfig.beepState = 1;
    

    // Java zero-fills new arrays, so every byte not assigned below stays 0.
    byte[] bytes1 = new byte[368];
    
    bytes1[8] = 10;
    bytes1[12] = 50;
    
    bytes1[96] = -26;
    bytes1[97] = -125;
    bytes1[98] = -123;
    bytes1[99] = -26;
    bytes1[100] = -103;
    bytes1[101] = -81;
    bytes1[102] = -25;
    bytes1[103] = -127;
    bytes1[104] = -81;
    bytes1[105] = 65;
    bytes1[106] = -27;
    bytes1[107] = -98;
    bytes1[108] = -117;
    bytes1[109] = 10;
    HonyarSlResultInfo parseHonyarSlResultInfo = this.mBlms3DataParse.parseHonyarSlResultInfo(bytes1);
    // The null check keeps a failed parse from crashing onCreate with a NullPointerException.
    if(parseHonyarSlResultInfo!= null)
    {
    	Log.e("***** echoJ *****", parseHonyarSlResultInfo.toString());
    }
  }
}
