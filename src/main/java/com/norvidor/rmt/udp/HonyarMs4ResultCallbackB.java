/*
 * Same flow as HonyarMs4ResultCallback, differing only in that success starts
 * HonyarMs4SyncRunnableB. onStart opens the progress dialog, and onResult relies on it being set,
 * closes it, and branches on the reply. A zero code parses the bytes into a switch state, stores
 * it on the device, tells the listener and launches the time sync on a fresh thread. A non-zero
 * code or a null reply shows a toast and runs DeviceOperator.handleFailure. A device flagged as
 * new is written through ManageDeviceDao before the reply is checked.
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

final class HonyarMs4ResultCallbackB implements SendCallback
{

    final ManageDevice                              device;
    final DeviceUpdateListener        callback;
    final DeviceOperator                            controller;
    MyProgressDialog                                progressDialog;

    HonyarMs4ResultCallbackB(DeviceOperator controller, ManageDevice device, DeviceUpdateListener callback)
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
            // The flag is reset before the write, so an SQLException leaves it false anyway.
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
                HonyarMs4SwitchState honyarInfo = new BLHonyarDataParse().parseHonyarMs4info(retinfo.data);
                this.device.setHonyarMs4SwitchState(honyarInfo);
                this.callback.onDeviceUpdated(this.device);

                // Started after the listener call so the update is reported first, and on a
                // separate thread so this callback does not block.
                new Thread(new HonyarMs4SyncRunnableB(this)).start();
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
