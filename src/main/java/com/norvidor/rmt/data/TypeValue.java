/*
 * Plain holder pairing two public ints, resId and typeVale, with no behaviour.
 */
package com.norvidor.rmt.data;

public class TypeValue {

	public int resId;
	public int typeVale;
	
}
