package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * Handles the reply to a device login: on success the listener gets the device, otherwise the
 * error is shown and handleFailure decides whether to go home.
 */
final class LoginResultCallback implements SendCallback
{
    final DeviceOperator                            controller;
    final ManageDevice                              device;
    final DeviceUpdateListener                      callback;
    MyProgressDialog                                progressDialog;

    LoginResultCallback(DeviceOperator controller, ManageDevice device, DeviceUpdateListener callback)
    {
        this.controller = controller;
        this.device = device;
        this.callback = callback;
    }

    @Override
    public final void onStart()
    {
        progressDialog = MyProgressDialog.show(this.controller.context);
        MyProgressDialog.setMessage(R.string.logining);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo retinfo)
    {
        progressDialog.dismiss();
        if (retinfo == null)
        {
            AppHelper.showToastRes(this.controller.context, R.string.err_network);
            DeviceOperator.handleFailure(this.controller);
        }
        else if (retinfo.resultCode != 0)
        {
            AppHelper.showToast(this.controller.context,
                    ErrorCodeMessages.getErrorMessage(this.controller.context, retinfo.getResultCode()));
            DeviceOperator.handleFailure(this.controller);
        }
        else
        {
            this.callback.onDeviceUpdated(this.device);
        }
    }
}
