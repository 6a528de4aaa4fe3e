package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.WeixinQrCodeParam;
import com.norvidor.rmt.net.data.WeixinSubDev;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the WeiXin QR screen for this device with the QR ticket saved for it (WeixinQrTicketTask),
 * passing the ticket and a JSON description of the device together in one extra.
 */
final class WeixinQrClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    WeixinQrClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        new WeixinQrTicketTask(activity, activity.device, false, ticket -> open(activity, activity.device, ticket.getQrticket())).execute();
    }

    static void open(Activity activity, ManageDevice device, String qrticket) {
        WeixinQrCodeParam param = new WeixinQrCodeParam();
        param.setDeviceType(device.getDeviceType());
        param.setMac(device.getDeviceMac());
        // The token is the device public key, sent hex-encoded.
        param.setToken(AppHelper.bytesToHex(device.getPublicKey()));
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
                qrticket + "#"
                        + JSON.toJSONString(param));
        activity.startActivity(createQrIntent);
    }
}
