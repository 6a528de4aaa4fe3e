/*
 * Callback contract with one method, which receives each device found during a probe as a
 * BLProbeDevInfo.
 */
package com.norvidor.econtrol.lib.interfaces;

import com.norvidor.econtrol.lib.data.BLProbeDevInfo;

public interface BLDeviceProbeListener {

	/**
	 * 用于设备探测数据返回
	 * 
	 * @param info 探测到的设备信息
	 */
	public void deviceProbe(BLProbeDevInfo info);
}
