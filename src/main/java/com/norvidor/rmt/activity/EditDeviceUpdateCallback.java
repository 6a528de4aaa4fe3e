/*
 * Send callback for updating an edited device, with the same flow as the save callback. A progress
 * dialog spans the request; success writes the icon, name and database row and calls back(); an
 * error code or a null result becomes a toast.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;

final class EditDeviceUpdateCallback implements com.norvidor.rmt.udp.SendCallback {
    final EditDeviceActivity activity;
    /**
     * Assigned in onStart and needed in onResult, so the calls must come in that order.
     */
    MyProgressDialog progressDialog;

    EditDeviceUpdateCallback(final EditDeviceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(final SendDataResultInfo sendDataResultInfo) {
        // The icon file name is built from the device MAC, so each device has one icon file that
        // is overwritten on each save.
        if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
            FileUtils.saveBitmap(((BitmapDrawable)this.activity.deviceImage.getDrawable()).getBitmap(), Settings.DEVICE_ICON_PATH + File.separator + this.activity.device.getDeviceMac() + ".png");
            this.activity.device.setDeviceName(this.activity.deviceNameEdit.getText().toString());
            try {
                // The device row is created if absent and updated otherwise.
                new ManageDeviceDao(this.activity.getHelper()).createOrUpdate(this.activity.device);
            }
            catch (SQLException ex) {
                // A SQLException is only logged and does not stop the screen from closing.
                ex.printStackTrace();
            }
            // Removes the stale cache entry for the file just written.
            ImageHelper.getInstance(this.activity).removeCache(Settings.DEVICE_ICON_PATH + File.separator + this.activity.device.getDeviceMac() + ".png");
            this.activity.back();
        }
        else if (sendDataResultInfo != null) {
            AppHelper.showToast((Context)this.activity, ErrorCodeMessages.getErrorMessage(this.activity, sendDataResultInfo.resultCode));
        }
        else {
            AppHelper.showToastRes(this.activity, R.string.err_network);
        }
        // Dismissed on every path, after the toast or the back navigation.
        this.progressDialog.dismiss();
    }

    @Override
    public final void onStart() {
        this.progressDialog = MyProgressDialog.show(this.activity);
        MyProgressDialog.setMessage(R.string.saving);
        this.progressDialog.show();
    }
}
