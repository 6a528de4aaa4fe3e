/*
 * Receives the result of starting the cloud push channel. Failure is only logged. On success it
 * stores the device id as the push token, both in memory and in shared preferences, and then
 * schedules message 0 on the application's messageHandler.
 */
package com.norvidor.rmt;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.norvidor.rmt.common.SharedPrefsHelper;

final class CloudChannelCallback implements CommonCallback {

    final RmtApplaction application;
    final CloudPushService cloudService;

    CloudChannelCallback(RmtApplaction application, CloudPushService cloudService) {
    	this.application = application;
    	this.cloudService = cloudService;
    }

    @Override
    public final void onFailed(String errCode, String errorMessage) {
        Log.d("alipush", "init cloudchannel failed -- errorcode:" + errCode + " -- errorMessage:" + errorMessage);
    }

    @Override
    public final void onSuccess(String response) {
        Log.d("alipush", "init cloudchannel success");
        RmtApplaction.pushToken = cloudService.getDeviceId();
        SharedPrefsHelper.putString(RmtApplaction.appContext, "PREFER_PUSH_TOKEN", RmtApplaction.pushToken);
        // Dropping any pending message 0 first means repeated successes leave a single message
        // queued, delivered 3000 ms after the latest success.
        application.messageHandler.removeMessages(0);
        application.messageHandler.sendMessageDelayed(application.messageHandler.obtainMessage(0), 3000L);
    }
}
