/*
 * Tracks the send of a new sensor name. onStart shows a progress dialog, and onResult closes it
 * and either returns the renamed sensor to the caller or shows an error toast. onResult dismisses
 * the dialog created in onStart, so onStart must run first on the same instance.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class SensorNameSaveCallback implements SendCallback {

    final S1EditSensorNameActivity activity;
    MyProgressDialog       progressDialog;

    SensorNameSaveCallback(S1EditSensorNameActivity s1EditSensorNameActivity) {
        activity = s1EditSensorNameActivity;
    }

    @Override
    public final void onResult(SendDataResultInfo sendDataResultInfo) {
        progressDialog.dismiss();
        // A null result is reported as a network error, and the screen stays open.
        if(sendDataResultInfo == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
            return;
        }
        // resultCode 0 is success. Only then is the new name applied to sensorInfo and sent back
        // with RESULT_OK (-1) before the screen finishes.
        if(sendDataResultInfo.resultCode == 0) {
            AppHelper.showToastRes(activity, R.string.save_success);
            activity.sensorInfo.setName(activity.nameBytes);
            Intent intent = new Intent();
            intent.putExtra("INTENT_ACTION", activity.sensorInfo);
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            // Any nonzero code is turned into text by ErrorCodeMessages, and the screen stays
            // open.
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, sendDataResultInfo.resultCode));
        }
    }

    @Override
    public final void onStart() {
        // The message is set through a static call on MyProgressDialog after the dialog is
        // created.
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.saving);
        progressDialog.show();
    }
}
