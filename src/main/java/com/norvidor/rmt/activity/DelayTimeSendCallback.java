/*
 * Send callback for the delay-time detail screen. onStart shows a progress dialog, and onResult
 * dismisses it and logs the reply. On result code 0, onResult stores the two sent delay values in
 * the device's delay-time record for the current sub-device; otherwise it shows an error toast.
 * onStart must run before onResult, because onResult dismisses the dialog that onStart creates.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class DelayTimeSendCallback implements SendCallback {

    private final HonyarMs4DelayTimeDetailActivity activity;
    private MyProgressDialog mLoadingDialog;
    /**
     * The two values that were sent; they are written into the device model only after the device
     * confirms with result code 0.
     */
    private final int delayValue1;
    private final int delayValue2;

    DelayTimeSendCallback(HonyarMs4DelayTimeDetailActivity honyarMs4DelayTimeDetailActivity, int millisTime1, int millisTime2) {
        this.activity = honyarMs4DelayTimeDetailActivity;
        delayValue1 = millisTime1;
        delayValue2 = millisTime2;
    }

    @Override
    public void onStart() {
        mLoadingDialog = MyProgressDialog.show(activity);
        mLoadingDialog.show();

    }

    @Override
    public void onResult(SendDataResultInfo result) {
        mLoadingDialog.dismiss();
        if (result != null) {
            Log.i("delaytimedetailreceive ", result.resultCode + "");
            if (result.data != null) {
                Log.i("delaytimedetailreceive:",
                        AppHelper.bytesToHex(result.data));

            }
        }
        if (result != null && result.resultCode == 0) {
            // The record is addressed with getSubDevice() + 1, the same strip number that
            // SaveDelayTimeClick puts in the send.
            activity.device.getHonyarMs4DelayTime().sethonyarMs4DelayTime(activity.device.getSubDevice() + 1, delayValue1, delayValue2);
        } else if (result != null) {
            String errorMessage = ErrorCodeMessages.getErrorMessage(activity, result.resultCode);
            AppHelper.showToast(activity, errorMessage);
        } else {
            // A null result means no reply arrived at all, so it is reported as a network error
            // rather than as a device error code.
            AppHelper.showToastRes(activity, R.string.err_network);
        }

    }

}
