/*
 * Shows one day's switch on/off history for the current device as a timeline list. onCreate takes
 * today's date from the phone clock, builds a query covering 00:00:00 to 23:59:59 of the selected
 * day shifted by RmtApplaction.lastScanTime, and starts HistoryQueryTask. The task shows a
 * progress dialog, syncs server time and fetches the records over HTTP, then on a 200 reply stores
 * them reversed behind a null header entry in records. HistoryAdapter renders records, shifting
 * each entry's time back by lastScanTime and showing how long each state lasted, measured against
 * the row above or the header time.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.ServerTimeSync;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.data.SpMiniHistoryStatusInfo;
import com.norvidor.rmt.net.data.SpMiniHistoryStatusParam;
import com.norvidor.rmt.net.data.SpMiniHistoryStatusResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SpMiniV2HistoryActivity extends TitleActivity {

    /**
     * Shared by the task and the adapter: index 0 is a null header and history entries start at
     * index 1. It is filled only in onPostExecute, so the list stays empty until a successful
     * reply.
     */
    private List<SpMiniHistoryStatusInfo> records            = new ArrayList<SpMiniHistoryStatusInfo>();
    private HistoryAdapter                adapter;
    private ListView                      historyListView;
    TextView                              dateView;
    private TextView                      noDataView;
    ManageDevice                          device;

    /**
     * 网络连接
     */
    private BLHttpGetAccessor httpAccessor;
    /**
     * Holds the last reply; set on the background thread in query and also returned to
     * onPostExecute.
     */
    private SpMiniHistoryStatusResult result;

    /**
     * The selected date drives the query range, while the today date is shown in every row's date
     * column. isToday chooses whether the header and first duration use the current time or
     * 23:59:59.
     */
    int                                   selectedYear, selectedMonth, selectedDay;
    int                                   todayYear, todayMonth, todayDay;
    boolean                               isToday    = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_mini_history_layout);

        setBackVisible(View.VISIBLE, R.color.white, R.string.cancel);
        setTitle(R.string.sp_mini_history, R.color.white);
        setRightButtonTextColor(Color.WHITE);

        device = RmtApplaction.currentDevice;
        httpAccessor = new BLHttpGetAccessor(this);

        // 通过系统时间获取当前时间日期,并显示
        selectedYear = AppHelper.getYear(System.currentTimeMillis());
        selectedMonth = AppHelper.getMonth(System.currentTimeMillis());
        selectedDay = AppHelper.getDayOfMonth(System.currentTimeMillis());
        todayYear = selectedYear;
        todayMonth = selectedMonth;
        todayDay = selectedDay;

        dateView = (TextView) findViewById(R.id.date_view);
        noDataView = (TextView) findViewById(R.id.no_data_view);
        historyListView = (ListView) findViewById(R.id.history_listview);
        dateView.setOnClickListener(new PeriodHistoryPrevClick(this));

        adapter = new HistoryAdapter();
        historyListView.setAdapter(adapter);

        // 显示日期时间
        dateView.setText(String.format("%04d.%02d.%02d", selectedYear, selectedMonth, selectedDay));

        // 查询历史数据
        SpMiniHistoryStatusParam spMiniHistoryParam = new SpMiniHistoryStatusParam();
        // The current phone time in milliseconds, as a decimal string.
        spMiniHistoryParam.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // Start and end of the selected day in phone time plus lastScanTime, the same offset the
        // adapter subtracts when showing record times; the shifted instants are then split back
        // into calendar fields for the request.
        long startTime = AppHelper.parseDateTimeMillisWithSeconds(selectedYear, selectedMonth, selectedDay, 0, 0, 0)
                + RmtApplaction.lastScanTime;
        long endTime = AppHelper.parseDateTimeMillisWithSeconds(selectedYear, selectedMonth, selectedDay, 23, 59, 59)
                + RmtApplaction.lastScanTime;

        spMiniHistoryParam.setTimestart(formatDateTime(AppHelper.getYear(startTime),
            AppHelper.getMonth(startTime),
            AppHelper.getDayOfMonth(startTime),
            AppHelper.getHour(startTime),
            AppHelper.getMinute(startTime),
            AppHelper.getSecond(startTime)));
        spMiniHistoryParam.setTimeend(formatDateTime(AppHelper.getYear(endTime),
            AppHelper.getMonth(endTime),
            AppHelper.getDayOfMonth(endTime),
            AppHelper.getHour(endTime),
            AppHelper.getMinute(endTime),
            AppHelper.getSecond(endTime)));
        spMiniHistoryParam.setMac(device.getDeviceMac());

        // The query runs off the main thread; the list stays empty until onPostExecute.
        new HistoryQueryTask().execute(spMiniHistoryParam);

    }

    /**
     * Zero-padded year-month-day, a slash, then hour:minute:second; Locale.ENGLISH keeps the
     * digits ASCII whatever the device locale.
     */
    static String formatDateTime(int yyyy, int mm, int dd, int hh, int mi, int ss) {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d/%02d:%02d:%02d", yyyy, mm, dd, hh, mi, ss);
    }

    /**
     * onPreExecute shows the dialog on the main thread, doInBackground runs query, and
     * onPostExecute dismisses the dialog and updates the views.
     */
    final class HistoryQueryTask extends AsyncTask<SpMiniHistoryStatusParam, Void, SpMiniHistoryStatusResult> {
        private MyProgressDialog progressDialog;

        @Override
        protected final SpMiniHistoryStatusResult doInBackground(SpMiniHistoryStatusParam... params) {
            return query(params);
        }

        @Override
        protected final void onPostExecute(SpMiniHistoryStatusResult result) {
            super.onPostExecute(result);
            // The dialog is dismissed for every outcome; a null or non-200 result leaves the
            // current views and records untouched.
            progressDialog.dismiss();
            if (null != result && result.getCode() == 200) {
                // A 200 reply with a null or empty list hides the list view and shows the no-data
                // text instead.
                if ((result.getList() == null) || result.getList().isEmpty()) {
                    historyListView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    historyListView.setVisibility(View.VISIBLE);
                    // The reply list is reversed in place before copying. The adapter subtracts
                    // each row's time from the row above it, so durations come out positive only
                    // when each row is earlier than the one above.
                    Collections.reverse(result.getList());
                    records.clear();
                    // 添加头项
                    records.add(null);
                    records.addAll(result.getList());
                    adapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // The title is set on the dialog returned by MyProgressDialog.show before show() is
            // called again.
            progressDialog = MyProgressDialog.show(SpMiniV2HistoryActivity.this);
            progressDialog.setTitle(R.string.querying);
            progressDialog.show();
        }

        private SpMiniHistoryStatusResult query(SpMiniHistoryStatusParam... params) {
            // Clears RmtApplaction.serverTimeSynced and then calls ServerTimeSync.syncServerTime
            // before the request, all on the background thread; the new ServerTimeSync instance is
            // not kept.
            new ServerTimeSync();
            RmtApplaction.serverTimeSynced = false;
            ServerTimeSync.syncServerTime();
            SpMiniHistoryStatusParam param = params[0];
            // Only the first parameter is used; the parsed reply is stored in the result field and
            // returned.
            result = httpAccessor
                    .execute("https://device-data.example/spmini/history/status", param, null, SpMiniHistoryStatusResult.class);
            return result;
        }

    }

    private final class HistoryAdapter extends BaseAdapter {

        public HistoryAdapter() {
        }

        @Override
        public final int getCount() {
            return records.size();
        }

        private SpMiniHistoryStatusInfo getRecord(int position) {
            return records.get(position);
        }

        @Override
        public final Object getItem(int position) {
            return getRecord(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View contentView, ViewGroup parent) {
            ItemHolder holder = null;
            // A new row inflates the layout once and caches its child views in the tag; recycled
            // rows read them back from the tag.
            if (null == contentView) {
                holder = new ItemHolder();
                contentView = getLayoutInflater().inflate(R.layout.spmini_history_list_item_layout, null);
                holder.timeText = (TextView) contentView.findViewById(R.id.time_view);
                holder.dateText = (TextView) contentView.findViewById(R.id.date_view);
                holder.upLine = (TextView) contentView.findViewById(R.id.sep_up_line);
                holder.downLine = (TextView) contentView.findViewById(R.id.sep_down_line);
                holder.sensorIcon = (ImageView) contentView.findViewById(R.id.sensor_icon);
                holder.stateText = (TextView) contentView.findViewById(R.id.state_view);
                contentView.setTag(holder);
            } else {
                holder = (ItemHolder) contentView.getTag();
            }

            SpMiniHistoryStatusInfo tmpInfo = getRecord(position);
            long time;
            if (getRecord(position) != null) {
                // Expects getTime() as a date and a time separated by one space, with the date
                // split on '-' and the time on ':'; a string without those parts throws while the
                // row is built.
                String date = tmpInfo.getTime().split(" ")[0];
                String timeStr = tmpInfo.getTime().split(" ")[1];
                String[] dateSplit = date.split("-");
                int year = Integer.parseInt(dateSplit[0]);
                int month = Integer.parseInt(dateSplit[1]);
                int day = Integer.parseInt(dateSplit[2]);
                String[] timeSplit = timeStr.split(":");
                int hour = Integer.parseInt(timeSplit[0]);
                int mini = Integer.parseInt(timeSplit[1]);
                int second = Integer.parseInt(timeSplit[2]);

                // Subtracting lastScanTime undoes the offset added to the query range; only hour,
                // minute and second of the result are shown.
                time = AppHelper.parseDateTimeMillisWithSeconds(year, month, day, hour, mini, second)
                        - RmtApplaction.lastScanTime;
                holder.timeText.setText(AppHelper.formatHms(AppHelper.getHour(time),
                    AppHelper.getMinute(time),
                    AppHelper.getSecond(time)));
                // The date column shows today's date, not the record's own date.
                holder.dateText.setText(String.format("%04d-%02d-%02d", todayYear, todayMonth, todayDay));

                // The last row has no line below it; every other data row has lines above and
                // below, continuing the timeline from the header.
                if (position == records.size() - 1) {
                    holder.upLine.setVisibility(View.VISIBLE);
                    holder.downLine.setVisibility(View.GONE);
                } else {
                    holder.upLine.setVisibility(View.VISIBLE);
                    holder.downLine.setVisibility(View.VISIBLE);
                }

                long lastTime = 0;
                int elapsedS = 0;
                // elapsedS is how many seconds the state lasted, from this record's time of day to
                // a later reference. For position 1 the reference is now when isToday, else
                // 23:59:59. Example: now 14:30:00 and a record at 12:15:30 give 52200 - 44130 =
                // 8070 s.
                if (position == 1) {
                    // 第一个显示时间
                    if (isToday) {
                        long nowTime = System.currentTimeMillis();
                        elapsedS = (AppHelper.getHour(nowTime) * 3600 + AppHelper.getMinute(nowTime) * 60 + AppHelper
                                .getSecond(nowTime))
                                - (AppHelper.getHour(time) * 3600 + AppHelper.getMinute(time) * 60 + AppHelper
                                        .getSecond(time));
                    } else {
                        // 非当天,显示23:59:59
                        lastTime = time;
                        elapsedS = 23 * 3600 + 59 * 60 + 59 - (AppHelper.getHour(lastTime) * 3600
                                + AppHelper.getMinute(lastTime) * 60 + AppHelper.getSecond(lastTime));
                    }

                } else if (position <= records.size() - 1) {
                    // The reference is the previous entry in records, the row shown above; only
                    // hour, minute and second enter the difference, not the date.
                    SpMiniHistoryStatusInfo lastinfo = records.get(position - 1);
                    String dateLast = lastinfo.getTime().split(" ")[0];
                    String timeStrLast = lastinfo.getTime().split(" ")[1];
                    String[] dateSplitLast = dateLast.split("-");
                    int yearLast = Integer.parseInt(dateSplitLast[0]);
                    int monthLast = Integer.parseInt(dateSplitLast[1]);
                    int dayLast = Integer.parseInt(dateSplitLast[2]);
                    String[] timeSplitLast = timeStrLast.split(":");
                    int hourLast = Integer.parseInt(timeSplitLast[0]);
                    int miniLast = Integer.parseInt(timeSplitLast[1]);
                    int secondLast = Integer.parseInt(timeSplitLast[2]);

                    lastTime = AppHelper.parseDateTimeMillisWithSeconds(yearLast,
                        monthLast,
                        dayLast,
                        hourLast,
                        miniLast,
                        secondLast) - RmtApplaction.lastScanTime;
                    elapsedS = (AppHelper.getHour(lastTime) * 3600 + AppHelper.getMinute(lastTime) * 60 + AppHelper
                            .getSecond(lastTime))
                            - (AppHelper.getHour(time) * 3600 + AppHelper.getMinute(time) * 60 + AppHelper
                                    .getSecond(time));
                }

                // Task "1" shows the on icon and text; any other value shows off. The duration is
                // split into hours, minutes and seconds, so 8070 s prints as 02:14:30.
                if (tmpInfo.getTask().equals("1")) {
                    holder.sensorIcon.setImageResource(R.drawable.spmini_light_history_on);
                    holder.stateText.setText(getString(R.string.switch_on)
                            + "  "
                            + String.format("%02d:%02d:%02d", elapsedS / 3600, (elapsedS / 60) % 60, elapsedS % 60));
                } else {
                    holder.sensorIcon.setImageResource(R.drawable.spmini_light_history_off);
                    holder.stateText.setText(getString(R.string.switch_off)
                            + "  "
                            + String.format("%02d:%02d:%02d", elapsedS / 3600, (elapsedS / 60) % 60, elapsedS % 60));
                }
            } else {
                // 第一个显示为当前侧时间
                if (isToday) {
                    // Header row: shows the current time when isToday, otherwise 23:59:59,
                    // matching the reference used for position 1.
                    holder.timeText.setText(AppHelper.formatHms(  AppHelper.getHour(System.currentTimeMillis()),
                            AppHelper.getMinute(System.currentTimeMillis()),
                            AppHelper.getSecond(System.currentTimeMillis())));
                    holder.dateText.setText(String.format("%04d-%02d-%02d", todayYear, todayMonth, todayDay));
                } else {
                    // 非当天,显示23:59:59
                    holder.timeText.setText(AppHelper.formatHms(23, 59, 59));
                    holder.dateText.setText(String.format("%04d-%02d-%02d", todayYear, todayMonth, todayDay));
                }
                holder.upLine.setVisibility(View.GONE);
                holder.downLine.setVisibility(View.VISIBLE);
                // Resource id 0 leaves the icon empty, and the state text is cleared, so a
                // recycled row does not keep an earlier row's icon or text.
                holder.sensorIcon.setImageResource(0);
                holder.stateText.setText("");
            }
            return contentView;
        }

        /**
         * Child views of one row, kept in the row's tag so recycled rows skip findViewById.
         */
        final class ItemHolder {
            TextView  timeText;
            TextView  dateText;
            TextView  upLine;
            TextView  downLine;
            ImageView sensorIcon;
            TextView  stateText;
        }
    }
}
