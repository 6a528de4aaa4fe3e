/*
 * Lists a camera's linkage rules and deletes them one at a time. Each onResume starts a
 * LoadLinkageTask, which asks the device for the rule count and its indexes and then fetches each
 * rule by index on a background thread. onPostExecute copies the rules into linkageItems, the list
 * the adapter holds, and notifies the adapter. DeleteLinkageTask sends a delete command for one
 * rule's index, then reloads the same way behind a progress dialog. CameraIFTTTAdapter renders
 * each rule as a title from its trigger, a time window, and an icon of the device matched by MAC.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.BLNetworkUnit;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.CameraTriggerType;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.CameraIFTTT;
import com.norvidor.rmt.net.data.IFTTTCount;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.IftttCodec;
import com.norvidor.rmt.view.MyProgressDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * IPC联动
 */
public class IPCLinkageActivity extends TitleActivity {

/**
 * An inner class that uses the enclosing activity's resources, database helper, layout inflater
 * and imageLoader. In onCreate it is constructed after imageLoader is set.
 */
final class CameraIFTTTAdapter extends BaseAdapter {

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips findViewById.
     */
    final class ViewHolder {

        ImageView sensorIcon, deviceIcon;
        TextView  titleText, timeText, weekText;
    }

    /**
     * Entry 0 of each array names the active state (moving or bright) and entry 1 names the other
     * state (nobody or dark).
     */
    private String[]        lightNames, moveNames, pirNames;
    private List<CameraIFTTT> items;

    private ManageDeviceDao  deviceDao;

