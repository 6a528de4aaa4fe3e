/*
 * Shows the switch history of the current device as a timeline list for one day. createContentView
 * stores today's date in both the "today" and "selected" fields, prints it on the date label, puts
 * a click listener on that label and binds HistoryAdapter to historyList. QueryTask fetches a
 * history result on a worker thread. On success it reverses the returned list and stores it behind
 * a leading null entry. The adapter draws that null as a header row marking the end of the day.
 * Each later row shows how long its state lasted up to the row above. isToday and the selected
 * date are read only when rows are bound, so they take effect on the next redraw.
 */
package com.norvidor.rmt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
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

public class SpMiniV2HistoryFragment extends BaseFragment {
    
    /**
     * Copied from the application-wide current device each time the view is created.
     */
    public ManageDevice device;
    
    /**
     * Today's date, read from the clock once in createContentView; these fields are not changed
     * after that in this file.
     */
    public int year, month, day;    
    
    /**
     * The date printed in the date column of every row, header included; it starts equal to today.
     */
    int selectedYear, selectedMonth, selectedDay;
    
    TextView dateView;
    
    private ListView listView;
    
    private TextView noDataView;
    
    private HistoryAdapter adapter;
    
    private BLHttpGetAccessor httpAccessor;
    /**
     * Last response, written from the worker thread in doInBackground as well as being returned.
     */
    private SpMiniHistoryStatusResult result;
    
    /**
     * Backing list for HistoryAdapter: index 0 holds null as the header placeholder, and server
     * entries follow from index 1.
     */
    private List<SpMiniHistoryStatusInfo> historyList = new ArrayList<SpMiniHistoryStatusInfo>();
    
