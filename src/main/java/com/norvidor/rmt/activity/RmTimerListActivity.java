/*
 * Lists the timer tasks of an RM2-series device and lets the user refresh, add, select and delete
 * them. onCreate seeds the list from the tasks cached on the device object, adding a placeholder
 * row when none are visible, then asks the device for its current list through
 * AcSleepCurveManager, whose reply goes to TimerListLoadCallback. Delete mode is shared state:
 * deleteMode, allSelected and selectedTasks decide how TimerAdapter draws each row's check image,
 * and onResume, onNewIntent and a successful DeleteTimerTask reset them. DeleteTimerTask sends one
 * delete command per selected task and rebuilds the list from the last reply.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RmTimerListActivity extends TitleActivity {

    /**
     * Pull-from-start refresh; it is disabled while delete mode is on.
     */
    PullToRefreshScrollView               refreshLayout;

    DeviceDataSender                      udpSender;

    BLNetworkDataParse                       dataParser;

    private ListView                      timerList;

    TimerAdapter                          timerAdapter;

    ManageDevice                          device;

    RelativeLayout                        sleepLayout;

    private TextView                      sleepText;

    AcSleepCurveManager                     deviceController;

    TextView                              deleteAllButton;

    Button                                deleteButton;

    /**
     * Rows drawn by TimerAdapter; replaced in place after a successful delete.
     */
    List<BLRM2TimerTaskInfo> timerTasks = new ArrayList<BLRM2TimerTaskInfo>();

    /**
     * Tasks ticked in delete mode; the adapter checks membership with contains, and
     * DeleteTimerTask deletes each by its index.
     */
    List<BLRM2TimerTaskInfo> selectedTasks = new ArrayList<BLRM2TimerTaskInfo>();

    /**
     * Set only when the placeholder row was inserted because no visible tasks were cached.
     */
    boolean                               defaultTaskAdded     = false;

    /**
     * onResume and a successful delete show sleepLayout again only when this is set;
     * enterDeleteMode hides it.
     */
    boolean                               showSleepLayout      = false;

    boolean                               deleteMode           = false;

    /**
     * When true, every row is drawn as selected regardless of selectedTasks.
     */
    boolean                               allSelected          = false;

    /**
     * 向设备查询定时器列表 <br/>
     */
    static void queryTimerList(RmTimerListActivity activity) {
        // The device's reply is handled by TimerListLoadCallback.
        byte[] data = activity.dataParser.BLRM2GetTimerTaskListBytes();
        // The request bytes come from the parser and go out through udpSender to the current
        // device.
        activity.udpSender.send(activity.device, data, new TimerListLoadCallback(activity));
    }

    /**
     * 进入删除模式 <br/>
     */
    static void enterDeleteMode(RmTimerListActivity activity) {
        activity.deleteMode = true;
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.deleteAllButton.setVisibility(View.VISIBLE);
        // The select-all button starts with the unselected image.
        activity.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        activity.sleepLayout.setVisibility(View.GONE);
        activity.timerAdapter.notifyDataSetChanged();
        // Pull-to-refresh stays off in delete mode; onResume and a successful delete turn it back
        // on.
        activity.refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_timer_list_layout);
        setBackVisible();
        setTitle(R.string.date_task);
        device = RmtApplaction.currentDevice;
        // Without a current device the screen closes before any view is set up.
        if (device == null) {
            finish();
            return;
        }
        udpSender = new DeviceDataSender();
        dataParser = BLNetworkDataParse.getInstance();
        deviceController = new AcSleepCurveManager(this, device, null);
        timerList = (ListView) findViewById(R.id.timer_listview);
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sleepLayout = (RelativeLayout) findViewById(R.id.rl_ac_sleep);
        sleepText = (TextView) findViewById(R.id.tv_ac_sleep);
        deleteButton = (Button) findViewById(R.id.btn_delete_timer);
        deleteAllButton = (TextView) findViewById(R.id.delete_all_button);

        sleepLayout.setOnLongClickListener(new TimerDeleteLongClickListener(this));
        refreshLayout.setOnRefreshListener(new TimerListRefreshListener(this));
        setRightAddButtonOnClick(new AddTimerClickListener(this));
        timerList.setOnItemLongClickListener(new TimerItemLongClickListener(this));
        deleteAllButton.setOnClickListener(new SelectAllClickListener(this));
        deleteButton.setOnClickListener(new DeleteTimersClickListener(this));

        timerTasks.addAll(AcSleepCurveManager.filterVisibleTasks(device.getRm2TimerTaskInfoList()));
        if (timerTasks.isEmpty()) {
            // 如果没有数据，则添加一个虚拟项目
            defaultTaskAdded = true;
            BLRM2TimerTaskInfo defaultTask = new BLRM2TimerTaskInfo();
            defaultTask.enable = 0;
            // Hour 30 and minute 62 fail getView's range check (hour > 23 or minute > 60), so this
            // row shows the err_time text; its all-zero weeks make formatWeeks return
            // run_one_time.
            defaultTask.hour = 30;
            defaultTask.minute = 62;
            defaultTask.index = 0;
            defaultTask.name = getString(R.string.date_task).getBytes();
            defaultTask.weeks = new int[7];
            timerTasks.add(defaultTask);
        }

        timerAdapter = new TimerAdapter();
        timerList.setAdapter(timerAdapter);

        // Asks the device for fresh tasks; TimerListLoadCallback handles the reply.
        loadTimerTasks();

    }

    /**
     * 加载定时器列表 <br/>
     */
    final void loadTimerTasks() {
        deviceController.getTimerTaskList(new TimerListLoadCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Leaves delete mode and starts a refresh through the refresh listener.
        deleteMode = false;
        allSelected = false;
        deleteButton.setVisibility(View.GONE);
        deleteAllButton.setVisibility(View.GONE);
        refreshLayout.setRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (RmtApplaction.currentDevice == null) {
            finish();
        } else {
            // Each return to the screen clears the selection and restores normal mode.
            deleteMode = false;
            allSelected = false;
            selectedTasks.clear();
            deleteButton.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);
            if (showSleepLayout) {
                sleepLayout.setVisibility(View.VISIBLE);
            }
            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            timerAdapter.notifyDataSetChanged();
        }
    }

    final class DeleteTimerTask extends AsyncTask<Void,Void,SendDataResultInfo> {

        MyProgressDialog progressDialog;

        @Override
        protected SendDataResultInfo doInBackground(Void... params) {
            SendDataResultInfo data= null;
            // Each selected task gets its own blocking send, keyed by its index; only the reply to
            // the last command is kept. With no selection the loop sends nothing and null is
            // returned, which onPostExecute reports as a network error.
            for (BLRM2TimerTaskInfo item : selectedTasks) {
                data = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.BLRM2DeleteTimerTask(item.index),  2, 3, 2);
            }

            return data ;
        }

        @Override
        protected void onPostExecute(SendDataResultInfo data) {
            progressDialog.dismiss();
            if (data != null) {
                if (data.resultCode == 0) {
                    // RM_MINI, RM_MINI_R2 and RM_MINI_SHATE replies use the mini parser and all
                    // others the RM2 parser; the visible tasks are stored on the device and
                    // replace the shown list.
                    ArrayList<BLRM2TimerTaskInfo> newTimerTasks = AcSleepCurveManager.filterVisibleTasks((device.getDeviceType() == DeviceType.RM_MINI || device.getDeviceType() == DeviceType.RM_MINI_R2 || device.getDeviceType() == DeviceType.RM_MINI_SHATE
                            ? dataParser.BLRmMIniTimerTaskListResultParse(data.data)
                            : dataParser.BLRM2TimerTaskListResultParse(data.data)).timerList);
                    selectedTasks.clear();
                    deleteMode = false;
                    allSelected = false;
                    device.setRm2TimerTaskInfoList(newTimerTasks);

                    timerTasks.clear();
                    timerTasks.addAll(newTimerTasks);

                    timerAdapter.notifyDataSetChanged();
                    if (showSleepLayout) {
                        sleepLayout.setVisibility(View.VISIBLE);
                    }
                    deleteButton.setVisibility(View.GONE);
                    deleteAllButton.setVisibility(View.GONE);

                    refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // A non-zero result code is shown as a message from ErrorCodeMessages, and
                    // delete mode and the selection stay as they were.
                    AppHelper.showToast((Context) RmTimerListActivity.this, ErrorCodeMessages.getErrorMessage(
                            RmTimerListActivity.this, data.resultCode));
                }
            } else {
                AppHelper.showToastRes(RmTimerListActivity.this, R.string.err_network);
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog = MyProgressDialog.show(RmTimerListActivity.this);
            MyProgressDialog.setMessage(R.string.deleting);
            // The dialog cannot be dismissed until the deletes finish.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    final class TimerAdapter extends BaseAdapter {
        final RmTimerListActivity activity = RmTimerListActivity.this;

        /**
         * formatWeeks indexes this array by the position in a task's weeks array, so it needs at
         * least as many entries as that array.
         */
        private String[] weekNames = getResources().getStringArray(R.array.week_array);

        public TimerAdapter() {}

        public final BLRM2TimerTaskInfo getTask(int position) {
            return timerTasks.get(position);
        }

        @Override
        public final int getCount() {
            return timerTasks.size();
        }

        @Override
        public final Object getItem(int position) {
            return getTask(position);
        }

        @Override
        public final long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // New rows are inflated once and their child views cached in a ViewHolder tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.rm_timer_list_item_layout, null);
                holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
                holder.weeksText = (TextView) convertView.findViewById(R.id.weeks);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (deleteMode) {
                holder.deleteView.setVisibility(View.VISIBLE);
                if (allSelected || selectedTasks.contains(getTask(position))) {
                    holder.deleteView.setImageResource(R.drawable.deye_long_running_selected);
                } else {
                    holder.deleteView.setImageResource(R.drawable.deye_long_running);
                }
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
            // Out-of-range values such as the placeholder's 30:62 show an error text instead of a
            // time.
            if (getTask(position).hour > 23 || getTask(position).minute > 60) {
                holder.timeText.setText(R.string.err_time);
            } else {
                // The stored hour and minute are turned into today's time and shifted by
                // RmtApplaction.lastScanTime before being split and formatted.
                long time = AppHelper.getTodayTimeMillis(getTask(position).hour, getTask(position).minute)
                        - RmtApplaction.lastScanTime;
                holder.timeText.setText(AppHelper.formatTime(AppHelper.getHour(time), AppHelper.getMinute(time)));
            }
            try {
                // Task names arrive as bytes and are decoded as UTF-8.
                holder.nameText.setText(new String(getTask(position).name, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.weeksText.setText(formatWeeks(getTask(position).weeks));

            // The listener is rebound on every call, because a recycled row may have belonged to
            // another position.
            holder.deleteView.setOnClickListener(new TimerItemClickListener(this, position, holder));
            return convertView;
        }

        /**
         * Example: weeks {1,0,1,0,0,0,0} gives weekNames[0] and weekNames[2] joined by a comma;
         * all ones give every_day, and all zeros or an empty array give run_one_time.
         */
        private String formatWeeks(int[] intarray) {
            StringBuffer buffer = new StringBuffer();
            boolean everyDay = true;
            for (int i = 0; i < intarray.length; i++) {
                if (intarray[i] == 1) {
                    buffer.append(weekNames[i]).append(",");
                } else {
                    everyDay = false;
                }
            }
            if (TextUtils.isEmpty(buffer)) {
                return getString(R.string.run_one_time);
            } else if (everyDay) {
                return getString(R.string.every_day);
            } else {
                return buffer.toString().substring(0, buffer.toString().lastIndexOf(","));
            }
        }

        /**
         * Holds a row's child views so getView does not look them up again on recycled rows.
         */
        final class ViewHolder {

            ImageView   deleteView;

            TextView nameText;

            TextView    timeText, weeksText;
        }
    }
}
