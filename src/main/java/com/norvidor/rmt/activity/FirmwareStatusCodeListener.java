/*
 * Status-code callback for the firmware version query. It writes each reported code into the
 * statusCode field of the activity that owns the query task. Each new code overwrites the one
 * before, so the activity sees only the last code reported.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.JSONAccessor;

final class FirmwareStatusCodeListener implements JSONAccessor.StatusCodeListener {
    final FirmwareUpdateActivity.VersionQueryTask owner;

    FirmwareStatusCodeListener(FirmwareUpdateActivity.VersionQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public final void statusCode(int statusCode) {
        this.owner.activity.statusCode = statusCode;
    }
}
