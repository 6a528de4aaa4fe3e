/*
 * Holds a serializable record made of a byte-array name, integer positions and settings, a long
 * number and a raw byte payload, all public and set directly by callers. toString lays the fields
 * out one per line, decoding name as UTF-8.
 */
package com.norvidor.neutralapp.data;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class AcSleepCurvePointInfo implements Serializable{
	
	private static final long serialVersionUID = 5417231731467500474L;

	public byte[] name;
	
	public int indexInSleepCurve;
	
	public int indexInTimerList;
	
	public long acNum;
	
	public int tem;
	
	public int mode;
	
	public int wind;
	
	public int hour;
	
	public int min;
	
	public byte[] data;

	@Override
	public String toString() {
		try {
			// The name bytes are decoded as UTF-8 and data is printed element by element through
			// Arrays.toString; if the decode throws, the fixed fallback text below is returned
			// instead of the record.
			return	String.format("name: %s\n" +
							"indexInSleepCurve: %d\n" +
							"indexInTimerList: %d\n" +
							"acNum: %d\n" +
							"tem: %d\n" +
							"mode: %d\n" +
							"wind: %d\n" +
							"hour: %d\n" +
							"min: %d\n" +
							"data: %s\n",
							new String(name,"utf-8"),
							indexInSleepCurve,
							indexInTimerList,
							acNum,
							tem,
							mode,
							wind,
							hour,
							min,
							Arrays.toString(data));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "AcSleepCurvePointInfo name exception !!!";
	}
	
	
}
