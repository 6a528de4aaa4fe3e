/*
 * Declares the callback through which plain input buttons report a request code and two texts.
 */
package com.norvidor.rmt.view;

public final class PlainInputDialogs {
	
	public interface PlainInputCallback {
		public void onClick(int requestCode , String plainInputText1, String plainInputText2) ;
	}
}
