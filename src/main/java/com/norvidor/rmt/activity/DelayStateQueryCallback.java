/*
 * Handles the reply to a delay-state query. A progress dialog appears when sending starts and is
 * dismissed when the result arrives. A successful reply is parsed into the tab activity's
 * delayState, and the reply decides which delay screen opens next.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class DelayStateQueryCallback implements SendCallback {

    /**
     * Index passed to each delayState getter to pick the entry it reads.
     */
    final int index;

    MyProgressDialog dialog;

    DelayStateQueryCallback(HonyarMs4TimeTaskTabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onStart() {
        dialog = MyProgressDialog.show(activity);
        dialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        // dialog is only assigned in onStart, so onStart has to run before this.
        dialog.dismiss();
        if (result != null && result.resultCode == 0) {
            activity.delayState = new HonyarMs4SwitchDelayState();
            activity.delayState = activity.dataParser
                    .getHonyarMsSwitchDelayStatus(result.data);
            // Opens the edit screen when both delay starts are nonzero or the enable value is zero
            // or less. Otherwise it opens the detail screen. For example, starts 5 and 0 with
            // enable 1 go to the detail screen.
            if ((activity.delayState.getDelayStart1(index) != 0
                    && activity.delayState.getDelayStart2(index) != 0)
                    || activity.delayState.getSEnabel(index) <= 0) {
                Intent intent = new Intent();
                intent.setClass(activity,
                        HonyarMs4DelayTimeEditActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity,
                        HonyarMs4DelayTimeDetailActivity.class);
                activity.startActivity(intent);
            }
        } else {
            // A null reply or a nonzero result code also leads to the edit screen.
            Intent intent = new Intent();
            intent.setClass(activity, HonyarMs4DelayTimeEditActivity.class);
            activity.startActivity(intent);
        }
    }
    
    final HonyarMs4TimeTaskTabActivity activity;
}
