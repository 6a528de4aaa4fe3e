/*
 * Handles every message, whatever its what code, by calling RmtApplaction.handleAppMessage for the
 * application it was built with.
 */
package com.norvidor.rmt;

import android.os.Handler;
import android.os.Message;

final class AppHandler extends Handler {

    final RmtApplaction application;

    AppHandler(RmtApplaction application) {
    	this.application = application;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        RmtApplaction.handleAppMessage(application);
    }
}
