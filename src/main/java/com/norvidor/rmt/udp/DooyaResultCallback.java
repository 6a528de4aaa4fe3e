/*
 * Callback for one send to a motor-driven device. onStart opens a progress dialog, and onResult
 * closes it and then handles the reply. The dialog field is assigned only in onStart, so onStart
 * has to be called before onResult. A zero result code is parsed by the operator's shared
 * dataParser into the device record, and the listener is informed. Any other code, or a null
 * reply, shows a toast and hands over to DeviceOperator.handleFailure. A device still marked new
 * is persisted once before the reply is examined.
 */
package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkdataparse.DooyaInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;

final class DooyaResultCallback implements SendCallback
{

    final ManageDevice                      device;
    final DeviceUpdateListener              callback;
    final DeviceOperator                    controller;
    MyProgressDialog                        progressDialog;

    DooyaResultCallback(DeviceOperator controller, ManageDevice device, DeviceUpdateListener callback)
    {
        this.controller = controller;
        this.device = device;
        this.callback = callback;
    }

    @Override
    public final void onResult(SendDataResultInfo retinfo)
    {
        if (device.isNews())
        {
            // Cleared ahead of the save, so a failed write still leaves the in-memory flag false.
            device.setNews(false);
            try
            {
                new ManageDeviceDao(controller.dbHelper).createOrUpdate(device);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }

        progressDialog.dismiss();
        if (retinfo != null)
        {
            if (retinfo.resultCode == 0)
            {
                // Unlike the callbacks that are handed their own parser, this one uses the parser
                // held by the operator.
                DooyaInfo info = controller.dataParser.dooyaParseResultInfo(retinfo.data);
                device.setDooyaInfo(info);
                callback.onDeviceUpdated(device);
            }
            else
            {
                AppHelper.showToast(controller.context,
                        ErrorCodeMessages.getErrorMessage(controller.context, retinfo.getResultCode()));
                DeviceOperator.handleFailure(controller);
            }
        }
        else
        {
            AppHelper.showToastRes(controller.context, R.string.err_network);
            DeviceOperator.handleFailure(controller);
        }
    }

    @Override
    public final void onStart()
    {
        progressDialog = MyProgressDialog.show(this.controller.context);
        MyProgressDialog.setMessage(R.string.logining);
        progressDialog.show();
    }
}
