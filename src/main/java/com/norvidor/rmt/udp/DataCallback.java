package com.norvidor.rmt.udp;

/**
 * Gets a send's result code (0 = answered) and the device's reply, on the sending thread.
 */
public interface DataCallback {
	void onDataCallback(int error, byte[] data);
}
