/*
 * Background thread that registers the push token and then notifies the registration screen
 * through onPushRegistered. The notification runs on this same thread, and only after registerPush
 * returns.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.DeviceAliPushUnit;

final class PushRegisterThread extends Thread {

    final AccountRegActivity activity;

    PushRegisterThread(final AccountRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RmtApplaction.aliPushUnit.registerPush(DeviceAliPushUnit.getPushToken());
        AccountRegActivity.onPushRegistered(activity);
    }

}
