/*
 * Shows the infrared templates stored for the current device as a list and lets the user open, add
 * and delete them; RM2-series devices also get a button to the timer list. onCreate wires the
 * views and listeners, makes sure the device's data folder exists, then loads the templates from
 * the database, and onResume reloads them each time the screen comes back. Deletion takes one of
 * two paths: ordinary templates are removed by DeleteTemplateTask off the UI thread, while curtain
 * templates first send a delete command to the device and leave the rest to DeleteIRTableCallback.
 * Whenever the list ends up empty, the add-template screen is opened. The static helpers take the
 * activity as an argument and read or set its fields directly.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.IrTableAdapter;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.CurtainDeviceHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmTempListActivity extends TitleActivity {

    private Button                    addTempButton;

    private Button                    deviceInfoButton;

    LinearLayout                      moreLayout;

    private Button                    addTimerButton;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * always holds the same list object.
     */
    List<SubIRTableData>              subDevices = new ArrayList<SubIRTableData>();

    private IrTableAdapter            adapter;

    private ListView                  listView;

    /**
     * Taken from RmtApplaction.currentDevice in onCreate; its id selects the templates and its MAC
     * names the data folder.
     */
    ManageDevice                      device;

    RemoteSender                      udpSender;

    private ImageHelper               dbStore;

    /**
     * Created lazily by deleteTemplate the first time a curtain template is deleted.
     */
    RmCurtainDataDao                  curtainDataDao;

    /**
     * Holds the curtain record of the template last looked up by deleteTemplate; its did is sent
     * with the delete command.
     */
    RmCurtainData                     curtainData;

    /**
     * Created lazily by loadCloudCode on first use.
     */
    CloudCodeDataDao                  cloudCodeDao;

    /**
     * Cloud code of the template last passed to loadCloudCode; the same value is also set on
     * sleepCurveUtils.
     */
    CloudCodeData                     cloudCode;

    AcSleepCurveManager                sleepCurveUtils;

    /**
     * 显示删除模板确认框 <br/>
     */
    static void showDeleteDialog(RmTempListActivity activity, SubIRTableData data, int position) {
        // The confirm listener receives the template and its list position, which it can hand on
        // to deleteTemplate.
        AlertDialogs.showMessageRes(activity, R.string.delete_masterplate, new DeleteTempConfirmListener(activity, data, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_temp_list_layout);
        setBackVisible();
        device = RmtApplaction.currentDevice;
        dbStore = ImageHelper.getInstance(this);
        listView = (ListView)findViewById(R.id.listview);
        moreLayout = (LinearLayout)findViewById(R.id.more_layout);
        addTempButton = (Button)findViewById(R.id.btn_add_temp);
        deviceInfoButton = (Button)findViewById(R.id.btn_device_info);
        addTimerButton = (Button)findViewById(R.id.add_timer_task);

        setRightImageButtonClick(R.drawable.more_blue, new TempListToggleClickListener(this));
        addTempButton.setOnClickListener(new OpenAddTempClickListener(this));
        deviceInfoButton.setOnClickListener(new OpenSettingClickListener(this));

        listView.setOnItemClickListener(new TempItemClickListener(this));
        listView.setOnItemLongClickListener(new TempItemLongClickListener(this));

        addTimerButton.setOnClickListener(new OpenTimerListClickListener(this));

        // Each device keeps its files in a folder named by its MAC under Settings.DEVICE_DATA_PATH. If the
        // path is missing or is a plain file, it is removed and recreated as a folder with a
        // .nomedia entry. An existing folder is left untouched.
        String dir = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac();
        File baseFile = new File(dir);
        if (!baseFile.isDirectory()) {
            baseFile.delete();
            baseFile.mkdirs();
            File noMedia = new File(dir, ".nomedia");
            noMedia.mkdirs();
        }
        // Must exist before loadCloudCode runs, because that method writes into its cloudCode
        // field.
        sleepCurveUtils = new AcSleepCurveManager(this, device, null);
        // The adapter is created before loadSubDevices, which calls notifyDataSetChanged on it.
        adapter = new IrTableAdapter(this, subDevices, getHelper());
        listView.setAdapter(adapter);

        loadSubDevices();

        // With no templates at all, the user is sent straight to the add screen.
        if (subDevices.isEmpty()) {
            openAddTemplate();
        }

        if (DeviceType.isRm2Serials(device.getDeviceType())) {
            addTimerButton.setVisibility(View.VISIBLE);
        } else {
            addTimerButton.setVisibility(View.GONE);
        }
        // deleteTemplate creates a sender itself if this one is still null.
        udpSender = new RemoteSender(RmtApplaction.currentDevice, mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the global device has been cleared, the screen closes; otherwise the title and list
        // are refreshed, so templates added on another screen appear.
        if (RmtApplaction.currentDevice == null) {
            finish();
        } else {
            setTitle(device.getDeviceName());
            loadSubDevices();
        }
    }

    /**
     * 加载子设备 <br/>
     */
    private void loadSubDevices() {
        // A database failure is only logged; the adapter is not notified in that case.
        try {
            SubIRTableDataDao subDevDao = new SubIRTableDataDao(getHelper());
            subDevices.clear();
            subDevices.addAll(subDevDao.queryRmSubDeviceByDeviceId(device.getId()));
            adapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开添加模板界面 <br/>
     */
    private void openAddTemplate() {
        Intent intent = new Intent();
        intent.setClass(RmTempListActivity.this, AddRMTempActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the more panel is open, a touch outside its bounds in the window closes it and is
        // consumed, so the tap does not also reach the view underneath. Touches exactly on the
        // edge count as inside.
        if (moreLayout.getVisibility() == View.VISIBLE) {
            // Example: a panel placed at window position (0, 100) with size 300x200 spans y from
            // 100 to 300, so a touch at y = 350 closes it and is swallowed.
            View view = moreLayout;

            int location[] = new int[2];
            view.getLocationInWindow(location);

            int left = location[0];
            int top = location[1];
            if (ev.getX() < left || ev.getX() > left + view.getWidth() || ev.getY() < top
                    || ev.getY() > view.getHeight() + top) {
                moreLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 查询模板对应的云端码并交给控制工具 <br/>
     */
    static void loadCloudCode(RmTempListActivity activity, SubIRTableData data) {
        try {
            // The DAO is created once and reused for later lookups.
            if (activity.cloudCodeDao == null) {
                activity.cloudCodeDao = new CloudCodeDataDao(activity.getHelper());
            }
            // Each call replaces the previous cloud code, both here and in sleepCurveUtils.
            activity.cloudCode = activity.cloudCodeDao.queryCloudCodeByTemId(data.getId());
            activity.sleepCurveUtils.cloudCode = activity.cloudCode;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除模板，窗帘类模板需先通知设备删除 <br/>
     */
    static void deleteTemplate(RmTempListActivity activity, int position, SubIRTableData data) {
        if (data != null) {
            // A negative curtain index means the template is not a curtain type, so only local
            // data is deleted.
            if (CurtainDeviceHelper.getCurtainIndex(data.getType()) < 0) {
                activity.new DeleteTemplateTask(position).execute(data);
            } else {
                try {
                    if (activity.curtainDataDao == null) {
                        activity.curtainDataDao = new RmCurtainDataDao(activity.getHelper());
                    }
                    activity.curtainData = activity.curtainDataDao.queryRmCurtainDataByTemId(data.getId());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Without a curtain record there is no did to send, so the method returns without
                // deleting anything.
                if (activity.curtainData != null) {
                    String did = activity.curtainData.getDid();
                    DeleteIRTableCallback callback = new DeleteIRTableCallback(activity, position, data);
                    if (data != null && CurtainDeviceHelper.getCurtainIndex(data.getType()) >= 0) {
                        if (activity.udpSender == null) {
                            activity.udpSender = new RemoteSender(RmtApplaction.currentDevice, activity.mActivity);
                        }
                        int tc3Type = CurtainDeviceHelper.getCurtainIndex(data.getType());
                        // The command is built from the curtain index, the device id derived from
                        // that index, and the stored did. Status 0 means the bytes are ready; they
                        // are sent and DeleteIRTableCallback handles the reply, while any other
                        // result is only logged.
                        BLDevDataResult result = CurtainDeviceHelper.sendOperate(RmtApplaction.currentDevice,
                                CurtainDeviceHelper.getCurtainDeviceId(tc3Type), did, tc3Type);
                        if (result != null && result.getStatus() == 0) {
                            activity.udpSender.sendData(result.getDataBytes(), callback);
                        } else if (result != null) {
                            Log.e("tc3", "delTc3: " + JSON.toJSONString(result));
                        } else {
                            Log.e("tc3", "delTc3: null");
                        }
                    }
                }
            }
        }
    }

    // ===============ASync===============

    /**
     * 删除模板任务 <br/>
     */
    final class DeleteTemplateTask extends AsyncTask<SubIRTableData, Void, Void> {

        int            position;

        /**
         * Kept so onPostExecute can remove the same object from subDevices.
         */
        SubIRTableData subData;

        MyProgressDialog progressDialog;

        public DeleteTemplateTask(int position){
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog blocks outside touches until the delete has finished.
            progressDialog = MyProgressDialog.show(RmTempListActivity.this);

            progressDialog.setCanceledOnTouchOutside(false);
            MyProgressDialog.setMessage(getString(R.string.deleting));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(SubIRTableData... params) {

            // Only the first template passed to execute is deleted.
            this.subData = params[0];
            try {
                SubIRTableDataDao subDevDao = new SubIRTableDataDao(getHelper());
                // The device is passed along with the template, and the template's cached icon is
                // then evicted by its path under the device's MAC folder.
                subDevDao.deleteRmSubDevice(device, subData);

                ImageHelper instance = ImageHelper.getInstance(RmTempListActivity.this);
                instance.removeCache(Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac()
                        + File.separator + subData.getIcon());

            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Runs on the UI thread; removal matches the object given to execute, and an emptied
            // list opens the add screen again.
            subDevices.remove(subData);
            adapter.notifyDataSetChanged();
            if (subDevices.isEmpty()) {
                openAddTemplate();
            }
        }
    }

}
