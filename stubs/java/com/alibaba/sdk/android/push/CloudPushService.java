package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Alibaba push SDK's CloudPushService (no push channel here): register succeeds
 * at once, and the device id is one made for this run of the app.
 */
public class CloudPushService {

    private final String deviceId = UUID.randomUUID().toString().replace("-", "");

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        return deviceId;
    }
}
