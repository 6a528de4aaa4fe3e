/*
 * Runs after a successful light command, storing the parsed LightInfo on the activity and
 * redrawing the light view.
 */
package com.norvidor.rmt.activity;

import com.norvidor.bllightparse.data.LightInfo;

final class SmartLightApplyInfoRunnable implements Runnable {
    final SmartLightSendRunnable parent;
    final LightInfo info;

    SmartLightApplyInfoRunnable(SmartLightSendRunnable parent, LightInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        // A null parse result leaves the previous light state and view unchanged.
        if (info != null) {
            parent.activity.lightInfo = info;
            parent.activity.refreshLightView();
        }
    }
}
