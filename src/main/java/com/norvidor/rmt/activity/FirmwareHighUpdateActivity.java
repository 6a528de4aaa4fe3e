/*
 * Sends a firmware image URL to the current device and waits to confirm the update.
 * startForceUpdate checks that the URL is not empty, has an http or https form and ends in ".bin",
 * then runs ForceUpdateTask. The task swaps the host for its resolved IP, sends the force-update
 * command built by the data parser, and polls the device version until the local version reaches
 * the remote one. The title style depends on the device type.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.V2VersionInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;

/**
 * 强制升级
 */
public class FirmwareHighUpdateActivity extends TitleActivity {
    EditText                urlEdit;
    private Button          updateButton;
    private ManageDevice    device;
    private BLNetworkDataParse dataParser;

    static void startForceUpdate(FirmwareHighUpdateActivity activity) {
        String url = activity.urlEdit.getText().toString();
        if (TextUtils.isEmpty(url)) {
            AppHelper.showToastRes(activity, R.string.url);
        } else if (!AppHelper.isMatch("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?", url)) {
            AppHelper.showToastRes(activity, R.string.err_url);
        } else if (!url.endsWith(".bin")) {
            AppHelper.showToastRes(activity, R.string.err_url);
        } else {
            activity.new ForceUpdateTask().execute(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.firmware_high_update_layout);

        device = RmtApplaction.currentDevice;
        dataParser = BLNetworkDataParse.getInstance();

        urlEdit = (EditText) findViewById(R.id.force_update_url);
        updateButton = (Button) findViewById(R.id.btn_force_update);

        updateButton.setOnClickListener(new FirmwareHighUpdateClick(this));

        // && binds tighter than ||, so the strict range between the OEM min and max is one
        // alternative; a matching type gets a white title, a cancel label and a coloured body.
        if (device.getDeviceType() == DeviceType.SP_MINI
                || device.getDeviceType() == DeviceType.SP_MINI_V2
                || device.getDeviceType() == DeviceType.SP_MINI_HYC
                || device.getDeviceType() == DeviceType.SP3S_EU
                || device.getDeviceType() == DeviceType.SP3S_US
                || device.getDeviceType() == DeviceType.SP_MINI_PLUS2
                || device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2
                || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2
                || device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN
                && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX
                || device.getDeviceType() == DeviceType.SP_MINI_CC
                || device.getDeviceType() == DeviceType.SP_MINI_PLUS) {
            setTitle(R.string.high_config, R.color.white);
            setBackVisible(0, R.color.white, R.string.cancel);
            setBodyBackGround(R.color.sp_mini_bg);
        } else {
            setTitle(R.string.high_config);
            setBackVisible();
        }
    }

    final class ForceUpdateTask extends AsyncTask<String, Void, SendDataResultInfo> {
        MyProgressDialog progressDialog;

        @Override
        protected final SendDataResultInfo doInBackground(String... params) {
            return sendForceUpdate(params);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(FirmwareHighUpdateActivity.this);
            MyProgressDialog.setMessage(R.string.setting);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute(SendDataResultInfo result) {
            progressDialog.dismiss();

            // A null result means the send failed outright or the update was never confirmed, and
            // both show the network error.
            if (result != null) {
                if (result.resultCode == 0) {
                    AppHelper.showToastRes(FirmwareHighUpdateActivity.this, R.string.update_success);
                } else {
                    AppHelper.showToast(FirmwareHighUpdateActivity.this,
                            ErrorCodeMessages.getErrorMessage(
                                    FirmwareHighUpdateActivity.this, result.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(FirmwareHighUpdateActivity.this, R.string.err_network);
            }
        }

        /**
         * send force update
         */
        private SendDataResultInfo sendForceUpdate(String... params) {

            String url = params[0];

            // resolve the host to an IP address
            String host = AppHelper.getHostFromUrl(url);
            // If resolution fails, the URL is sent unchanged; replace swaps every occurrence of
            // the host text in it.
            String ip = AppHelper.getIpByHost(host);
            if (!android.text.TextUtils.isEmpty(ip)) {
                url = url.replace(host, ip);
            }

            //发送升级命令
            int byteType = 1;
            byte[] imageUrl = null;
            try {
                // UTF-8 is always supported in Java, so the catch is not reached in practice.
                imageUrl = url.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte[] forceUpdateCmd = dataParser.v2SetForceUpdate(imageUrl);
            SendDataResultInfo sendResult = RmtApplaction.networkUnit
                    .sendData(RmtApplaction.currentDevice.getDeviceMac(),
                            forceUpdateCmd, byteType, 3, 3);
            if (sendResult != null) {
                // success
                if (sendResult.getResultCode() == 0) {
                    //获取版本的命令
                    byte[] getVersionInfoCmd = dataParser.v2GetDeviceVersionInfo();
                    //判断升级是否成功
                    V2VersionInfo versionInfo;
                    SendDataResultInfo versionResult;

                    // Polls up to 11 times, 3 seconds apart, about 33 seconds in all; a failed or
                    // unparsed reply just moves on to the next attempt.
                    for (int i = 0; i <= 10; i++) {
                        try {
                            // An interrupt is logged and polling continues.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        versionResult = RmtApplaction.networkUnit.sendData(
                                RmtApplaction.currentDevice.getDeviceMac(),
                                getVersionInfoCmd, byteType, 3, 3);
                        if ((versionResult != null)) {
                            if (versionResult.resultCode == 0) {
                                //解析数据
                                versionInfo = dataParser.v2DeviceVersionParse(
                                        versionResult.data);
                                // the device already runs the latest version
                                if ((versionInfo != null)
                                        && (versionInfo.localVersion >= versionInfo.remoteVersion)) {
                                    // This reply has result code 0, so onPostExecute reports
                                    // success.
                                    return versionResult;
                                }

                            } else {
                                continue;
                            }
                        }
                    }
                    // the new version was never confirmed
                    return null;
                }
            }
            // A failed update command is returned as it is, so its error code becomes the toast
            // message; a null reply gives the network error.
            return sendResult;
        }
    }
}
