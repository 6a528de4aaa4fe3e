/*
 * Fills the vendor, product and id views from sensor info fetched from the cloud. A null result
 * leaves the views unchanged.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.udp.HexUtils;

final class S1SensorDeviceInfoCloudCallback implements S1SensorUnit.SensorInfoCallback {
	final S1SensorDeviceInfoActivity activity;

	S1SensorDeviceInfoCloudCallback(S1SensorDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSensorInfo(S1CloudSensorInfo cloudInfo) {
		if (cloudInfo != null) {
			activity.vendorNameView.setText(cloudInfo.getVendor_name());
			activity.typeView.setText(cloudInfo.getProduct_name());
			// getDevice_id must be a decimal number string, or parseLong throws.
			String did = HexUtils.toHex(Long.parseLong(cloudInfo.getDevice_id()));
			// A six-character hex id is padded to eight, so "ab12cd" becomes "ab12cd00". Any other
			// length is shown as is.
			if (did != null && did.length() == 6) {
				did = did + "00";
			}
			activity.idView.setText(did);
		}
	}
}
