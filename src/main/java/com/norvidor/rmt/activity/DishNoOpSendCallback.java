/*
 * Send callback for the dish screen that ignores both the start and the result of a send, so no
 * outcome is shown.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class DishNoOpSendCallback implements SendCallback {
    final RmDishActivity activity;

    DishNoOpSendCallback(RmDishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {
    }
}
