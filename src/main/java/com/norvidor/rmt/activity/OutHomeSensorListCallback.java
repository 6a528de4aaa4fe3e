/*
 * Handles the query for the device's sensor list on the out-of-home screen. onStart shows a
 * progress dialog, and onResult parses the reply into the activity's sensorInfos and
 * sensorProtects and redraws the list. onStart must run before onResult, because onResult
 * dismisses the dialog that onStart created.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.S1SensorProtect;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.S1Constant;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class OutHomeSensorListCallback implements SendCallback {

    MyProgressDialog progressDialog;

    final S1SetOutHomeWarningActivity activity;

    OutHomeSensorListCallback(S1SetOutHomeWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {

        // The dialog is closed before any outcome is handled; a null result is reported as a
        // network error.
        progressDialog.dismiss();
        if (result == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
            return;
        }

        if (result.resultCode == 0) {
            ArrayList<S1SensorInfo> infos = activity.dataParser.s1ParseSensorList(result.data);
            if (infos != null) {
                // The list is rebuilt only when parsing succeeds, so a parse that yields null
                // leaves the old list showing.
                activity.sensorInfos.clear();
                for (S1SensorInfo sensor : infos) {
                    // Sensors whose product id is REMOTE_CONTROL or SMOKE are left out of the
                    // list.
                    if (sensor.getProduct_id() == S1Constant.S1SensorType.REMOTE_CONTROL || sensor.getProduct_id() == S1Constant.S1SensorType.SMOKE) {
                        continue;
                    }
                    activity.sensorInfos.add(sensor);
                }
                for (S1SensorInfo sensor : activity.sensorInfos) {
                    // Adds one protect entry per kept sensor, in the same order, copying its index
                    // and protection value.
                    S1SensorProtect s1sp = new S1SensorProtect();
                    s1sp.setIndex(sensor.getIndex());
                    s1sp.setAttr(sensor.getProtect());
                    activity.sensorProtects.add(s1sp);
                }
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        }
    }

}
