/*
 * Handles the refresh reply for a plug-type device. onStart shows a progress dialog, and onResult
 * dismisses it, so onStart must run first. On result code zero, the parsed info supplies the
 * periodic task list and switch state, which are put on the device and passed to the listener. The
 * name, decoded from gb2312 bytes, and the lock value are then compared with the record, and the
 * record is saved only when they differ or the device is new. A zero lastScanTime additionally
 * starts a server time sync on a new thread. Error codes and null replies show a toast and call
 * DeviceOperator.handleFailure.
 */
package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkdataparse.BLSP1Info;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

final class Sp1RefreshCallback implements SendCallback
{
    final ManageDevice                              device;
    final DeviceUpdateListener        callback;
    final DeviceOperator                            controller;
    MyProgressDialog                                progressDialog;

    Sp1RefreshCallback(DeviceOperator controller, ManageDevice device, DeviceUpdateListener callback)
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
        // Unlike the other callbacks, nothing is saved before this point; saving happens only
        // inside the success branch below.
        progressDialog.dismiss();
        if (retinfo != null)
        {
            if (retinfo.resultCode == 0)
            {
                BLSP1Info info = this.controller.dataParser.BLSP1RefreshResultParse(retinfo.data);

                // A null parse result skips every device update and save, but the lastScanTime
                // check further down still runs.
                if (info != null)
                {
                    this.device.setSp1PeriodicTaskList(info.periodicTaskList);
                    this.device.setSwitchState(info.switchState);
                    this.callback.onDeviceUpdated(this.device);

                    String deviceName = null;
                    try
                    {
                        // The reply carries the name as raw bytes in the gb2312 encoding.
                        deviceName = new String(info.deviceName, "gb2312");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    // if name and lock not sync, update device info to
                    // database
                    if (!deviceName.equals(this.device.getActualDeviceName()) || info.deviceLock != this.device.getDeviceLock() || this.device.isNews())
                    {
                        try
                        {
                            // Name, lock and the new flag are all written before one save. For
                            // example, a device whose name matches but whose lock differs still
                            // has its name rewritten with the same value.
                            this.device.setNews(false);
                            this.device.setDeviceName(deviceName);
                            this.device.setDeviceLock(info.deviceLock);
                            new ManageDeviceDao(this.controller.dbHelper).createOrUpdate(this.device);
                        }
                        catch (SQLException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // The check runs on every zero result code, whether or not info parsed. The sync
                // goes to its own thread so onResult does not wait for it.
                if (RmtApplaction.lastScanTime == 0)
                {
                    new Thread(new Sp1SyncRunnable(this)).start();
                }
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
