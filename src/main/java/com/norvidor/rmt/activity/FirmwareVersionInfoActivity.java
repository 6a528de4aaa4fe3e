/*
 * Shows one firmware version's change log and lets the user force the current device to install
 * it. onCreate reads the VersionInfo from the intent, titles the screen with its version, and
 * shows the Chinese or the English change log depending on AppHelper.isChinese. confirmForceUpdate
 * asks for confirmation only when the device's network state is 1, and it gives the confirm
 * handler the activity and the URL. ForceUpdateTask sends the URL to the device, polls the
 * device's version until it reaches the chosen one or the retries run out, and reports the outcome
 * in a toast.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.V2VersionInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.FirmwareVersionResult.VersionInfo;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;

public class FirmwareVersionInfoActivity extends TitleActivity {
    VersionInfo      versionInfo;
    private Button   forceUpdateButton;

    private TextView contentText;
    private TextView titleText;
    /**
     * Shared parser that builds the V2 force-update and version-query packets and parses the
     * version replies.
     */
    private BLNetworkDataParse dataParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.firmaware_version_info_layout);
        setBackVisible();

        versionInfo = (VersionInfo) getIntent().getSerializableExtra("INTENT_ACTION");
        dataParser = BLNetworkDataParse.getInstance();
        titleText = (TextView) findViewById(R.id.update_title);
        contentText = (TextView) findViewById(R.id.update_content);
        forceUpdateButton = (Button) findViewById(R.id.btn_force_update);
        forceUpdateButton.setOnClickListener(new FirmwareVersionInfoUpdateClick(this));

        setTitle(getString(R.string.format_firmware_version, versionInfo.getVersion()));
        titleText.setText(getString(R.string.format_update_content, versionInfo.getVersion()));
        if (AppHelper.isChinese(FirmwareVersionInfoActivity.this)) {
            contentText.setText(versionInfo.getChangelog().getCn());
        } else {
            contentText.setText(versionInfo.getChangelog().getEn());
        }
    }

    // Asks for confirmation when the device is reachable locally, otherwise tells to update it locally
    static void confirmForceUpdate(FirmwareVersionInfoActivity activity, String url) {
        if (RmtApplaction.networkUnit.getDeviceNetState(RmtApplaction.currentDevice.getDeviceMac()) == 1) {
            AlertDialogs.showMessageRes(activity, R.string.update_device_hint, new FirmwareVersionDownloadConfirm(activity, url));
        } else {
            AppHelper.showToastRes(activity, R.string.please_update_fimware_in_local);
        }
    }

    final class ForceUpdateTask extends AsyncTask<String, Integer, SendDataResultInfo> {
        MyProgressDialog progressDialog;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(FirmwareVersionInfoActivity.this);
            MyProgressDialog.setMessage(R.string.setting);
            progressDialog.show();
        }

        @Override
        protected final SendDataResultInfo doInBackground(String... params) {
            return sendForceUpdate(params);
        }

        private SendDataResultInfo sendForceUpdate(String... params) {
            // The first parameter is the firmware URL; when its host resolves to an IP, every
            // occurrence of the host text in the URL is replaced by that IP before sending.
            String forceUpdatePath = params[0];
            if(!TextUtils.isEmpty(forceUpdatePath)){
                String host = AppHelper.getHostFromUrl(forceUpdatePath);
                String ip = AppHelper.getIpByHost(host);
                if (!TextUtils.isEmpty(ip)){
                    forceUpdatePath = forceUpdatePath.replace(host, ip);
                }
            }

            byte[] smartUrl = null;
            try {
                // The URL reaches the device as UTF-8 bytes inside the force-update packet.
                smartUrl = forceUpdatePath.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte[] forceUpdateSendData = dataParser.v2SetForceUpdate(smartUrl);
            SendDataResultInfo sendDataResultInfo = RmtApplaction.networkUnit.sendData(RmtApplaction.currentDevice.getDeviceMac(), forceUpdateSendData, 1,
                    3, 3);
            // Only a result code of 0 from this send starts polling. A non-zero result is returned
            // unchanged so onPostExecute can show its error message, and null leads to the network
            // error toast.
            if (sendDataResultInfo != null && sendDataResultInfo.getResultCode() == 0) {
                byte[] sendData = dataParser.v2GetDeviceVersionInfo();
                // Polls up to 11 times (i from 0 to 10) and sleeps 10 seconds before each query,
                // so the wait can reach about 110 seconds. Success needs the reported local
                // version to be at least the chosen version parsed as an integer.
                for (int i = 0; i <= 10; i++) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sendDataResultInfo = RmtApplaction.networkUnit.sendData(RmtApplaction.currentDevice.getDeviceMac(), sendData, 1,
                            3, 3);
                    if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
                        V2VersionInfo info = dataParser.v2DeviceVersionParse(sendDataResultInfo.data);
                        if (info != null && info.localVersion >= Integer.parseInt(versionInfo.getVersion())) {
                            return sendDataResultInfo;
                        }
                    }
                }
                // Running out of polls is reported like a network failure, through a null result.
                sendDataResultInfo = null;
            }

            return sendDataResultInfo;
        }

        @Override
        protected final void onPostExecute(SendDataResultInfo result) {
            progressDialog.dismiss();

            // A non-null result with code 0 means the device reached the target version, because a
            // poll run that never succeeds returns null.
            if (result != null) {
                if (result.resultCode == 0) {
                    AppHelper.showToastRes(FirmwareVersionInfoActivity.this, R.string.update_success);
                } else {
                    AppHelper.showToast(FirmwareVersionInfoActivity.this,
                            ErrorCodeMessages.getErrorMessage(FirmwareVersionInfoActivity.this, result.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(FirmwareVersionInfoActivity.this, R.string.err_network);
            }
        }
    }
}
