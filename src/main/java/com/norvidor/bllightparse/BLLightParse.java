/*
 * Singleton over native functions, loaded at class init, that return query bytes, parse received
 * bytes into a LightInfo and encode a LightInfo into bytes.
 */
package com.norvidor.bllightparse;

import com.norvidor.bllightparse.data.LightInfo;

public class BLLightParse {

	private static BLLightParse mBLLightParse ;
	
	static{
		System.loadLibrary("BLLightParse");
	}
	
	private BLLightParse(){
		
	}
	
	public static BLLightParse getInstance(){
		if(mBLLightParse == null){
			mBLLightParse = new BLLightParse();
		}
		return mBLLightParse;
	}
	
	public native byte[] queryLightInfo();
	public native LightInfo parseLightInfo(byte[] receive);
	public native byte[] setLightInfo(LightInfo info);
	
}
