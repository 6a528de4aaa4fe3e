/*
 * Builds the launch data for the sensor's QR screen. Parameters naming the hub device and this
 * sub-device are serialized to JSON with fastjson and passed to WeiXinQrActivity together with the
 * hub's QR ticket. The ticket is cached in qrTicketResult and reused on later clicks.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.WeixinQrCodeParam;
import com.norvidor.rmt.net.data.WeixinSubDev;
import com.norvidor.rmt.udp.HexUtils;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorWeixinQrClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorWeixinQrClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// The hub's QR ticket is read from the cloud first (WeixinQrTicketTask), then the click goes on.
		if (activity.qrTicketResult == null) {
			new WeixinQrTicketTask(activity, activity.device, false, ticket -> {
				activity.qrTicketResult = ticket;
				// Once the ticket arrives, the same click is replayed. The cached ticket then lets
				// the second pass go straight to building the intent.
				doOnClick(view);
			}).execute();
			return;
		}
		WeixinQrCodeParam param = new WeixinQrCodeParam();
		param.setDeviceType(activity.device.getDeviceType());
		param.setMac(activity.device.getDeviceMac());
		// The token is the hub's public key as a hex string.
		param.setToken(AppHelper.bytesToHex(activity.device.getPublicKey()));
		WeixinSubDev subDev = new WeixinSubDev();
		subDev.setCnt(1);
		// The sub-device id joins three hex parts: vendor id, then product id, then device id. The
		// device id goes to a string and back to a long before encoding.
		subDev.setSubdevid(
				AppHelper.intToHex((int) activity.sensorInfo.getVendor_id()) + AppHelper.intToHex((int) activity.sensorInfo.getProduct_id())
						+ HexUtils.toHex(Long.parseLong(String.valueOf(activity.sensorInfo.getDevice_id()))));
		param.setSubdev(subDev);

		Intent intent = new Intent();
		intent.setClass(activity, WeiXinQrActivity.class);
		// The extra joins the QR ticket and the JSON parameters with '#'.
		intent.putExtra("INTENT_ACTION", activity.qrTicketResult.getQrticket() + "#" + JSON.toJSONString(param));
		activity.startActivity(intent);
	}
}
