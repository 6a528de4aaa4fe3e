/*
 * Background task that sends the mode-setting screen's mode data to the device and, if accepted,
 * sends a state query. The parsed state is stored on the device and the screen closes. A
 * cancellable progress dialog covers the run. Cancelling only sets the cancelled flag, so the
 * sends still complete but their result is ignored.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.bllightmatesdataparse.BLLightmatesDataParser;
import com.norvidor.bllightmatesdataparse.LightStateInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

final class SendStateTask extends AsyncTask {
    final LightmatesModeSettingActivity activity;
    /**
     * Set by DialogCancelListener and read in onPostExecute; both run on the UI thread.
     */
    boolean cancelled = false;
    /**
     * Created in onPreExecute and dismissed in onPostExecute unless the dialog was cancelled.
     */
    MyProgressDialog progressDialog;

    SendStateTask(LightmatesModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog = MyProgressDialog.show(this.activity.context);
        MyProgressDialog.setMessage(R.string.query_state);
        this.progressDialog.setOnCancelListener(new DialogCancelListener(this));
        this.progressDialog.show();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        SendDataResultInfo result = (SendDataResultInfo) obj;
        // After a cancel, no dismiss, toast, state update or back is done.
        if (!this.cancelled) {
            this.progressDialog.dismiss();
            if (result == null) {
                AppHelper.showToastRes(this.activity.context, R.string.err_network);
            } else if (result.resultCode != 0) {
                AppHelper.showToast(this.activity.context, ErrorCodeMessages.getErrorMessage(this.activity.context, result.resultCode));
            } else {
                // result.data is the reply to the state query, because doInBackground returns that
                // reply whenever the mode send succeeded.
                LightStateInfo stateInfo = BLLightmatesDataParser.queryState(result.data);
                if (stateInfo != null) {
                    this.activity.device.setLightmatesInfo(stateInfo);
                    // The updated device is also published as the application's current device
                    // before the screen closes.
                    RmtApplaction.currentDevice = this.activity.device;
                    this.activity.back();
                    return;
                }
                // A reply that parses to null is reported as a network error.
                AppHelper.showToastRes(this.activity.context, R.string.err_network);
            }
        }
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        byte[] cmd = this.activity.buildModeData();
        // If this reply is null or nonzero, it is returned unchanged and no state query is sent.
        SendDataResultInfo sendRet = this.activity.udpSender.sendData(this.activity.device, this.activity.device.getDeviceType(), cmd);
        // after the mode data is accepted, query the state again
        return sendRet != null && sendRet.resultCode == 0 ? this.activity.udpSender.sendData(this.activity.device, this.activity.device.getDeviceType(), BLLightmatesDataParser.sendCmd(64)) : sendRet;
    }
}
