package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.V2VersionInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

/**
 * Keeps the firmware version the device reports in the settings screen's versionInfo; a failed or
 * unparsable reply leaves the previous value.
 */
final class FirmwareUpdateCallback implements SendCallback {

    final RmSettingActivity activity;

    FirmwareUpdateCallback(RmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        if (result != null && result.resultCode == 0) {
            V2VersionInfo info = activity.dataParser.v2DeviceVersionParse(result.data);
            if (info != null) {
                activity.versionInfo = info;
            }
        }
    }
}
