/*
 * On a background thread, registers push again with the token from DeviceAliPushUnit. It then
 * opens HomePageActivity with an animation, starting from the activity reached through
 * owner.parent.owner.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.DeviceAliPushUnit;

final class PushUnbindThread extends Thread {
    final AccountUpdateCallback owner;

    PushUnbindThread(AccountUpdateCallback accountUpdateCallback) {
        this.owner = accountUpdateCallback;
    }

    @Override
    public final void run() {
        RmtApplaction.aliPushUnit.registerPush(DeviceAliPushUnit.getPushToken());
        AppHelper.startActivityWithAnimation(this.owner.parent.owner.activity, HomePageActivity.class);
    }
}
