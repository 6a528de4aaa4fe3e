/*
 * Checks the two price fields on tap, then saves by one of two paths chosen by the current
 * device's type. For the three listed types, prices and time range go straight into settingUnit
 * and the screen closes. Any other type hands off to savePeakTime.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.DelayedClickListener;

final class PowerInfoSaveClickListener extends DelayedClickListener {

    final Sp2SetPowerInfoActivity activity;

    PowerInfoSaveClickListener(Sp2SetPowerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // Only emptiness is checked here. Text that is not a number passes this check and is
        // caught by the parse below.
        if (TextUtils.isEmpty(activity.peakMoneyEdit.getText().toString()) ||
                TextUtils.isEmpty(activity.lowMoneyEdit.getText().toString())) {
            AppHelper.showToastRes(activity, R.string.please_input_price);
        } else {
            // these device types keep the prices locally
            if (RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP3S_EU ||
                    RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP3S_US ||
                    RmtApplaction.currentDevice.getDeviceType() == DeviceType.SP_MINI_PLUS2) {
                try {
                    activity.settingUnit.setPeakAndLow(Float.parseFloat(activity.peakMoneyEdit.getText().toString()),
                            Float.parseFloat(activity.lowMoneyEdit.getText().toString()));
                } catch (NumberFormatException e) {
                    // The same price hint covers an empty field and text such as "abc" that
                    // Float.parseFloat rejects. Returning here keeps the time range unsaved and
                    // the screen open.
                    AppHelper.showToastRes(activity, R.string.please_input_price);
                    return;
                }
                // The time range is written after the prices, so it is stored only when both
                // prices parse.
                activity.settingUnit.setLowTimeRange(activity.lowStartTimeView.getText().toString(),
                        activity.lowEndTimeView.getText().toString());
                AppHelper.showToastRes(activity, R.string.save_success);
                activity.back();

            } else {
            	// Every other device type sends the low time range to the device through savePeakTime.
            	Sp2SetPowerInfoActivity.savePeakTime(activity);
            }
        }
    }
}
