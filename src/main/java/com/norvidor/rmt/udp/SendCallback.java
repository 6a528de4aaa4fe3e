package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

/**
 * Receives the start of a send, then its result, which may be null.
 */
public interface SendCallback {
	public abstract void onStart();
	public abstract void onResult(SendDataResultInfo result);
}
