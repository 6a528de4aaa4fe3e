/*
 * Applies a device reply to the screen: the parser decodes result.data into a DehumidifierInfo,
 * which is stored on both the device and the activity before updateView redraws from it.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.deyepaser.data.DehumidifierInfo;

final class DeyeInfoUpdateRunnable implements Runnable {

    final DeyeDehumidifierActivity activity;

    final SendDataResultInfo result;

    DeyeInfoUpdateRunnable(final DeyeDehumidifierActivity _activity, final SendDataResultInfo _result) {
        activity = _activity;
        result = _result;
    }

    @Override
    public final void run() {
        final DehumidifierInfo info = activity.parser.parseDehumidifierInfo(result.data);
        activity.device.setDehumidifierInfo(info);
        activity.dehumidifierInfo = info;
        activity.updateView();
    }
}