    /**
     * Keeps a reference to the caller's list rather than a copy, so the activity refills that same
     * list and then calls notifyDataSetChanged.
     */
    public CameraIFTTTAdapter(List<CameraIFTTT> items) {
        this.items = items;

        lightNames = getResources().getStringArray(R.array.camera_light_array);
        moveNames = getResources().getStringArray(R.array.camera_move_array);
        pirNames = getResources().getStringArray(R.array.camera_pir_array);

        try {
            deviceDao = new ManageDeviceDao(getHelper());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = getLayoutInflater().inflate(R.layout.ifttt_list_item_layout, null);

            holder.sensorIcon = (ImageView) convertView.findViewById(R.id.eair_sensor);
            holder.deviceIcon = (ImageView) convertView.findViewById(R.id.device_icon);

            holder.titleText = (TextView) convertView.findViewById(R.id.iftt_all);
            holder.timeText = (TextView) convertView.findViewById(R.id.exectue_time);
            holder.weekText = (TextView) convertView.findViewById(R.id.exectue_week);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // hide week
        holder.weekText.setVisibility(View.GONE);

        // Stays null when the value is -1 or matches no case in the move or light branch, and is
        // passed to format_tag as it is.
        String title = null;

        CameraIFTTT item = items.get(position);

        // A PIR title is the pir string followed by a pirNames entry; for example, PIR_MOVING
        // appends pirNames[0].
        if (item.getMainClass() == CameraTriggerType.PIR) {

            holder.sensorIcon.setImageResource(R.drawable.move);

            title = getString(R.string.pir);

            switch (item.getValue()) {
            case -1:
                break;
            case CameraTriggerType.PIR_NOBODY:
                title += pirNames[1];
                break;
            case CameraTriggerType.PIR_MOVING:
                title += pirNames[0];
                break;
            }

        } else if (item.getMainClass() == CameraTriggerType.MOVE) {

            holder.sensorIcon.setImageResource(R.drawable.move);

            switch (item.getValue()) {
            case -1:
                break;
            case CameraTriggerType.MOVE_NOBODY:
                title = moveNames[1];
                break;
            case CameraTriggerType.MOVE_MOVING:
                title = moveNames[0];
                break;
            }
        } else {

            // Any main class other than PIR or MOVE is shown as a light trigger.
            holder.sensorIcon.setImageResource(R.drawable.light);

            switch (item.getValue()) {
            case -1:
                break;
            case CameraTriggerType.LIGHT_BRIGHT:
                title = lightNames[0];
                break;
            case CameraTriggerType.LIGHT_DARK:
                title = lightNames[1];
                break;
            }
        }

        // Every field is padded to two digits; a start of 8:05 and an end of 18:30 give
        // "08:05-18:30".
        holder.timeText.setText(String.format("%02d:%02d-%02d:%02d", item.getStartHour(), item.getStartMin(),
                item.getEndHour(), item.getEndMin()));

        holder.titleText.setText(getString(R.string.format_tag, title, item.getCmd()));
        // On SQLException the icon is left unchanged, so a recycled row keeps the icon from its
        // previous binding.
        try {
            // The icon file is named by the device MAC plus ".png". When no device matches,
            // deviceIcon is cleared on this bind.
            ManageDevice device = deviceDao.getDeviceByMac(item.getMac());
            if (device != null) {
                imageLoader.displayImage(holder.deviceIcon, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png");
            } else {
                holder.deviceIcon.setImageDrawable(null);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}

    private ListView               iftttList;

    private ImageHelper            imageLoader;

    private CameraIFTTTAdapter     adapter;

    private ManageDevice           device;

    PullToRefreshScrollView        refreshScrollView;

    /**
     * The single list the adapter holds. Both tasks replace its contents only in onPostExecute,
     * which runs on the UI thread.
     */
    List<CameraIFTTT>            linkageItems = new ArrayList<CameraIFTTT>();

    /**
     * Written from the background threads of both tasks.
     */
    IFTTTCount                     iftttCount;

    public final class LoadLinkageTask extends AsyncTask<Void, Void, SendDataResultInfo> {

        /**
         * Created fresh in onPreExecute, filled in doInBackground and copied into linkageItems on
         * success.
         */
        List<CameraIFTTT> results;

        @Override
        protected final SendDataResultInfo doInBackground(Void... params) {

            SendDataResultInfo dataResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), IftttCodec.buildGetCountCommand(),
                    1, 3, 3);

            // When there is no reply or resultCode is nonzero, no items are fetched.
            if (dataResultInfo != null && dataResultInfo.resultCode == 0) {
                iftttCount = IftttCodec.parseIftttCount(dataResultInfo.data);

                // Sends one request per index and skips failed items silently, so the list can be
                // shorter than the count. For example, indexes {0, 2, 5} with the request for 2
                // failing yield two rules.
                for (int i = 0; i < iftttCount.getIndex().length; i++) {
                    SendDataResultInfo itemResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), IftttCodec.buildGetItemCommand(iftttCount.getIndex()[i]),
                            1, 3, 3);

                    if (itemResultInfo != null && itemResultInfo.resultCode == 0) {
                        CameraIFTTT iftt = IftttCodec.parseCameraIftttItem(itemResultInfo.data);
                        results.add(iftt);
                    }
                }
            }

            // Returns the count reply, so onPostExecute judges success by that request alone.
            return dataResultInfo;
        }

        @Override
        protected final void onPostExecute(SendDataResultInfo result) {
            super.onPostExecute(result);
            try {
                // The pull-to-refresh indicator stops before the outcome is checked. Any exception
                // in this block is caught and ignored.
                refreshScrollView.onRefreshComplete();

                if (result == null) {
                    AppHelper.showToast(IPCLinkageActivity.this, R.string.err_network);
                } else if (result != null && result.resultCode == 0) {

                    // Clearing and refilling the list keeps the reference the adapter holds.
                    linkageItems.clear();
                    linkageItems.addAll(results);
                    adapter.notifyDataSetChanged();

                } else {
                    AppHelper.showToast((Context) IPCLinkageActivity.this, ErrorCodeMessages.getErrorMessage(IPCLinkageActivity.this, result.resultCode));
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // An AsyncTask runs only once and onResume creates a new task each time, so each run
            // gets its own list.
            results = new ArrayList<CameraIFTTT>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipc_linkage_layout);

        setBackVisible();
        setTitle(R.string.linkage);

        device = RmtApplaction.currentDevice;

        imageLoader = ImageHelper.getInstance(this);

        iftttList = (ListView) findViewById(R.id.ifttt_list);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

        refreshScrollView.setOnRefreshListener(new IpcPullRefreshListener(this));
        iftttList.setOnItemLongClickListener(new IpcDeleteLongClickListener(this));
        iftttList.setOnItemClickListener(new IpcItemClickListener(this));
        setRightImageButtonClick(R.drawable.add_btn, new IpcAddClickListener(this));
        
        adapter = new CameraIFTTTAdapter(linkageItems);
        iftttList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new load. If loads overlap, the last one to finish sets the list.
        new LoadLinkageTask().execute();
    }
    /**
     * 删除联动
     */
    public final class DeleteLinkageTask extends AsyncTask<CameraIFTTT, Void, SendDataResultInfo> {

        List<CameraIFTTT> results;
        MyProgressDialog progressDialog;

        @Override
        protected final SendDataResultInfo doInBackground(CameraIFTTT... params) {
            BLNetworkUnit networkUnit = RmtApplaction.networkUnit;
            String deviceMac = device.getDeviceMac();
            // Only the first argument is used, so the caller must pass at least one rule.
            int index = params[0].getIndex();
            JsonObject command = new JsonObject();
            command.addProperty("command", "delifttt");
            command.addProperty("index", Integer.valueOf(index));
            // Frames the JSON as "LEN:" plus its character count, a newline, then the JSON. For
            // index 3, the JSON {"command":"delifttt","index":3} has 32 characters, which gives
            // "LEN:32\n" before it.
            SendDataResultInfo dataResultInfo = networkUnit.sendData(deviceMac,// SDK接口
                    ("LEN:" + command.toString().length() + "\n" + command.toString()).getBytes(), 1, 3, 3);
            // The list is reloaded only when the delete succeeds; otherwise the delete reply is
            // returned unchanged.
            if (dataResultInfo != null && dataResultInfo.resultCode == 0) {
                SendDataResultInfo countResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), IftttCodec.buildGetCountCommand(),// SDK接口
                        1, 3, 3);

                // When the count request fails after a successful delete, that reply is returned
                // and the shown list is not refreshed.
                if (countResultInfo == null || countResultInfo.resultCode != 0) {
                    return countResultInfo;
                }

                iftttCount = IftttCodec.parseIftttCount(countResultInfo.data);

                for (int i = 0; i < iftttCount.getIndex().length; i++) {
                    SendDataResultInfo itemResultInfo = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), IftttCodec.buildGetItemCommand(iftttCount.getIndex()[i]),
                            1, 3, 3);// SDK接口

                    if (itemResultInfo != null && itemResultInfo.resultCode == 0) {
                        CameraIFTTT iftt = IftttCodec.parseCameraIftttItem(itemResultInfo.data);
                        results.add(iftt);
                    }
                }
            }
            // Returns the delete reply, so failed item fetches do not mark the task as failed.
            return dataResultInfo;
        }

        @Override
        protected final void onPostExecute(SendDataResultInfo result) {
            super.onPostExecute(result);
            // Dismissed before any branch runs, so the dialog closes on every outcome.
            progressDialog.dismiss();

            if (result == null) {
                AppHelper.showToast(IPCLinkageActivity.this, R.string.err_network);
            } else {
                // A nonzero code shows the message ErrorCodeMessages gives for it, and the list is
                // left as it was.
                if (result != null && result.resultCode == 0) {
                    linkageItems.clear();
                    linkageItems.addAll(results);
                    adapter.notifyDataSetChanged();
                } else {
                    AppHelper.showToast((Context) IPCLinkageActivity.this, ErrorCodeMessages.getErrorMessage(IPCLinkageActivity.this, result.resultCode));
                }
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            results = new ArrayList<CameraIFTTT>();
            progressDialog = MyProgressDialog.show(IPCLinkageActivity.this);

            MyProgressDialog.setMessage(R.string.deleting);
            progressDialog.show();
        }
    }
}
