/*
 * Shows the history records of every sensor on the current device for one day, which is today at
 * first. onCreate copies the device's sensor list and starts HistoryLoadTask. The task sends the
 * selected day's bounds and all sensor ids in one request, then flattens the reply into
 * historyList, one S1SensorHistoryInfo per reported time. SensorHistoryAdapter draws that list,
 * looking up each row's sensor name in sensorInfoList and picking an icon from its product id.
 * Both the task and the adapter read the selected* date fields: the task builds its query from
 * them and the adapter shows them as each row's date.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.S1Constant;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.BLAesHttpAccessor;
import com.norvidor.rmt.net.data.S1AllSensorHistoryInfoResult;
import com.norvidor.rmt.net.data.S1BaseHeader;
import com.norvidor.rmt.net.data.S1GetAllSensorHistoryStausResult;
import com.norvidor.rmt.net.data.S1SensorHistoryInfo;
import com.norvidor.rmt.net.data.S1SensorHistoryInfoResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class S1AllSensorHistoryActivity extends TitleActivity {

    TextView                              dateView;
    private TextView                      noDataView;
    private TextView                      selectHintView;
    private TextView                      moreHistoryView;
    private ListView                      listView;

    private ManageDevice                  manageDevice;

    private int                           currentYear;
    private int                           currentMonth;
    private int                           currentDay;

    /**
     * Day whose history is queried and shown in every row's date column; it starts as today and,
     * unlike the current* fields, is package-visible.
     */
    int                                   selectedYear;
    int                                   selectedMonth;
    int                                   selectedDay;

    private SensorHistoryAdapter          adapter;

    /**
     * Rows for the adapter. After a successful load its first element is null, which getView draws
     * as a blank header, so any code reading this list must expect null at index 0.
     */
    private List<S1SensorHistoryInfo>     historyList = new ArrayList<S1SensorHistoryInfo>();
    /**
     * Snapshot of the current device's sensors taken in onCreate; it supplies both the ids sent in
     * the query and the names matched to each row.
     */
    private List<S1SensorInfo>            sensorInfoList = new ArrayList<S1SensorInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s1_all_sensor_history_layout);
        setBackVisible(R.drawable.white_back, R.color.white);
        setTitle(R.string.s1_warning_hint, R.color.white);

        // The current date fills both the shown label and the initial selection, so the first load
        // queries today.
        currentYear = AppHelper.getYear(System.currentTimeMillis());
        currentMonth = AppHelper.getMonth(System.currentTimeMillis());
        currentDay = AppHelper.getDayOfMonth(System.currentTimeMillis());

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;

        manageDevice = RmtApplaction.currentDevice;
        // RmtApplaction.currentDevice must be set before this screen opens; the sensors are added
        // to this activity's own list, so later changes to the device's list do not reach the
        // query or the names.
        sensorInfoList.addAll(manageDevice.getS1SensorInfoList());

        dateView = (TextView) findViewById(R.id.date_view);
        noDataView = (TextView) findViewById(R.id.no_data_view);
        selectHintView = (TextView) findViewById(R.id.select_hint);
        moreHistoryView = (TextView) findViewById(R.id.more_history);
        listView = (ListView) findViewById(R.id.sub_sensor_listview);

        dateView.setText(String.format("%04d.%02d.%02d", currentYear, currentMonth, currentDay));
        selectHintView.setVisibility(View.GONE);
        moreHistoryView.setVisibility(View.GONE);

        dateView.setOnClickListener(new HistoryDateClick(this));

        adapter = new SensorHistoryAdapter();
        listView.setAdapter(adapter);

        // The first load runs right away; HistoryLoadTask reads the selected* fields at the time
        // it runs.
        new HistoryLoadTask().execute();
    }

    /**
     * Draws historyList: a null entry becomes a blank row with its separator hidden, and any other
     * entry shows its time, the selected date, a type icon, and the sensor name with its state.
     */
    private final class SensorHistoryAdapter extends BaseAdapter {

        public SensorHistoryAdapter() {

        }

        @Override
        public int getCount() {
            return historyList.size();
        }

        private S1SensorHistoryInfo getHistoryItem(int position) {
            return historyList.get(position);
        }

        @Override
        public Object getItem(int position) {

            return getHistoryItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryViewHolder holder;
            if (convertView == null) {
                holder = new HistoryViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.s1_sensor_history_list_item_layout, null);
                holder.timeView = (TextView) convertView.findViewById(R.id.time_view);
                holder.dateView = (TextView) convertView.findViewById(R.id.date_view);
                holder.sepLine = (TextView) convertView.findViewById(R.id.sep_up_line);
                holder.iconView = (ImageView) convertView.findViewById(R.id.sensor_icon);
                holder.stateView = (TextView) convertView.findViewById(R.id.state_view);

                convertView.setTag(holder);
            } else {
                holder = (HistoryViewHolder) convertView.getTag();
            }

            if (getHistoryItem(position) != null) {
                holder.sepLine.setVisibility(View.VISIBLE);

                // The name comes from the first sensor whose device id, turned into a string,
                // equals the row's device_id; with no match it stays empty and the state text
                // starts with a space.
                String sensorName = "";
                for (S1SensorInfo sensorInfo : sensorInfoList) {
                    if (getHistoryItem(position).getDevice_id().equals(String.valueOf(sensorInfo.getDevice_id()))) {
                        try {
                            sensorName = new String(sensorInfo.getName(), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            sensorName = "";
                            e.printStackTrace();
                        }
                        break;
                    }
                }

                // Expects the time as "yyyy-MM-dd HH:mm:ss", split on the space and then on '-'
                // and ':'; a value without the space or with non-numeric parts throws here, while
                // the row is being drawn.
                String[] timeStrs = getHistoryItem(position).getTime().split(" ");
                String[] date = timeStrs[0].split("-");
                String[] time = timeStrs[1].split(":");

                long timeLong =
                        AppHelper.parseDateTimeMillisWithSeconds(Integer.parseInt(date[0]), Integer
                                .parseInt(date[1]), Integer.parseInt(date[2]), Integer.parseInt(time[0]), Integer
                                .parseInt(time[1]), Integer.parseInt(time[2]));

                // Undoes the lastScanTime shift that HistoryLoadTask added to the query bounds, so
                // the shown clock time is measured the same way as the day the user picked.
                timeLong -= RmtApplaction.lastScanTime;

                holder.timeView.setText(AppHelper.formatHms(AppHelper.getHour(timeLong), AppHelper.getMinute(timeLong),
                        AppHelper.getSecond(timeLong)));
                // The date column shows the selected day, not the date parsed from the row's own
                // time.
                holder.dateView.setText(String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay));
                // product ids: 49 door, 33/35/36 infrared, 81 smoke, 145 remote
                if (Integer.parseInt(getHistoryItem(position).getProduct_id()) == S1Constant.S1SensorType.DOOR) {
                    holder.iconView.setImageResource(R.drawable.s1_sensor_door);
                } else if (Integer.parseInt(getHistoryItem(position).getProduct_id()) == S1Constant.S1SensorType.IR
                        || Integer.parseInt(getHistoryItem(position).getProduct_id()) == S1Constant.S1SensorType.IR_CEILING
                        || Integer.parseInt(getHistoryItem(position).getProduct_id()) == S1Constant.S1SensorType.IR2) {
                    holder.iconView.setImageResource(R.drawable.s1_sensor_infrared);
                } else if (Integer.parseInt(getHistoryItem(position).getProduct_id()) == S1Constant.S1SensorType.SMOKE) {
                    holder.iconView.setImageResource(R.drawable.s1_sensor_smoke);
                } else if (Integer.parseInt(getHistoryItem(position).getProduct_id()) == S1Constant.S1SensorType.REMOTE_CONTROL) {
                    holder.iconView.setImageResource(R.drawable.s1_sensor_remote);
                } else {
                    // Resource 0 clears the icon, so a recycled row does not keep the previous
                    // sensor's image.
                    holder.iconView.setImageResource(0);
                }
                holder.stateView.setText(sensorName + " " + getHistoryItem(position).getValue().toLowerCase());
            } else {
                // Header row: every field is reset because the view may be recycled from a data
                // row.
                holder.timeView.setText("");
                holder.dateView.setText("");
                holder.sepLine.setVisibility(View.GONE);
                holder.iconView.setImageResource(0);
                holder.stateView.setText("");
            }
            return convertView;

        }

        final class HistoryViewHolder {
            TextView  timeView;
            TextView  dateView;
            TextView  sepLine;
            ImageView iconView;
            TextView  stateView;
        }
    }

    /**
     * Fetches all sensors' history for the selected day on a background thread and rebuilds
     * historyList on the UI thread, with a progress dialog shown during the request.
     */
    final class HistoryLoadTask extends AsyncTask<Void, Void, S1GetAllSensorHistoryStausResult> {

        private MyProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = MyProgressDialog.show(S1AllSensorHistoryActivity.this);
            dialog.setTitle(R.string.querying);
            dialog.show();
        }

        @Override
        protected S1GetAllSensorHistoryStausResult doInBackground(Void... params) {

            S1BaseHeader baseDeader = new S1BaseHeader(S1AllSensorHistoryActivity.this);

            // The day bounds 00:00:00 and 23:59:59 are shifted by adding lastScanTime before
            // formatting; getView subtracts the same amount from each returned time, so the two
            // must stay in step.
            long startTime =
                    AppHelper.parseDateTimeMillisWithSeconds(selectedYear, selectedMonth, selectedDay, 0, 0, 0);
            startTime += RmtApplaction.lastScanTime;
            long endTime =
                    AppHelper.parseDateTimeMillisWithSeconds(selectedYear, selectedMonth, selectedDay, 23, 59, 59);
            endTime += RmtApplaction.lastScanTime;

            // Locale.ENGLISH keeps ASCII digits in the timestamps whatever the device locale is.
            baseDeader.setTimestart(String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d",
                    AppHelper.getYear(startTime), AppHelper.getMonth(startTime),
                    AppHelper.getDayOfMonth(startTime), AppHelper.getHour(startTime),
                    AppHelper.getMinute(startTime), AppHelper.getSecond(startTime)));
            baseDeader.setTimeend(String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d",
                    AppHelper.getYear(endTime), AppHelper.getMonth(endTime), AppHelper.getDayOfMonth(endTime),
                    AppHelper.getHour(endTime), AppHelper.getMinute(endTime), AppHelper.getSecond(endTime)));

            String deviceIdString = new String();
            // Joins the sensor ids with '&': ids 11 and 12 give "11&12&", trimmed below to
            // "11&12"; with no sensors the string stays empty and nothing is trimmed.
            for (S1SensorInfo s1SensorInfo : sensorInfoList) {
                deviceIdString += s1SensorInfo.getDevice_id();
                deviceIdString += "&";
            }

            if (deviceIdString.length() > 0) {
                deviceIdString = deviceIdString.substring(0, deviceIdString.length() - 1);
            }

            // BLAesHttpAccessor sends the header and the id string and parses the reply into the
            // given result class; a null return is treated as a network error in onPostExecute.
            S1GetAllSensorHistoryStausResult result =
                    new BLAesHttpAccessor(S1AllSensorHistoryActivity.this)
                            .execute(
                                    "https://s1data.example/sensor/history/allstatus",
                                    baseDeader, deviceIdString, S1GetAllSensorHistoryStausResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(S1GetAllSensorHistoryStausResult result) {
            super.onPostExecute(result);

            dialog.dismiss();

            // The list is emptied and redrawn before parsing, so a failed or rejected reply never
            // leaves the previous day's rows on screen.
            historyList.clear();
            adapter.notifyDataSetChanged();

            try {
                // Only code 200 is parsed; a null result or any other code shows the network error
                // toast and leaves the list empty.
                if (result != null && result.getCode() == 200) {

                    if (result.getList() != null) {
                        for (S1AllSensorHistoryInfoResult s1AllSensorHistoryInfoResult : result.getList()) {

                            if (s1AllSensorHistoryInfoResult.getData() != null) {

                                for (S1SensorHistoryInfoResult one : s1AllSensorHistoryInfoResult.getData()) {

                                    // Entries with an empty time are skipped because getView must
                                    // split the time. Each kept entry takes the last element of
                                    // its value list, so an empty value list throws and ends in
                                    // the catch below.
                                    if (!TextUtils.isEmpty(one.getTime())) {
                                        S1SensorHistoryInfo historyInfo = new S1SensorHistoryInfo();
                                        historyInfo.setTime(one.getTime());
                                        historyInfo.setValue(one.getValue().get(one.getValue().size() - 1));

                                        // Vendor, device and product ids come from the enclosing
                                        // sensor group, not from the entry itself.
                                        historyInfo.setVendor_id(s1AllSensorHistoryInfoResult.getVendor_id());
                                        historyInfo.setDevice_id(s1AllSensorHistoryInfoResult.getDevice_id());
                                        historyInfo.setProduct_id(s1AllSensorHistoryInfoResult.getProduct_id());

                                        historyList.add(historyInfo);
                                    }
                                }
                            }
                        }

                        // The null header is added only when there are rows, so the no-data case
                        // keeps getCount at 0.
                        if (!historyList.isEmpty()) {
                            // empty first row shown as a blank header item
                            historyList.add(0, null);
                            noDataView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppHelper.showToastRes(S1AllSensorHistoryActivity.this, R.string.err_network);
                }
            } catch (Exception e) {
                Log.e("s1 warning history", "history parse failed", e);
                historyList.clear();
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }

    }
}
