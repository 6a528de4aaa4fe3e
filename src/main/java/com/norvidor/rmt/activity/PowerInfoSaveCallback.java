/*
 * Wraps the power-info save request. onStart shows a "saving" dialog, and onResult closes it. On
 * code 0, onResult stores both prices and the low time range in settingUnit, then leaves the
 * screen. A non-zero code or a null result only shows a toast, so nothing is stored locally.
 * onStart must run before onResult, because onResult dismisses the dialog that onStart created.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class PowerInfoSaveCallback implements SendCallback {

    MyProgressDialog progressDialog;

    final Sp2SetPowerInfoActivity activity;

    PowerInfoSaveCallback(Sp2SetPowerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.saving);
        progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();

        if (result != null) {
            if (result.resultCode == 0) {
                try {
                    // Prices are parsed only after the device has accepted the request. Text such
                    // as "1,5" fails Float.parseFloat and returns here, so the screen stays open
                    // and nothing is stored locally.
                    activity.settingUnit.setPeakAndLow(Float.parseFloat(activity.peakMoneyEdit.getText().toString()),
                            Float.parseFloat(activity.lowMoneyEdit.getText().toString()));
                } catch (NumberFormatException e) {
                    AppHelper.showToastRes(activity, R.string.please_input_price);
                    return;
                }

                // The time range is stored only when both prices have parsed, so this path never
                // writes the range without the prices.
                activity.settingUnit.setLowTimeRange(activity.lowStartTimeView.getText().toString(),
                        activity.lowEndTimeView.getText().toString());
                AppHelper.showToastRes(activity, R.string.save_success);
                activity.back();

            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
