/*
 * Shows one client's details and lets the user set per-device upload and download limits, move the
 * device to the blacklist, keep a remark, or open its MAC timer list. onCreate reads the device,
 * the overall QoS settings and the per-IP QoS entries from the launching Intent. It picks the
 * entry whose IP matches the device, or makes a new one with num 0, and fills the switches and
 * fields from it. Click listeners in other classes receive this activity and work on its
 * package-visible fields, and checkQosInput checks the entered limits against the stored QoS
 * state. SubmitQosTask, SetBlackListTask and LoadMacTimerTask each show a progress dialog, call
 * the router through routerAccessor with login values from PlcHomeActivity, and dismiss the dialog
 * when done.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.BaseResult;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.DeviceRemarkUnit;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCBlackInfoList;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;
import com.norvidor.rmt.plc.data.PLCMacTimerInfoList;
import com.norvidor.rmt.plc.data.PLCPartQos;
import com.norvidor.rmt.plc.data.PLCQosAddParam;
import com.norvidor.rmt.plc.data.PLCQosDel;
import com.norvidor.rmt.plc.data.PLCSetBlackListParam;
import com.norvidor.rmt.plc.data.PLCTotalQos;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class PlcUserWhiteDeviceDetailActivity extends TitleActivity {
    private PLCRouterAccessor   routerAccessor;
    /**
     * Device from the INTENT_DEVICE extra: getI is matched against QoS entry IPs and shown as the
     * IP, getM is used as the MAC for remarks, timers and the blacklist, and getN is shown as the
     * name.
     */
    PLCDeviceInfo               deviceInfo;
    /**
     * Overall QoS state from the INTENT_ACTION extra; checkQosInput may switch it on and set its
     * totals, and SubmitQosTask sends its values with every add request.
     */
    PLCTotalQos                 totalQos;
    List<PLCPartQos>            qosList;
    /**
     * This device's QoS entry; num 0 marks an entry the router does not have yet, which changes
     * both the checks in checkQosInput and the request SubmitQosTask sends.
     */
    PLCPartQos                  partQos;
    /**
     * Number of entries received in the Intent; compared against the cap of 50 only when a new
     * entry is being added.
     */
    int                         qosCount;
    /**
     * Set in onCreate from whether the stored limit is nonzero; when false, checkQosInput stores 0
     * whatever the text field holds.
     */
    boolean                     downloadEnabled;
    boolean                     uploadEnabled;
    private TextView            nameText;
    private TextView            ipText;
    private TextView            macText;
    Button                      downloadButton;
    Button                      uploadButton;
    EditText                    downloadEdit;
    EditText                    uploadEdit;
    private Button              blackButton;
    DeviceRemarkUnit            remarkUnit;
    EditText                    remarkEdit;
    private FrameLayout         macTimerLayout;
    private Button              remarkButton;

    // Takes the entered limits (stored multiplied by 8) and checks them against the total bandwidth
    static boolean checkQosInput(PlcUserWhiteDeviceDetailActivity activity) {
        // A disabled switch or an empty field both give a limit of 0. Typing 125 stores 1000, and
        // onCreate later shows 1000 / 8 = 125; integer division means a stored 1001 would also
        // show 125.
        if (!activity.uploadEnabled) {
            activity.partQos.setUmax(0);
        } else {
            String upload = activity.uploadEdit.getText().toString();
            activity.partQos.setUmax(TextUtils.isEmpty(upload) ? 0 : Integer.parseInt(upload) * 8);
        }
        if (!activity.downloadEnabled) {
            activity.partQos.setDmax(0);
        } else {
            String download = activity.downloadEdit.getText().toString();
            activity.partQos.setDmax(TextUtils.isEmpty(download) ? 0 : Integer.parseInt(download) * 8);
        }
        // A new entry with both limits at 0 adds nothing and is rejected. An existing entry (num
        // not 0) with both limits at 0 passes, and SubmitQosTask then sends a delete for it.
        if (activity.partQos.getUmax() == 0 && activity.partQos.getDmax() == 0 && activity.partQos.getNum() == 0) {
            AppHelper.showToastRes(activity, R.string.no_limit);
            return false;
        }
        // The cap applies only to new entries, so an existing entry can still be edited when the
        // list already holds 50 or more.
        if (activity.partQos.getNum() == 0 && activity.qosCount >= 50) {
            AppHelper.showToast(activity, activity.getString(R.string.over_num, 50));
            return false;
        }
        // When overall QoS is off it is switched on with both totals set to 98304, and no sum
        // check runs in that case. Because totalQos is changed here, SubmitQosTask sends these
        // values.
        if (activity.totalQos.getEnable() == 0) {
            activity.totalQos.setEnable(1);
            activity.totalQos.setDownstream(98304);
            activity.totalQos.setUpstream(98304);
        } else if (activity.partQos.getNum() == 0) {
            // For a new entry every stored entry counts. Example: upstream total 1000, existing
            // umax 300 and 500, new umax 250 gives 250 + 800 = 1050 > 1000, so the input is
            // rejected.
            int usedUp = 0;
            int usedDown = 0;
            for (int i = 0; i < activity.qosList.size(); i++) {
                PLCPartQos qos = activity.qosList.get(i);
                usedUp += qos.getUmax();
                usedDown += qos.getDmax();
            }
            if (activity.partQos.getUmax() + usedUp > activity.totalQos.getUpstream()
                    || activity.partQos.getDmax() + usedDown > activity.totalQos.getDownstream()) {
                AppHelper.showToastRes(activity, R.string.over_max);
                return false;
            }
        } else {
            // an existing entry does not count its own old limits
            int usedUp = 0;
            int usedDown = 0;
            // Example: entry num 3 is changed to umax 600 while the other entries use 300 and the
            // upstream total is 1000; 600 + 300 = 900 fits, whereas also counting its old 500
            // would have rejected it.
            for (int i = 0; i < activity.qosList.size(); i++) {
                PLCPartQos qos = activity.qosList.get(i);
                if (activity.partQos.getNum() != qos.getNum()) {
                    usedUp += qos.getUmax();
                    usedDown += qos.getDmax();
                }
            }
            if (activity.partQos.getUmax() + usedUp > activity.totalQos.getUpstream()
                    || activity.partQos.getDmax() + usedDown > activity.totalQos.getDownstream()) {
                AppHelper.showToastRes(activity, R.string.over_max);
                return false;
            }
        }
        // partQos keeps the limits set at the top even when false is returned, because nothing
        // restores them.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_white_device_detail_layout);
        this.setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(this.getResources().getDrawable(R.drawable.bg_title));
        this.setTitle(R.string.device_detail, R.color.white);
        routerAccessor = new PLCRouterAccessor(this);
        uploadButton = (Button) findViewById(R.id.btn_enable_upload);
        downloadButton = (Button) findViewById(R.id.btn_enable_download);
        blackButton = (Button) findViewById(R.id.btn_black);
        nameText = (TextView) findViewById(R.id.tv_name);
        ipText = (TextView) findViewById(R.id.tv_ip);
        macText = (TextView) findViewById(R.id.tv_mac);
        uploadEdit = (EditText) findViewById(R.id.et_upload);
        downloadEdit = (EditText) findViewById(R.id.et_download);
        macTimerLayout = (FrameLayout) findViewById(R.id.layout_mac_timer);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        remarkButton = (Button) findViewById(R.id.btn_remark);

        uploadButton.setOnClickListener(new PlcUserWhiteDeviceSwitchAListener(this));
        downloadButton.setOnClickListener(new PlcUserWhiteDeviceSwitchBListener(this));
        blackButton.setOnClickListener(new PlcUserWhiteDeviceMoveToBlackClick(this));
        macTimerLayout.setOnClickListener(new PlcUserWhiteDeviceRefreshClick(this));
        remarkButton.setOnClickListener(new PlcUserWhiteDeviceRemarkSaveClick(this));
        this.setRightButtonOnClick(R.string.save, R.color.white, new PlcUserWhiteDeviceSubmitClick(this));
        // qosList needs to be present in the Intent, because the loop below dereferences it
        // without a null check.
        deviceInfo = (PLCDeviceInfo) getIntent().getSerializableExtra("INTENT_DEVICE");
        totalQos = (PLCTotalQos) getIntent().getSerializableExtra("INTENT_ACTION");
        qosList = (List<PLCPartQos>) getIntent().getSerializableExtra("INTENT_CONFIG");
        // The first entry with a matching IP wins. partQos is then the same object held in
        // qosList, so later edits to it also change that list element, which the existing-entry
        // branch of checkQosInput skips by num.
        for (int i = 0; i < qosList.size(); i++) {
            if (deviceInfo.getI().equals(qosList.get(i).getIp())) {
                partQos = qosList.get(i);
                break;
            }
        }
        // Counted before any new entry is made; the new partQos is never added to qosList, so the
        // new-entry sum in checkQosInput does not include it.
        qosCount = qosList.size();
        if (partQos == null) {
            // Defaults for a device with no stored entry: num 0 marks it as new, en is 1, both
            // limits are 0 and the IP is the device's.
            partQos = new PLCPartQos();
            partQos.setNum(0);
            partQos.setEn(1);
            partQos.setUmax(0);
            partQos.setDmax(0);
            partQos.setIp(deviceInfo.getI());
        }
        remarkUnit = new DeviceRemarkUnit(this);
        this.nameText.setText(deviceInfo.getN());
        this.ipText.setText(deviceInfo.getI());
        this.macText.setText(deviceInfo.getM());
        // A zero limit shows as an empty field with the switch off; a nonzero one is shown divided
        // by 8 with the switch on.
        if (partQos.getUmax() == 0) {
            uploadEdit.setText("");
            uploadEnabled = false;
            uploadButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            uploadEdit.setText(String.valueOf((partQos.getUmax()) / 8));
            uploadEnabled = true;
            uploadButton.setBackgroundResource(R.drawable.switch_on);
        }
        if (partQos.getDmax() == 0) {
            downloadEdit.setText("");
            downloadEnabled = false;
            downloadButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            downloadEdit.setText(String.valueOf((partQos.getDmax()) / 8));
            downloadEnabled = true;
            downloadButton.setBackgroundResource(R.drawable.switch_on);
        }
        // Remarks are looked up by MAC; when none is stored, the field keeps its layout default.
        String remark = remarkUnit.getRemark(deviceInfo.getM());
        if (remark != null) {
            remarkEdit.setText(remark);
        }
    }

    /**
     * Fetches the router's MAC timer list and opens PlcMacTimeMissionActivity with that list and
     * this device's MAC. The list entries must be Parcelable to go through
     * putParcelableArrayListExtra.
     */
    final class LoadMacTimerTask extends AsyncTask<Void, Void, ArrayList> {
        MyProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcUserWhiteDeviceDetailActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final ArrayList doInBackground(Void... params) {
            PLCBaseParam param = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            PLCMacTimerInfoList macTimerInfoList = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_mac_timer", param,
                    PLCMacTimerInfoList.class);

            if (macTimerInfoList != null) {
                return (ArrayList) macTimerInfoList.getList();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On a failed fetch the dialog closes and nothing opens; no message is shown.
            if (result != null) {
                Intent intent = new Intent();
                intent.setClass(PlcUserWhiteDeviceDetailActivity.this, PlcMacTimeMissionActivity.class);
                intent.putParcelableArrayListExtra("TIMER_LIST", result);
                intent.putExtra("MAC", deviceInfo.getM());
                startActivity(intent);
            }
        }
    }

    final class SubmitQosTask extends AsyncTask<Void, Void, BaseResult> {
        MyProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcUserWhiteDeviceDetailActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final BaseResult doInBackground(Void... params) {
            // Both limits at 0 on an entry the router already has (num not 0) becomes a qos_del
            // for that num. Example: entry num 4 with both switches off sends a delete for num 4,
            // while a new entry with both limits at 0 never reaches here because checkQosInput
            // rejects it.
            if (partQos.getUmax() == 0 && partQos.getDmax() == 0 && partQos.getNum() != 0) {
                PLCQosDel qosDel = new PLCQosDel(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
                qosDel.setNum(partQos.getNum());
                return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=qos_del", qosDel, BaseResult.class);
            }
            // A qos_add is used both for new entries (num 0) and for changed ones, and it carries
            // the overall enable flag and totals, so a switch-on done in checkQosInput reaches the
            // router here.
            PLCQosAddParam qosAdd = new PLCQosAddParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            qosAdd.setDownMaxRate(partQos.getDmax());
            qosAdd.setDownStream(totalQos.getDownstream());
            qosAdd.setEnable(totalQos.getEnable());
            qosAdd.setNum(partQos.getNum());
            qosAdd.setStartIP(partQos.getIp());
            qosAdd.setUpMaxRate(partQos.getUmax());
            qosAdd.setUpStream(totalQos.getUpstream());
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=qos_add", qosAdd, BaseResult.class);
        }

        @Override
        protected final void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Any non-null result closes the screen without its code being examined; a null result
            // leaves the screen open with no message.
            if (result != null) {
                finish();
            }
        }
    }

    final class SetBlackListTask extends AsyncTask<Void, Void, BaseResult> {
        MyProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcUserWhiteDeviceDetailActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final BaseResult doInBackground(Void... params) {
            // Sends the device's MAC to the black method with enable 0, then always fetches the
            // blacklist again, whatever the first call returned.
            PLCSetBlackListParam setBlackList = new PLCSetBlackListParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);

            setBlackList.setMac(deviceInfo.getM());
            setBlackList.setEnable(0);
            BaseResult baseResult = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=black", setBlackList, BaseResult.class);
            PLCBaseParam baseParam = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            PLCBlackInfoList blackInfoList = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_blacklist", baseParam,
                    PLCBlackInfoList.class);

            if (blackInfoList != null) {
                // Replaces the static reference itself, whereas LoadDevicesTask clears and refills
                // the existing list; code holding the old list object will not see these entries.
                PlcHomeActivity.mBlackList = blackInfoList.getList();
            }
            // Only the first call decides whether the screen closes; a failed blacklist fetch just
            // leaves mBlackList unchanged.
            return baseResult;
        }

        @Override
        protected final void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                finish();
            }
        }
    }
}
