/*
 * Send callback for the main four-strip activity. onStart sets the activity's locked flag and
 * shows a progress dialog, and onResult clears both. On result code 0, onResult marks the device
 * as no longer new and writes it to the database through an ORMLite helper. Otherwise it toasts
 * the device's error message, or a network error when there is no reply.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

/**
 * 发送数据的回调，成功后保存设备信息
 */
final class DeviceSaveCallback implements SendCallback {

    private final HonyarMs4Activity activity;
    private MyProgressDialog mLoadingDialog;

    DeviceSaveCallback(HonyarMs4Activity honyarMs4Activity) {
        this.activity = honyarMs4Activity;
    }

    @Override
    public void onStart() {
        activity.locked = true;
        mLoadingDialog = MyProgressDialog.show(activity.context);
        mLoadingDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo resultInfo) {
        mLoadingDialog.dismiss();
        activity.locked = false;
        if (resultInfo != null && resultInfo.resultCode == 0) {
            activity.device.setNews(false);
            // Each getHelper is paired with the releaseHelper in finally, so the helper's
            // reference count is returned even when createOrUpdate throws.
            DatabaseHelper helper = OpenHelperManager.getHelper(activity.context, DatabaseHelper.class);
            try {
                // 保存设备信息
                ManageDeviceDao deviceDao = new ManageDeviceDao(
                        helper);
                deviceDao.createOrUpdate(activity.device);
            } catch (SQLException e) {
                // A database failure is only printed; the user gets no toast, and the in-memory
                // device has already been marked as not new.
                e.printStackTrace();
            } finally {
                OpenHelperManager.releaseHelper();
            }
        } else if (resultInfo != null) {
            String message = ErrorCodeMessages.getErrorMessage(activity.context, resultInfo.resultCode);
            AppHelper.showToast(activity.context, message);
        } else {
            AppHelper.showToastRes(activity.context, R.string.err_network);
        }
    }
}
