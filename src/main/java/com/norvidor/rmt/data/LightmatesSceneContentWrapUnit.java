/*
 * Encodes lighting-scene actions as a long whose low byte is an action type tag: 0xA help sleep,
 * 0xB security, 0xC delay, 0xD pulse, 0x4 light, 0x5 tem. Each parameter takes one further byte
 * starting at bit 8. Callers can read the tag with getActionType and then call the matching get
 * method. Each get method first checks the tag and returns null, or -1 for the int forms, when it
 * belongs to another action.
 */
package com.norvidor.rmt.data;

import com.norvidor.bllightmatesdataparse.DelayModeInfo;
import com.norvidor.bllightmatesdataparse.HelpsleepModeInfo;
import com.norvidor.bllightmatesdataparse.PulseModeInfo;
import com.norvidor.bllightmatesdataparse.SecurityModeInfo;

public class LightmatesSceneContentWrapUnit {
	
	public static long putHelpSleep(HelpsleepModeInfo data) {
		long value = 0;
		
		// Bytes: tag, state at bit 8, sleepTime at 16, willOpenTinyLight at 24. Each field must
		// stay within 0–255, or the addition carries into the next byte.
		value 	= 0xA 
				+ ((long) data.state << 8) 
				+ ((long) data.sleepTime << 16) 
				+ ((long) data.willOpenTinyLight << 24); 
		return value;
	}
	
	public static HelpsleepModeInfo getHelpSleep(long value) {
		HelpsleepModeInfo data = null;
		
		// A value with any other tag yields null, so callers must null-check before using the
		// result.
		if ((value & 0xFF) != 0xA) { return data; }
		
		data = new HelpsleepModeInfo();
		data.state 					= (int) ((value >> 8) & 0xFF);
		data.sleepTime 				= (int) ((value >> 16) & 0xFF);
		data.willOpenTinyLight 		= (int) ((value >> 24) & 0xFF);
		
		return data;
	}
	
public static long putDelay(DelayModeInfo data) {
		long value = 0;
		
		value 	= 0xC 
				+ ((long) data.state << 8) 
				+ ((long) data.sleepTime << 16); 
		return value;
	}
	
	public static DelayModeInfo getDelay(long value) {
		DelayModeInfo data = null;
		
		if ((value & 0xFF) != 0xC) { return data; }
		
		data = new DelayModeInfo();
		data.state 					= (int) ((value >> 8) & 0xFF);
		data.sleepTime 				= (int) ((value >> 16) & 0xFF);
		
		return data;
	}

/**
 * Same layout as delay, but with tag 0xD and the second byte holding mode instead of sleepTime.
 */
public static long putPulse(PulseModeInfo data) {
	long value = 0;
	
	value 	= 0xD 
			+ ((long) data.state << 8) 
			+ ((long) data.mode << 16); 
	return value;
}

public static PulseModeInfo getPulse(long value) {
	PulseModeInfo data = null;
	
	if ((value & 0xFF) != 0xD) { return data; }
	
	data = new PulseModeInfo();
	data.state 					= (int) ((value >> 8) & 0xFF);
	data.mode 				= (int) ((value >> 16) & 0xFF);
	
	return data;
}	
	/**
	 * Fourth parameter timeRang sits at bit 32, so the record spans five bytes.
	 */
	public static SecurityModeInfo getSecurity(long value) {
		SecurityModeInfo data = null;
		
		if ((value & 0xFF) != 0xB) { return data; }
		
		data = new SecurityModeInfo();
		data.state 					= (int) ((value >> 8) & 0xFF);
		data.recycle 				= (int) ((value >> 16) & 0xFF);
		data.startTime 				= (int) ((value >> 24) & 0xFF);
		data.timeRang 				= (int) ((value >> 32) & 0xFF);
		
		return data;
	}
	
	public static long putSecurity(SecurityModeInfo data) {
		long value = 0;
		
		value 	= 0xB 
				+ ((long) data.state << 8) 
				+ ((long) data.recycle << 16) 
				+ ((long) data.startTime << 24)
				+ ((long) data.timeRang << 32); 
		return value;
	}
	
	/**
	 * Returns only the low byte, the tag that decides which get method applies.
	 */
	public static long getActionType(long value) {
		return value & 0xFF;
	}
	
	/**
	 * For example, putLight(60) = 4 + (60 << 8) = 15364, and getLight(15364) returns 60.
	 */
	public static long putLight(int light) {
		long value = 0;
		
		value 	= 0x4 
				+ ((long) light << 8); 
		return value;
	}
	
	/**
	 * -1 signals a tag mismatch, because a matching value always yields 0–255.
	 */
	public static int getLight(long value) {
		if ((value & 0xFF) != 0x4) { return -1; }
		
		return (int) ((value >> 8) & 0xFF);
	}
	
	public static long putTem(int tem) {
		long value = 0;
		
		value 	= 0x5 
				+ ((long) tem << 8); 
		return value;
	}
	
	public static int getTem(long value) {
		if ((value & 0xFF) != 0x5) { return -1; }
		
		return (int) ((value >> 8) & 0xFF);
	}
	
}
