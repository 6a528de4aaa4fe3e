/*
 * Callback for one send to a multi-switch device. onStart shows a progress dialog, which onResult
 * later dismisses, so the two must be called in that order. On a zero result code the reply is
 * parsed into a switch state, stored on the device and reported to the listener. After that, a new
 * thread starts HonyarMs4SyncRunnable to sync server time. A non-zero code or a null reply instead
 * shows a toast and calls DeviceOperator.handleFailure. Devices still flagged as new are saved
 * first, whatever the reply.
 */
package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs4SwitchState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;

final class HonyarMs4ResultCallback implements SendCallback
{

    final ManageDevice                              device;
    final DeviceUpdateListener        callback;
    final DeviceOperator                            controller;
    MyProgressDialog                                progressDialog;

    HonyarMs4ResultCallback(DeviceOperator controller, ManageDevice device, DeviceUpdateListener callback)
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
        if (this.device.isNews())
        {
            // Set before the try, so even when createOrUpdate throws, the device is no longer
            // treated as new in memory.
            this.device.setNews(false);
            try
            {
                new ManageDeviceDao(this.controller.dbHelper).createOrUpdate(this.device);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }

        this.progressDialog.dismiss();
        if (retinfo != null)
        {
            if (retinfo.resultCode == 0)
            {
                // A new parser object is created for each reply; nothing is carried between calls.
                HonyarMs4SwitchState honyarInfo = new BLHonyarDataParse().parseHonyarMs4info(retinfo.data);

                this.device.setHonyarMs4SwitchState(honyarInfo);
                this.callback.onDeviceUpdated(this.device);

                // The sync runs on its own thread so onResult returns without waiting. It starts
                // only after the listener has already seen the new state.
                new Thread(new HonyarMs4SyncRunnable(this)).start();
            }
            else
            {
                AppHelper.showToast(this.controller.context,
                        ErrorCodeMessages.getErrorMessage(this.controller.context, retinfo.getResultCode()));
                DeviceOperator.handleFailure(this.controller);
            }
        }
        else
        {
            AppHelper.showToastRes(this.controller.context, R.string.err_network);
            DeviceOperator.handleFailure(this.controller);
        }
    }

}
