/*
 * Declares the callback through which IP input buttons report a request code, an ip and a port.
 */
package com.norvidor.rmt.view;

public final class IpInputDialogs {
	
	public interface IpInputCallback {
		public void onClick(int requestCode , String ip , String port);
	}
}
