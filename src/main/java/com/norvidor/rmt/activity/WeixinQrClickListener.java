package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.WeixinQrCodeParam;
import com.norvidor.rmt.net.data.WeixinSubDev;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the WeiXin QR screen for this device, passing the QR ticket and a JSON description of the
 * device together in one extra.
 */
final class WeixinQrClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    WeixinQrClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        WeixinQrCodeParam param = new WeixinQrCodeParam();
        param.setDeviceType(activity.device.getDeviceType());
        param.setMac(activity.device.getDeviceMac());
        // The token is the device public key, sent hex-encoded.
        param.setToken(AppHelper.bytesToHex(activity.device.getPublicKey()));
        WeixinSubDev subDev = new WeixinSubDev();
        subDev.setCnt(1);
        subDev.setSubdevid("");
        param.setSubdev(subDev);

        Intent createQrIntent = new Intent();
        createQrIntent.setClass(activity, WeiXinQrActivity.class);
        // The value is the ticket, then '#', then the JSON, so the receiving screen has to
        // separate the two at the '#'.
        createQrIntent.putExtra(
                "INTENT_ACTION",
                activity.qrTicketResult.getQrticket() + "#"
                        + JSON.toJSONString(param));
        activity.startActivity(createQrIntent);
    }
}