    /**
     * Picks the header row's reference time: true uses the current clock, false uses 23:59:59; the
     * same reference is the end point for row 1's duration.
     */
    boolean isToday = true;
    
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sp_mini_history_layout, container, false);
        
        device = RmtApplaction.currentDevice;
        
        httpAccessor = new BLHttpGetAccessor(getActivity());

        year = AppHelper.getYear((System.currentTimeMillis()));
        month = AppHelper.getMonth((System.currentTimeMillis()));
        day = AppHelper.getDayOfMonth((System.currentTimeMillis()));
        
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        
        dateView = (TextView) rootView.findViewById(R.id.date_view); 
        noDataView = (TextView) rootView.findViewById(R.id.no_data_view);
        listView = (ListView) rootView.findViewById(R.id.history_listview);
        
        dateView.setOnClickListener(new HistoryPickerClick(this));
        
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        
        // Zero-padded and dot-separated, e.g. year 2, month 3, day 4 print as 0002.03.04.
        dateView.setText(String.format("%04d.%02d.%02d", year, month, day));
        
        return rootView;
    } 
    
    /**
     * Takes one request parameter (only params[0] is read) and shows a progress dialog while it
     * runs.
     */
    public final class QueryTask extends AsyncTask<SpMiniHistoryStatusParam, Object, SpMiniHistoryStatusResult> {

        private MyProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(getActivity());
            progressDialog.setTitle(R.string.querying);
            progressDialog.show();
        }

        @Override
        protected SpMiniHistoryStatusResult doInBackground(SpMiniHistoryStatusParam... params) {
            // Runs off the UI thread; the result is handed to onPostExecute, which treats null as
            // "no change".
            result = httpAccessor.execute("https://spmini-history.example/spmini/history/status",
                    params[0], null, SpMiniHistoryStatusResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(SpMiniHistoryStatusResult result) {
            super.onPostExecute(result);
            // Dismissed before any checks, so the dialog closes whatever the outcome.
            progressDialog.dismiss();
            // A null result, or a code other than 200, leaves both the list contents and the view
            // visibilities as they were.
            if (result != null) {
                if (result.getCode() == 200) {
                    // A missing or empty list only swaps visibilities; historyList keeps its
                    // previous rows, hidden behind the no-data text.
                    if (result.getList() == null || result.getList().isEmpty()) {
                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);

                        // Reversed in place before copying. Each row's duration is the row above's
                        // time minus its own, so durations come out positive only when rows run
                        // from later to earlier.
                        Collections.reverse(result.getList());

                        historyList.clear();
                        // The null sentinel becomes the header row, so getCount is the number of
                        // server entries plus one.
                        historyList.add(null);
                        historyList.addAll(result.getList());
                        adapter.notifyDataSetChanged();
                    }
                }
            } 
        }   
    }
    
    /**
     * Locale.ENGLISH keeps ASCII digits whatever the device locale, e.g. (5, 1, 2, 3, 4, 5) gives
     * "0005-01-02/03:04:05".
     */
    public static String formatDateTime(int year, int month, int day, int hour, int min, int sec) {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d/%02d:%02d:%02d", year, month, day, hour, min, sec);
    }
    
    /**
     * Renders historyList: position 0 (null) is the header, and every other position is one switch
     * event with its time and state duration.
     */
    private final class  HistoryAdapter extends BaseAdapter {
        
        final class ViewHolder{
            TextView timeView;
            TextView dateView;
            TextView sepUpLine;
            TextView sepDownLine;
            ImageView sensorIcon;
            TextView stateView;
        }
        
        @Override
        public int getCount() {
            // Includes the null header entry.
            return historyList.size();
        }

        private SpMiniHistoryStatusInfo getInfo(int position) {
            return historyList.get(position);
        }
        
        @Override
        public Object getItem(int position) {
            return getInfo(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids do not follow an entry when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewgroup) {
            // The holder caches the child views in the row's tag so recycled rows skip the
            // findViewById lookups.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.spmini_history_list_item_layout, null);

                holder.timeView = (TextView) convertView.findViewById(R.id.time_view);
                holder.dateView = (TextView) convertView.findViewById(R.id.date_view);
                holder.sepUpLine  = (TextView) convertView.findViewById(R.id.sep_up_line);
                holder.sepDownLine = (TextView) convertView.findViewById(R.id.sep_down_line);
                holder.sensorIcon = (ImageView) convertView.findViewById(R.id.sensor_icon);
                holder.stateView = (TextView) convertView.findViewById(R.id.state_view);
                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
                       
            SpMiniHistoryStatusInfo info = getInfo(position);
            
            if (getInfo(position) == null) {
                //The top data
                
                if (isToday) {
                    // Hour, minute and second each come from a separate clock read.
                    holder.timeView.setText(AppHelper.formatHms(AppHelper.getHour((System.currentTimeMillis())), AppHelper.getMinute((System.currentTimeMillis())), AppHelper.getSecond((System.currentTimeMillis()))));
                    holder.dateView.setText(String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay));
                } else {
                    holder.timeView.setText(AppHelper.formatHms(23, 59, 59));
                    holder.dateView.setText(String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay));
                }
                holder.sepUpLine.setVisibility(View.GONE);
                holder.sepDownLine.setVisibility(View.VISIBLE);
                // Resource 0 and empty text clear any icon or state left over from a recycled
                // event row.
                holder.sensorIcon.setImageResource(0);
                holder.stateView.setText("");
            } else {

                // Expects a date and a time separated by one space, with '-' and ':' inside, e.g.
                // "0001-02-03 04:05:06". Any other shape throws an index or number format
                // exception.
                String[] dayString = info.getTime().split(" ")[0].split("-");
                String[] hourString = info.getTime().split(" ")[1].split(":");

                // RmtApplaction.lastScanTime is subtracted from the parsed millis before hour,
                // minute and second are taken, so the displayed time is shifted by that value.
                long time = AppHelper.parseDateTimeMillisWithSeconds(Integer.parseInt(dayString[0]), Integer.parseInt(dayString[1]), Integer.parseInt(dayString[2]), Integer.parseInt(hourString[0]),
                        Integer.parseInt(hourString[1]), Integer.parseInt(hourString[2])) - RmtApplaction.lastScanTime;

                holder.timeView.setText(AppHelper.formatHms(AppHelper.getHour(time), AppHelper.getMinute(time), AppHelper.getSecond(time)));
                // Shows the selected date, not the date parsed from the entry.
                holder.dateView.setText(String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay));
                
                // The last row hides its lower connector and the header hides its upper one, so
                // the timeline lines stop at both ends.
                if (position == historyList.size() - 1) {
                    holder.sepUpLine.setVisibility(View.VISIBLE);
                    holder.sepDownLine.setVisibility(View.GONE);    
                } else {
                    holder.sepUpLine.setVisibility(View.VISIBLE);
                    holder.sepDownLine.setVisibility(View.VISIBLE);
                }
                
                // Duration in seconds shown beside the state; it stays 0 if neither branch below
                // applies.
                int second = 0;
                
                // Row 1 is measured against the header's reference. Example with isToday: now
                // 10:00:00 is 36000 s and the entry is 09:30:15, which is 34215 s, giving 1785 s,
                // shown as 00:29:45.
                if (position == 1) {
                   if (isToday) {
                       int start = (AppHelper.getHour((System.currentTimeMillis())) * 3600) + (AppHelper.getMinute((System.currentTimeMillis())) * 60) + AppHelper.getSecond((System.currentTimeMillis()));
                       int end = (AppHelper.getHour(time) * 3600) + (AppHelper.getMinute(time) * 60) + AppHelper.getSecond(time);

                       second = start - end;
                   } else {    
                       int start = (23 * 3600) + (59 * 60) + 59;
                       int end = (AppHelper.getHour(time) * 3600) + (AppHelper.getMinute(time) * 60) + AppHelper.getSecond(time);

                       second = start - end;
                   }
                } else if (position <= historyList.size() - 1) {
                    String[] dayTimeString = historyList.get(position - 1).getTime().split(" ")[0].split("-");
                    String[] hourTimeString = historyList.get(position - 1).getTime().split(" ")[1].split(":");

                    long timeTemp = AppHelper.parseDateTimeMillisWithSeconds(Integer.parseInt(dayTimeString[0]), Integer.parseInt(dayTimeString[1]), Integer.parseInt(dayTimeString[2]), Integer.parseInt(hourTimeString[0]),
                            Integer.parseInt(hourTimeString[1]), Integer.parseInt(hourTimeString[2])) - RmtApplaction.lastScanTime;
                   
                    // Only the time of day enters the difference; the date parts of both entries
                    // are ignored.
                    int start = (AppHelper.getHour(timeTemp) * 3600) + (AppHelper.getMinute(timeTemp) * 60) + AppHelper.getSecond(timeTemp);
                    int end = (AppHelper.getHour(time) * 3600) + (AppHelper.getMinute(time) * 60) + AppHelper.getSecond(time);
                    
                    second = start - end;
                }
                
                // Task "1" shows the on icon and text; any other value shows off. The duration is
                // split as second/3600, (second/60)%60 and second%60, e.g. 3725 gives 01:02:05.
                if (info.getTask().equals("1")) {
                    holder.sensorIcon.setImageResource(R.drawable.spmini_light_history_on);
                    holder.stateView.setText(getString(R.string.switch_on) + "  " + String.format("%02d:%02d:%02d", second / 3600, (second / 60) % 60, second % 60));
                } else {
                    holder.sensorIcon.setImageResource(R.drawable.spmini_light_history_off);
                    holder.stateView.setText(getString(R.string.switch_off) + "  " + String.format("%02d:%02d:%02d", second / 3600, (second / 60) % 60, second % 60));
                }
            }
            return convertView;
        }
    }
}
