/*
 * Handles the reply to the delay status query sent by AddTimerClickListener2 and picks the delay
 * screen to open. A good reply is parsed into the activity's switchDelayState. The detail screen
 * opens with both delay times when the slot is enabled and either delay start is 0. The edit
 * screen opens in every other case, including a failed or null reply.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class QueryDelayStateCallback
        implements SendCallback {
    MyProgressDialog progressDialog;
    final HonyarMs4TimerListActivity activity;
    final int index;

    QueryDelayStateCallback(HonyarMs4TimerListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity.context);
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo sendDataResultInfo) {
        progressDialog.dismiss();
        Intent intent = new Intent();
        if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
            activity.switchDelayState = new HonyarMs4SwitchDelayState();
            activity.switchDelayState = activity.dataParse.getHonyarMsSwitchDelayStatus(sendDataResultInfo.data);
            // Example: start1 0, start2 5 and enable 1 open the detail screen. If both starts are
            // non-zero, or enable is 0, the edit screen opens.
            if ((activity.switchDelayState.getDelayStart1(index) == 0 || activity.switchDelayState.getDelayStart2(index) == 0) && activity.switchDelayState.getSEnabel(index) > 0) {
                intent.setClass(activity, HonyarMs4DelayTimeDetailActivity.class);
                if (activity.switchDelayState != null) {
                    // time1 and time2 are read for slot subDevice + 1, the same slot the check
                    // above used through index.
                    intent.putExtra("time1", activity.switchDelayState.getDelaySecond1(HonyarMs4TimerListActivity.subDevice + 1));
                    intent.putExtra("time2", activity.switchDelayState.getDelaySecond2(HonyarMs4TimerListActivity.subDevice + 1));
                }
            } else {
                intent.setClass(activity, HonyarMs4DelayTimeEditActivity.class);
            }
        } else {
            intent.setClass(activity, HonyarMs4DelayTimeEditActivity.class);
        }
        // For sub-device 4 and above the intent is built but never started, so no screen opens.
        if (HonyarMs4TimerListActivity.subDevice < 4) {
            activity.startActivity(intent);
        }
    }
}
