/*
 * Saves the first sensor entry of a successful reply to the cache, then passes it to the callback.
 * Replies that are null, not 200 or without a list are dropped. Any exception, such as from an
 * empty list, is logged instead.
 */
package com.norvidor.rmt.common;

import android.util.Log;

import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.net.data.S1GetSensorInfoResult;

final class SensorInfoForwarder implements S1SensorUnit.SensorResultCallback {
	final S1SensorUnit unit;
	final S1SensorUnit.SensorInfoCallback callback;

	SensorInfoForwarder(S1SensorUnit pUnit, S1SensorUnit.SensorInfoCallback pCb) {
		this.unit = pUnit;
		this.callback = pCb;
	}

	@Override
	public final void onSensorResult(S1GetSensorInfoResult result)
	{
		if (result != null && result.getCode() == 200 && result.getList() != null)
		{
			try {
				S1CloudSensorInfo csinfo = result.getList().get(0);
				S1SensorUnit.saveSensorCache(csinfo);
				this.callback.onSensorInfo(csinfo);
			} catch (Exception e) {
				Log.e("downloadsensor info err", e.getMessage(), e);
			}
		}
	}
}
