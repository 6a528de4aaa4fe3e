/*
 * Instrumentation tests that call the native encoder and parsers directly, then compare or log
 * what they return. Creating the shared BLHonyarDataParse field loads the native library the first
 * time the class is used.
 */
package com.norvidor.ms3jni.test;

import android.test.AndroidTestCase;
import android.util.Log;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs3ResultInfo;
import com.norvidor.ms3jni.HonyarMs3SwitchState;
import com.norvidor.ms3jni.HonyarSlResultInfo;

import java.util.Arrays;

public class test  extends AndroidTestCase
{
	BLHonyarDataParse mBLhonyarDataParse = new BLHonyarDataParse();
	
	public void test_honyarMs3SwitchControl()
	{
        // Expected command for switch index 0 and state 1: twelve bytes, with 2 at offset 0, 1 at
        // offset 8, and zero elsewhere.
        byte[] expect = new byte[12];
        
        expect[8] = 1;
        expect[0] = 2;
        

       byte[] bytes = mBLhonyarDataParse.honyarMs3SwitchControl(0, 1);
       Log.e("***** echoJ *****", Arrays.toString(bytes));
       
       // Arrays.equals checks both the length and every byte, so an array of another length or a
       // null return fails the assertion.
       assertTrue(Arrays.equals(expect, bytes));
	}
	
	public void test_honyarMs3_refresh_result_parse()
	{
        byte[] returnBytes = new byte[352];
        
        returnBytes[0] = 1;
        returnBytes[4] = 1;
        
        returnBytes[92] = -28;
        returnBytes[93] = -72;
        returnBytes[94] = -119;
        returnBytes[95] = -28;
        returnBytes[96] = -67;
        returnBytes[97] = -115;
        returnBytes[98] = -26;
        returnBytes[99] = -114;
        returnBytes[100] = -110;
        returnBytes[101] = -26;
        returnBytes[102] = -113;
        returnBytes[103] = -110;
        returnBytes[104] = 40;
        returnBytes[105] = 85;
        returnBytes[106] = 41;
        returnBytes[107] = 10;

        
        
        // This 32-byte array, with 2 at offset 0, is the only buffer passed to the parser.
        byte[] bytes = new byte[32];
        bytes[0] = 2;
        HonyarMs3ResultInfo honyarMs3ResultInfo = mBLhonyarDataParse.honyarMs3_refresh_result_parse(bytes);
        // If the result is null, calling toString throws a NullPointerException, which fails the
        // test.
        Log.e("***** echoJ *****", honyarMs3ResultInfo.toString());
        assertNotSame(returnBytes, honyarMs3ResultInfo);
	}
	
	public void test_parseControlHonyarMs3SwitchResult()
	{
		byte[] returnBytes = new byte[352];
        
        returnBytes[0] = 1;
        returnBytes[4] = 1;
        
        returnBytes[92] = -28;
        returnBytes[93] = -72;
        returnBytes[94] = -119;
        returnBytes[95] = -28;
        returnBytes[96] = -67;
        returnBytes[97] = -115;
        returnBytes[98] = -26;
        returnBytes[99] = -114;
        returnBytes[100] = -110;
        returnBytes[101] = -26;
        returnBytes[102] = -113;
        returnBytes[103] = -110;
        returnBytes[104] = 40;
        returnBytes[105] = 85;
        returnBytes[106] = 41;
        returnBytes[107] = 10;	
        
        // As in the refresh test, the parser receives a 32-byte buffer with only the first byte
        // set to 2.
        byte[] bytes = new byte[32];
        bytes[0] = 2;
        HonyarMs3SwitchState hms3SwitchState = mBLhonyarDataParse.parseControlHonyarMs3SwitchResult(bytes);
        // Logging calls toString on the result, so a null return fails here with a
        // NullPointerException.
        Log.e("***** echoJ *****", hms3SwitchState.toString());
        
        assertNotSame( returnBytes,hms3SwitchState);
	}
	
	public void test_parseHonyarSlResultInfo()
	{
        // This buffer is 336 bytes, shorter than the 368-byte buffer MainActivity passes to the
        // same parser. Bytes 8, 12 and 96 to 109 are set, and the rest stay 0.
        byte[] returnBytes = new byte[336];
        
        returnBytes[8] =115;
        returnBytes[12] = 86;
        
        
        returnBytes[96] = -26;
        returnBytes[97] = -125;
        returnBytes[98] = -123;
        returnBytes[99] = -26;
        returnBytes[100] = -103;
        returnBytes[101] = -81;
        returnBytes[102] = -25;
        returnBytes[103] = -127;
        returnBytes[104] = -81;
        returnBytes[105] = 65;
        returnBytes[106] = -27;
        returnBytes[107] = -98;
        returnBytes[108] = -117;
        returnBytes[109] = 10;
        HonyarSlResultInfo parseHonyarSlResultInfo = this.mBLhonyarDataParse.parseHonyarSlResultInfo(returnBytes);
        // Logging is guarded, so a null result reaches assertNotNull and fails as an assertion
        // rather than an exception.
        if(parseHonyarSlResultInfo!= null)
        {
        	Log.e("***** echoJ *****", parseHonyarSlResultInfo.toString());
        }
        
       assertNotNull(parseHonyarSlResultInfo);
	}
}
