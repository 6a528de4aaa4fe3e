/*
 * Shows the event history of one sensor for a single day, on two swipeable pages that each hold a
 * list. onCreate reads the sensor from the intent, picks its icon, wires the header tabs and the
 * pager, and starts a "main" query; startMoreHistoryQuery runs a "more" query. HistoryQueryTask
 * builds the day's time window and sends its parameters as a name=value string built by
 * reflection. On success it refills historyList, which backs one SensorHistoryAdapter shared by
 * both ListViews. currentPage decides which page's list or no-data view is updated, and the
 * selected date fields set both the query window and the date printed in each row.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.norvidor.rmt.net.BLAesHttpAccessor;
import com.norvidor.rmt.net.DataParseUtils;
import com.norvidor.rmt.net.data.S1BaseHeader;
import com.norvidor.rmt.net.data.S1GetHistoryStausParam;
import com.norvidor.rmt.net.data.S1GetSingleHistoryStausResult;
import com.norvidor.rmt.net.data.S1SensorHistoryInfo;
import com.norvidor.rmt.net.data.S1SingleSensorHistoryInfoResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class S1SingleSensorHistoryActivity extends TitleActivity {
    
    /**
     * Sent as the msgtype parameter by startHistoryQuery; moreType is sent by
     * startMoreHistoryQuery.
     */
    private final String             mainType                = "main";
    private final String             moreType                = "more";
    
    
    ViewPager                        historyPager;
    /**
     * The two inflated pages in pager order: index 0 is firstPage and index 1 is secondPage.
     */
    private List<View>               pageViews               = new ArrayList<View>();                 // 子界面级
    /**
     * Read by HistoryQueryTask.onPostExecute: 1 sends the result to the second page's views, and
     * any other value sends it to the first page's.
     */
    int                              currentPage;
    
    TextView                         dateView;
    TextView                         selectHintView;
    TextView                         moreHistoryView;
    TextView                         leftLineView;
    TextView                         rightLineView;
    private View                     firstPage;
    private TextView                 firstNoDataView;
    private ListView                 firstListView;
    private View                     secondPage;
    private TextView                 secondNoDataView;
    private ListView                 secondListView;
    private boolean                  loading                 = false;
    
    S1SensorInfo                     sensorInfo;
    /**
     * Backing list of the shared adapter; after a non-empty result, index 0 holds null, which is
     * drawn as a blank header row.
     */
    private List<S1SensorHistoryInfo> historyList             = new ArrayList<S1SensorHistoryInfo>();
    
    private SensorHistoryAdapter     historyAdapter;
    
    /**
     * Today's date, shown in the date header; the selected date fields start equal to it.
     */
    private int                      currentYear;
    private int                      currentMonth;
    private int                      currentDay;
    
    /**
     * The day the query covers and the date printed in each non-null history row.
     */
    int                              selectedYear;
    int                              selectedMonth;
    int                              selectedDay;
    
    
    /**
     * Icon for every history row; it stays 0 when the product id matches no branch, and
     * setImageResource(0) then shows no image.
     */
    private int                      sensorIconRes;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s1_single_sensor_history_layout);
        setBackVisible(R.drawable.white_back, R.color.white);
        setTitle(R.string.place_be_used, R.color.white);
        
        currentYear = AppHelper.getYear(System.currentTimeMillis());
        currentMonth = AppHelper.getMonth(System.currentTimeMillis());
        currentDay = AppHelper.getDayOfMonth(System.currentTimeMillis());
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
        
        // The sensor must arrive as a Serializable extra, because it is dereferenced on the next
        // line without a null check.
        sensorInfo = (S1SensorInfo) getIntent().getSerializableExtra("INTENT_ACTION");
        // Each product id selects one drawable; 0x21, 0x23 and 0x24 share the same one.
        if (sensorInfo.getProduct_id() == 0x31) {
            sensorIconRes = R.drawable.s1_sensor_door;
        } else if (sensorInfo.getProduct_id() == 0x21 || sensorInfo.getProduct_id() == 0x23
                || sensorInfo.getProduct_id() == 0x24) {
            sensorIconRes = R.drawable.s1_sensor_infrared;
        } else if (sensorInfo.getProduct_id() == 0x51) {
            sensorIconRes = R.drawable.s1_sensor_smoke;
        } else if (sensorInfo.getProduct_id() == 0x91) {
            sensorIconRes = R.drawable.s1_sensor_remote;
        }
        
        // Both pages come from the same layout, so each page holds its own list view and no-data
        // view under the same ids, and these are looked up per page below.
        firstPage = getLayoutInflater().inflate(R.layout.s1_sensor_history_layout, null);
        secondPage = getLayoutInflater().inflate(R.layout.s1_sensor_history_layout, null);
        
        pageViews.add(firstPage);
        pageViews.add(secondPage);
        
        dateView = (TextView) findViewById(R.id.date_view);
        selectHintView = (TextView) findViewById(R.id.select_hint);
        moreHistoryView = (TextView) findViewById(R.id.more_history);
        leftLineView = (TextView) findViewById(R.id.left_blue_line);
        rightLineView = (TextView) findViewById(R.id.right_blue_line);
        
        historyPager = (ViewPager) findViewById(R.id.history_info_pager);
        
        firstListView = (ListView) firstPage.findViewById(R.id.sub_sensor_listview);
        secondListView = (ListView) secondPage.findViewById(R.id.sub_sensor_listview);
        firstNoDataView = (TextView) firstPage.findViewById(R.id.no_data_view);
        secondNoDataView = (TextView) secondPage.findViewById(R.id.no_data_view);
        
        dateView.setOnClickListener(new S1SensorHistoryDateClickListener(this));
        selectHintView.setOnClickListener(new S1SensorHistoryFirstTabClickListener(this));
        moreHistoryView.setOnClickListener(new S1SensorHistorySecondTabClickListener(this));
        historyPager.setOnPageChangeListener(new S1SensorHistoryPageChangeListener(this));
        setRightButtonOnClick(R.string.more_set, R.color.white, new S1SensorInfoOpenClickListener(this));
        
        // pageViews must already hold both pages here, because getCount returns its size.
        historyPager.setAdapter(new HistoryPagerAdapter(pageViews));
        
        // Uses dateView and sensorInfo, so it has to run after both are set above.
        refreshDateHeader();
        
        historyAdapter = new SensorHistoryAdapter();
        
        // One adapter over one list serves both pages, so notifyDataSetChanged refreshes both
        // lists and they always show the same rows.
        firstListView.setAdapter(historyAdapter);
        secondListView.setAdapter(historyAdapter);
        
        // The first query runs with msgtype "main" for today, because the selected date still
        // equals the current date at this point.
        startHistoryQuery();
    }
    
    
    private void refreshDateHeader() {
        // The header shows today's date as a 4-digit year and 2-digit month and day joined by
        // dots; for example, year 7, month 3, day 9 prints 0007.03.09.
        dateView.setText(String.format("%04d.%02d.%02d", currentYear, currentMonth, currentDay));
        
        // Resets the first tab to its history-state label and blue colour.
        selectHintView.setTextColor(getResources().getColor(R.color.sp_mini_bar_text_blue));
        selectHintView.setText(R.string.history_state);
        if (sensorInfo != null) {
            try {
                // The sensor name arrives as bytes and is decoded as UTF-8 into the title; if
                // decoding fails, the title set in onCreate stays.
                setTitle(new String(sensorInfo.getName(), "utf-8"), R.color.white);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    
    
    final class HistoryPagerAdapter extends PagerAdapter {
        private List<View> pages;
        
        
        public HistoryPagerAdapter(List<View> pages) {
            this.pages = pages;
        }
        
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same instance that instantiateItem added, so each page view is reused
            // rather than inflated again.
            container.removeView(pages.get(position));
        }
        
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Index 0 inserts the page before the container's other children; the view itself is
            // returned as the page key, which is why isViewFromObject compares by identity.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }
        
        @Override
        public int getCount() {
            return pages.size();
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    
    
    final void startHistoryQuery() {
        // Each call creates a new task, because an AsyncTask instance can execute only once.
        new HistoryQueryTask().execute(mainType);
    }
    
    
    final void startMoreHistoryQuery() {
        new HistoryQueryTask().execute(moreType);
    }
    
    
    // Parses a "yyyy-MM-dd HH:mm:ss" time into milliseconds minus RmtApplaction.lastScanTime
    private static long parseTimeMillis(String time) {
        // Expects one space between date and time; a missing part throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException,
        // both raised inside getView.
        String datePart = time.split(" ")[0];
        String timePart = time.split(" ")[1];
        String[] dateFields = datePart.split("-");
        int year = Integer.parseInt(dateFields[0]);
        int month = Integer.parseInt(dateFields[1]);
        int day = Integer.parseInt(dateFields[2]);
        String[] timeFields = timePart.split(":");
        // The subtraction here is the opposite of the lastScanTime added to the query bounds in
        // doInBackground, so the two shifts cancel for a time read back from the response.
        return AppHelper.parseDateTimeMillisWithSeconds(year, month, day, Integer.parseInt(timeFields[0]),
                Integer.parseInt(timeFields[1]), Integer.parseInt(timeFields[2])) - RmtApplaction.lastScanTime;
    }
    
    
    /**
     * Runs one history request; its single parameter is the msgtype.
     */
    private final class HistoryQueryTask extends AsyncTask<String, Void, S1GetSingleHistoryStausResult> {
        private MyProgressDialog progressDialog;
        
        
        @Override
        protected S1GetSingleHistoryStausResult doInBackground(String... params) {
            String msgtype = params[0];
            S1BaseHeader header = new S1BaseHeader(S1SingleSensorHistoryActivity.this);
            S1GetHistoryStausParam param = new S1GetHistoryStausParam(S1SingleSensorHistoryActivity.this);
            
            // The window covers the whole selected day, from 00:00:00 to 23:59:59, and each bound
            // is shifted by lastScanTime before it is formatted. For example, with lastScanTime at
            // 3600000 ms, the start becomes 01:00:00 of that day and the end becomes 00:59:59 of
            // the next day.
            long timeStart = AppHelper.parseDateTimeMillisWithSeconds(selectedYear, selectedMonth, selectedDay, 0, 0, 0);
            timeStart += RmtApplaction.lastScanTime;
            long timeEnd = AppHelper.parseDateTimeMillisWithSeconds(selectedYear, selectedMonth, selectedDay, 23, 59, 59);
            timeEnd += RmtApplaction.lastScanTime;
            // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
            param.setTimestart(String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d",
                    AppHelper.getYear(timeStart),
                    AppHelper.getMonth(timeStart), AppHelper.getDayOfMonth(timeStart), AppHelper.getHour(timeStart),
                    AppHelper.getMinute(timeStart), AppHelper.getSecond(timeStart)));
            param.setTimeend(String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d",
                    AppHelper.getYear(timeEnd), AppHelper.getMonth(timeEnd), 
                    AppHelper.getDayOfMonth(timeEnd), AppHelper.getHour(timeEnd), 
                    AppHelper.getMinute(timeEnd), AppHelper.getSecond(timeEnd)));
            param.setDevice_id(String.valueOf(sensorInfo.getDevice_id()));
            param.setProduct_id(String.valueOf(sensorInfo.getProduct_id()));
            param.setVendor_id(String.valueOf(sensorInfo.getVendor_id()));
            // Needs RmtApplaction.currentDevice to be set, while the sensor's own ids come from
            // sensorInfo.
            param.setMac(RmtApplaction.currentDevice.getDeviceMac());
            param.setMsgtype(msgtype);
            
            BLAesHttpAccessor accessor = new BLAesHttpAccessor(S1SingleSensorHistoryActivity.this);
            
            // The query string holds every non-null field of param, as produced by
            // buildQueryString.
            S1GetSingleHistoryStausResult result = accessor.execute(
                    "https://s1data.example/sensor/history/query",
                    header, buildQueryString(param), S1GetSingleHistoryStausResult.class);
            return result;
        }
        
        
        @Override
        protected void onPostExecute(S1GetSingleHistoryStausResult result) {
            super.onPostExecute(result);
            // The dialog is dismissed first, so it closes on failure as well as on success.
            progressDialog.dismiss();
            
            // The list is cleared before the result is checked, so a failed request still empties
            // it, although the adapter is only notified on the success path that has a list.
            historyList.clear();
            if (result != null && result.getCode() == 200) {
                if (result.getList() != null) {
                    for (S1SingleSensorHistoryInfoResult resultItem : result.getList()) {
                        // Entries without a time are dropped, because getView parses the time of
                        // every non-null row.
                        if (!TextUtils.isEmpty(resultItem.getTime())) {
                            S1SensorHistoryInfo info = new S1SensorHistoryInfo();
                            info.setTime(resultItem.getTime());
                            info.setValue(resultItem.getValue());
                            historyList.add(info);
                        }
                        
                    }
                    // A null placeholder is put at the front only when at least one row exists;
                    // for example, three entries become four rows with the first one blank. With
                    // no rows, the list is hidden and the no-data text is shown.
                    if (currentPage == 1) {
                        if (!historyList.isEmpty()) {
                            historyList.add(0, null);
                            secondNoDataView.setVisibility(View.GONE);
                            secondListView.setVisibility(View.VISIBLE);
                        } else {
                            secondListView.setVisibility(View.GONE);
                            secondNoDataView.setVisibility(View.VISIBLE);
                        }
                        
                    } else {
                        if (!historyList.isEmpty()) {
                            historyList.add(0, null);
                            firstNoDataView.setVisibility(View.GONE);
                            firstListView.setVisibility(View.VISIBLE);
                        } else {
                            firstListView.setVisibility(View.GONE);
                            firstNoDataView.setVisibility(View.VISIBLE);
                        }
                    }
                    
                    historyAdapter.notifyDataSetChanged();
                } else {
                    // A 200 result with no list counts as no data rather than as an error.
                    if (currentPage == 1) {
                        secondListView.setVisibility(View.GONE);
                        secondNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        firstListView.setVisibility(View.GONE);
                        firstNoDataView.setVisibility(View.VISIBLE);
                    }
                }
                
            } else {
                // A null result or a non-200 code shows the network error toast and leaves the
                // page views as they were.
                AppHelper.showToastRes(S1SingleSensorHistoryActivity.this, R.string.err_network);
            }
        }
        
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept on the task so that onPostExecute dismisses the same one.
            progressDialog = MyProgressDialog.show(S1SingleSensorHistoryActivity.this);
            progressDialog.setTitle(R.string.querying);
            progressDialog.show();
        }
    }
    
    /**
     * Joins the non-null fields of param as name=value pairs separated by "&", in the order
     * DataParseUtils.getFields returns them, using each value's string form; for example, a
     * msgtype field set to "main" adds "msgtype=main".
     */
    private static String buildQueryString(S1GetHistoryStausParam param) {
        String rs = new String();
        
        List<Field> fields = null;
        try {
            fields = DataParseUtils.getFields(param.getClass(), Object.class);
            for (Field field : fields) {
                // setAccessible lets private fields be read.
                field.setAccessible(true);
                if (field.get(param) == null) {
                    continue;
                }
                rs += field.getName();
                rs += "=";
                rs += field.get(param);
                rs += "&";
                
            }
            // Drops the trailing "&"; when every field is null, rs is empty, substring(0, -1)
            // throws, and the catch lets the empty string be returned.
            rs = rs.substring(0, rs.length() - 1);
            
        } catch (Exception e) {
            
        }
        
        return rs;
    }
    
    
    private final class SensorHistoryAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            // The count includes the null header row.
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
            // Rows are recycled: a row is inflated only when convertView is null, and its child
            // views are cached in a HistoryViewHolder kept as the row's tag.
            HistoryViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new HistoryViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.s1_sensor_history_list_item_layout, null);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.time_view);
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.date_view);
                viewHolder.separatorView = (TextView) convertView.findViewById(R.id.sep_up_line);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.sensor_icon);
                viewHolder.stateView = (TextView) convertView.findViewById(R.id.state_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HistoryViewHolder) convertView.getTag();
            }
            
            // The null header row has every field blanked and its separator hidden, because a
            // recycled row may still hold an earlier entry's text and icon.
            if (getHistoryItem(position) == null) {
                viewHolder.timeView.setText("");
                viewHolder.dateView.setText("");
                viewHolder.separatorView.setVisibility(View.GONE);
                viewHolder.iconView.setImageResource(0);
                viewHolder.stateView.setText("");
            } else {
                // The time is shifted back by parseTimeMillis before its hour, minute and second
                // are taken.
                long time = parseTimeMillis(getHistoryItem(position).getTime());
                viewHolder.timeView.setText(AppHelper.formatTime(AppHelper.getHour(time), AppHelper.getMinute(time),
                        AppHelper.getSecond(time)));
                // The row's date is the selected day; it is not taken from the entry's own time.
                viewHolder.dateView
                        .setText(String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay));
                viewHolder.separatorView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(sensorIconRes);
                viewHolder.stateView.setText(getHistoryItem(position).getValue());
            }
            return convertView;
        }
        
        
        final class HistoryViewHolder {
            TextView  timeView;
            TextView  dateView;
            TextView  separatorView;
            ImageView iconView;
            TextView  stateView;
        }
        
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 1 replaces the sensor with the one returned,
        // and any OK result redraws the header, so the title follows the sensor's current name.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // data must be non-null here, because it is dereferenced directly.
                sensorInfo = (S1SensorInfo) data.getSerializableExtra("INTENT_ACTION");
            }
            
            refreshDateHeader();
        }
    }
    
}
