/*
 * Tracks one button send for Tc3Line1Activity. onStart sets the busy flag and shows the progress
 * bar, and onResult clears the flag, hides the bar on every path and reports the outcome.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class Tc3Line1SendCallback implements SendCallback {
    final Tc3Line1Activity activity;
    /**
     * Index of the pressed button, kept so that a successful send can record it as the last key.
     */
    final int index;

    Tc3Line1SendCallback(Tc3Line1Activity tc3Line1Activity, int index) {
        super();
        activity = tc3Line1Activity;
        this.index = index;
    }

    @Override
    public void onStart() {
        activity.busy = true;
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(SendDataResultInfo sendDataResultInfo) {
        // busy is cleared before any branch, so every outcome, including a null result, resets it.
        activity.busy = false;
        if (sendDataResultInfo != null) {
            // resultCode 0 hides the progress bar and reports the index to saveLastKey. A
            // non-zero code is turned into text by ErrorCodeMessages.
            if (sendDataResultInfo.resultCode == 0) {
                activity.progressBar.setVisibility(View.GONE);
                // Only a resultCode of 0 records the key, so failed sends leave the last key
                // unchanged.
                activity.saveLastKey(index);
            } else {
                activity.progressBar.setVisibility(View.GONE);
                AppHelper.showToast(activity.mActivity,
                        ErrorCodeMessages.getErrorMessage(activity.mActivity, sendDataResultInfo.resultCode));
            }
        } else {
            // A null result means no reply at all and is reported as a network error rather than a
            // coded message.
            activity.progressBar.setVisibility(View.GONE);
            AppHelper.showToastRes(activity.mActivity, R.string.err_network);
        }
    }
}
