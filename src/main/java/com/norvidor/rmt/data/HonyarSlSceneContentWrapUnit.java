/*
 * Packs a lamp scene's settings, and two groups of small appliance action codes, into one long bit
 * field, and unpacks them again. Each put method shifts every field to a fixed bit offset and adds
 * the results. The matching get method shifts back and masks with the same widths, so a put/get
 * pair must keep identical offsets and widths. Addition acts like a bitwise OR only while each
 * value is non-negative and fits its width.
 */
package com.norvidor.rmt.data;

import com.norvidor.ms3jni.HonyarSlconfig;

public class HonyarSlSceneContentWrapUnit {
	
	public static long put(HonyarSlconfig data) {
		long value = 0;
		
		// Layout: bit 0 power, bit 1 tiny lamp, bit 2 colour lamp, then four 9-bit fields (0–511):
		// light at 3, tem at 12, color at 21, saturation at 30, ending at bit 38. For example,
		// power 1 and light 100 give 1 + 800 = 801.
		value 	= data.powerState 
				+ ((long) data.tinyLampState << 1) 
				+ ((long) data.colorLampState << 2) 
				+ ((long) data.light << 3) 
				+ ((long) data.tem << 12)
				+ ((long) data.color << 21)
				+ ((long) data.saturation << 30);
		return value;
	}
	
	/**
	 * Returns a new config each call; for 801 the first mask gives power 1 and (801 >> 3) & 0x1FF
	 * gives light 100.
	 */
	public static HonyarSlconfig get(long value) {
		HonyarSlconfig data = new HonyarSlconfig();
		
		data.powerState 		= (int) (value & 0x01);
		data.tinyLampState 		= (int) ((value >> 1) & 0x01);
		data.colorLampState 	= (int) ((value >> 2) & 0x01);
		data.light 				= (int) ((value >> 3) & 0x1FF);
		data.tem 				= (int) ((value >> 12) & 0x1FF);
		data.color 				= (int) ((value >> 21) & 0x1FF);
		data.saturation 		= (int) ((value >> 30) & 0x1FF);
		
		return data;
	}
	
	/**
	 * Four 4-bit fields (0–15) at bits 0, 4, 8 and 12, then air as 8 bits (0–255) at bit 16.
	 */
	public static long putSuperAirAction(int modeSwitch, int temear, int O2,int wind, int air) {
		long value = 0;
		value = modeSwitch + ((long) temear << 4) + ((long) O2 << 8) + ((long) wind << 12) + ((long) air << 16);
		return value;
	}
	
	/**
	 * Joins the decimal values with no separator. For example, fields 1, 2, 3, 4 and 25 give
	 * "123425", so a field's position in the string depends on the digit counts before it.
	 */
	public static String getSuperAirAction(long value) {
		int modeSwitch =(int)(value & 0x0F);
		int temear=(int)((value>>4) & 0x0F);
		int O2=(int)((value>>8) & 0x0F);
		int wind=(int)((value>>12) & 0x0F);
		int air=(int)((value>>16) & 0xFF);
		StringBuffer buffer = new StringBuffer();
		buffer.append(modeSwitch);
		buffer.append(temear);
		buffer.append(O2);
		buffer.append(wind);
		buffer.append(air);
		return buffer.toString();
	}
	
	/**
	 * Nine 4-bit fields at offsets 0 to 32. The long casts matter most for the shifts of 28 and
	 * 32: an int shift by 32 wraps to a shift by 0.
	 */
	public static long putSuperEairAction(int modeSwitch, int speed, int F1,int F2, int ptc,int uv,int ion,int light,int washStrength) {
		long value = 0;
		value = modeSwitch + ((long) speed << 4) + ((long) F1 << 8) + ((long) F2 << 12) + ((long) ptc << 16)+((long) uv << 20)+((long) ion << 24)+ ((long) light << 28) +((long) washStrength << 32);
		return value;
	}
	
	public static String getSuperEairAction(long value) {
		int modeSwitch =(int)(value & 0x0F);
		int speed=(int)((value>>4) & 0x0F);
		int F1=(int)((value>>8) & 0x0F);
		int F2=(int)((value>>12) & 0x0F);
		int ptc=(int)((value>>16) & 0x0F);
		int uv=(int)((value>>20) & 0x0F);
		int ion=(int)((value>>24) & 0x0F);
		int light=(int)((value>>28) & 0x0F);
		int washStrength=(int)((value>>32) & 0x0F);
		StringBuffer buffer = new StringBuffer();
		buffer.append(modeSwitch);
		buffer.append(speed);
		buffer.append(F1);
		buffer.append(F2);
		buffer.append(ptc);
		buffer.append(uv);
		buffer.append(ion);
		buffer.append(light);
		buffer.append(washStrength);
		
		return buffer.toString();
	}
	
}
