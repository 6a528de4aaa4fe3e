package com.norvidor.rmt.udp;

/** 
 * Holds a byte buffer together with a length value.
 */  
public final class RawPacket {
	
	public byte[] data;
	
	/**
	 * Not tied to data.length; nothing here keeps the two in step.
	 */
	public int length;
}
