/*
 * Edits one router Wi-Fi timer mission. Four wheels set the start and end times, a repeat row
 * shows the weekdays and a switch image shows whether the timer is enabled. onCreate fills
 * missionParam from the TIMER extra or from defaults, refreshViews copies it into the views, and
 * onActivityResult writes the weekdays returned by the day picker back into it. checkTimerParam
 * copies the wheel times in and rejects empty days, a start not before the end, or an overlap with
 * another timer. SaveTimerTask posts the param, reloads the router's timer list and closes the
 * page on success.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCBaseResult;
import com.norvidor.rmt.plc.data.PLCTimerMissionParam;
import com.norvidor.rmt.plc.data.PLCMacTimerInfo;
import com.norvidor.rmt.plc.data.PLCMacTimerInfoList;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由器定时管理 - 添加定时
 */
public class PlcWifiTimeSetActivity extends TitleActivity {

    /**
     * Sends the add and query requests in SaveTimerTask; it is created in onCreate before any
     * listener is attached.
     */
    private PLCRouterAccessor routerAccessor;

    WheelView openHourWheel;
    WheelView openMinuteWheel;
    WheelView closeHourWheel;
    WheelView closeMinuteWheel;
    private FrameLayout openTimeLayout;
    private FrameLayout closeTimeLayout;
    FrameLayout openTimeSelectorLayout;
    FrameLayout closeTimeSelectorLayout;
    TextView openTagText;
    TextView openTimeText;
    TextView closeTagText;
    TextView closeTimeText;
    private FrameLayout repeatLayout;
    private TextView repeatText;
    ImageView switchImage;

    /**
     * Holds the timer being edited: times as "HH:MM:SS" strings, week as a comma list of day
     * digits 1 to 7, and everyday, alltime and enable as 0/1 flags.
     */
    PLCTimerMissionParam missionParam;
    /**
     * Other timers on the router, read only by checkTimerParam for overlap checks; never null
     * after onCreate.
     */
    ArrayList<PLCMacTimerInfo> timerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.plc_timing_set_layout);
        //find views
        openHourWheel = (WheelView) findViewById(R.id.wheel_open_hour);
        openMinuteWheel = (WheelView) findViewById(R.id.wheel_open_min);
        closeHourWheel = (WheelView) findViewById(R.id.wheel_close_hour);
        closeMinuteWheel = (WheelView) findViewById(R.id.wheel_close_min);
        openTimeLayout = (FrameLayout) findViewById(R.id.layout_open_time);
        closeTimeLayout = (FrameLayout) findViewById(R.id.layout_close_time);
        openTimeSelectorLayout = (FrameLayout) findViewById(R.id.layout_open_time_selector);
        closeTimeSelectorLayout = (FrameLayout) findViewById(R.id.layout_close_time_selector);
        openTagText = (TextView) findViewById(R.id.tv_tag_open_time);
        openTimeText = (TextView) findViewById(R.id.tv_open_time);
        closeTagText = (TextView) findViewById(R.id.tv_tag_close_time);
        closeTimeText = (TextView) findViewById(R.id.tv_close_time);
        repeatLayout = (FrameLayout) findViewById(R.id.layout_repeat);
        repeatText = (TextView) findViewById(R.id.tv_repeat);
        switchImage = (ImageView) findViewById(R.id.iv_switch);
        //set titles
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setBackVisible(R.drawable.back_white, R.color.white);
        setTitle(R.string.plc_time_mission, R.color.white);
        //setViews
        routerAccessor = new PLCRouterAccessor(this);
        // Each wheel shows five rows and wraps around; hours run 0 to 23 and minutes 0 to 59, both
        // as two digits.
        openHourWheel.setVisibleItems(5);
        openHourWheel.setCyclic(true);
        openHourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));

        openMinuteWheel.setVisibleItems(5);
        openMinuteWheel.setCyclic(true);
        openMinuteWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));

        closeHourWheel.setVisibleItems(5);
        closeHourWheel.setCyclic(true);
        closeHourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));

        closeMinuteWheel.setVisibleItems(5);
        closeMinuteWheel.setCyclic(true);
        closeMinuteWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));

        //defaults
        timerList = getIntent().getParcelableArrayListExtra("TIMER_LIST");
        if (timerList == null) {
            timerList = new ArrayList<PLCMacTimerInfo>();
        }

        PLCMacTimerInfo timer = (PLCMacTimerInfo) getIntent().getParcelableExtra("TIMER");
        missionParam = new PLCTimerMissionParam(PlcHomeActivity.mUUID,
                PlcHomeActivity.mUserAdminPassword);
        // Without a TIMER extra the timer is new: number 0, enabled, no weekdays and both times
        // 00:00:00. A save then fails until days and a later end are picked.
        if (timer == null) {
            missionParam.setNum(0);
            missionParam.setEnable(1);
            missionParam.setEveryday(0);
            missionParam.setWeek("");
            missionParam.setAlltime(0);
            missionParam.setStarttime(formatTime(0, 0));
            missionParam.setEndtime(formatTime(0, 0));
        } else {
            //set param with timer
            missionParam.setNum(timer.getNum());
            missionParam.setEnable(timer.getEn());
            missionParam.setEveryday(timer.getEday());
            missionParam.setWeek(timer.getWeek());
            missionParam.setAlltime(timer.getATime());
            missionParam.setStarttime(timer.getSTime());
            missionParam.setEndtime(timer.getETime());
        }
        // An all-day timer is shown as 00:00 to 23:59 whatever times it carried, which is the same
        // range checkTimerParam treats as all-day.
        if (missionParam.getAlltime() == 1) {
            missionParam.setStarttime("00:00:00");
            missionParam.setEndtime("23:59:00");
        }
        //listeners
        setRightButtonOnClick(R.string.save, R.color.white, new PlcWifiTimeSetSaveClick(this));
        openTimeLayout.setOnClickListener(new PlcWifiTimeSetStartTabClick(this));
        closeTimeLayout.setOnClickListener(new PlcWifiTimeSetEndTabClick(this));
        switchImage.setOnClickListener(new PlcWifiTimeSetEnableToggle(this));
        openHourWheel.addListener(new PlcWifiTimeSetStartMinuteListener(this));
        openMinuteWheel.addListener(new PlcWifiTimeSetStartHourListener(this));
        closeHourWheel.addListener(new PlcWifiTimeSetEndMinuteListener(this));
        closeMinuteWheel.addListener(new PlcWifiTimeWheelListener(this));
        repeatLayout.setOnClickListener(new PlcWifiWeekSelectClickListener(this));
        //refresh
        refreshViews();
    }

    /**
     * Copies missionParam into the wheels, the two time labels, the repeat label and the switch
     * image; it runs at the end of onCreate and after every activity result.
     */
    private void refreshViews() {
        //time set
        int[] sts = parseTime(missionParam.getStarttime());
        // The parsed hour and minute are used directly as wheel positions, so an unreadable time
        // shows as 00:00. The labels are read back from the wheels, not from the param.
        openHourWheel.setCurrentItem(sts[0]);
        openMinuteWheel.setCurrentItem(sts[1]);
        int[] ets = parseTime(missionParam.getEndtime());
        closeHourWheel.setCurrentItem(ets[0]);
        closeMinuteWheel.setCurrentItem(ets[1]);
        openTimeText.setText(formatHourMinute(openHourWheel.getCurrentItem(),
                openMinuteWheel.getCurrentItem()));
        closeTimeText.setText(formatHourMinute(closeHourWheel.getCurrentItem(),
                closeMinuteWheel.getCurrentItem()));

        //repeat set
        if (missionParam.getEveryday() == 1) {
            repeatText.setText(R.string.plc_everyday);
        } else {
            // Sunday (flag 6) is listed first, then flags 0 to 5 through the week name array, so
            // week "1,3,7" shows Sunday, name 0, name 2. everyDay stays true only when all seven
            // flags are set, so "1,2,3,4,5,6,7" shows the everyday text even with everyday 0.
            int[] week = parseWeekDays(missionParam.getWeek());
            String[] weekString = getResources().getStringArray(R.array.plc_week_array);
            StringBuffer weekBuffer = new StringBuffer();
            boolean everyDay = true;
            if(week[6] == 1){
                weekBuffer.append(getString(R.string.plc_sun) + ",");
            }else {
                everyDay = false;
            }
            for (int i = 0; i < 6; i++) {
                if (week[i] == 1) {
                    weekBuffer.append(weekString[i] + ",");
                } else {
                    everyDay = false;
                }
            }
            // Drops the trailing comma; an empty week leaves the label empty.
            if (weekBuffer.length() > 0) {
                weekBuffer.deleteCharAt(weekBuffer.length() - 1);
            }
            if (everyDay) {
                repeatText.setText(R.string.plc_everyday);
            } else {
                repeatText.setText(weekBuffer.toString());
            }
        }

        //enable set
        if (missionParam.getEnable() == 1) {
            switchImage.setImageResource(R.drawable.switch_on);
        } else {
            switchImage.setImageResource(R.drawable.switch_off);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 carries a WEEK flag array in which index i stands for day digit i + 1,
        // so {1,0,1,0,0,0,1} becomes week "1,3,7". Any other result leaves the param unchanged,
        // but the views are still refreshed below.
        if (resultCode == 200) {
            int[] week = data.getIntArrayExtra("WEEK");
            StringBuffer weekBuffer = new StringBuffer();
            for (int i = 0; i < week.length; i++) {
                if (week[i] == 1) {
                    weekBuffer.append(i + 1 + ",");
                }
            }
            if (weekBuffer.length() > 0) {
                weekBuffer.deleteCharAt(weekBuffer.length() - 1);
            }
            missionParam.setWeek(weekBuffer.toString());

            // Everyday becomes 1 only when no flag is 0; the week string then still lists all the
            // days.
            boolean isEveryDay = true;
            for (int i = 0; i < week.length; i++) {
                if (week[i] == 0) {
                    isEveryDay = false;
                    break;
                }
            }
            if (isEveryDay) {
                missionParam.setEveryday(1);
            } else {
                missionParam.setEveryday(0);
            }
        }
        refreshViews();
    }

    //check the selected time before saving; false if it is invalid or overlaps another timer
    static boolean checkTimerParam(PlcWifiTimeSetActivity activity) {
        // The wheel times are written into missionParam before any check, so a rejected save still
        // leaves the new times in the param.
        int startHour = activity.openHourWheel.getCurrentItem();
        int startMinute = activity.openMinuteWheel.getCurrentItem();
        int endHour = activity.closeHourWheel.getCurrentItem();
        int endMinute = activity.closeMinuteWheel.getCurrentItem();
        activity.missionParam.setStarttime(formatTime(startHour, startMinute));
        activity.missionParam.setEndtime(formatTime(endHour, endMinute));
        // Exactly 00:00 to 23:59 marks the timer all-day; any other range clears the flag.
        if (activity.openHourWheel.getCurrentItem() == 0 && activity.openMinuteWheel.getCurrentItem() == 0
                && activity.closeHourWheel.getCurrentItem() == 23
                && activity.closeMinuteWheel.getCurrentItem() == 59) {
            activity.missionParam.setAlltime(1);
        } else {
            activity.missionParam.setAlltime(0);
        }
        // A timer that is not every day needs at least one weekday.
        if (activity.missionParam.getEveryday() == 0 && activity.missionParam.getWeek().length() == 0) {
            AppHelper.showToast(activity, R.string.alert_none_week);
            return false;
        }
        // Times compare as minutes since midnight. 08:30 to 08:30 gives 510 >= 510 and is
        // rejected, so the start must be strictly earlier than the end.
        if (startHour * 60 + startMinute >= endHour * 60 + endMinute) {
            AppHelper.showToast(activity, R.string.alert_start_bigger_than_end);
            return false;
        }
        for (int i = 0; i < activity.timerList.size(); i++) {
            PLCMacTimerInfo info = activity.timerList.get(i);
            // A timer with the same number as the one being edited is skipped, so editing never
            // clashes with the timer's own saved copy.
            if (info.getNum() != activity.missionParam.getNum()) {
                //days 1..7 shared by both timers
                boolean sameDay = false;
                // Days match by a substring search for each digit in both week strings; for
                // example "1,3" and "3,5" share day 3.
                for (int day = 1; day < 8; day++) {
                    if (info.getWeek().contains(String.valueOf(day))
                            && activity.missionParam.getWeek().contains(String.valueOf(day))) {
                        sameDay = true;
                        break;
                    }
                }
                // If either timer runs every day, the time check applies whatever their weekdays
                // are.
                if (info.getEday() == 1 || activity.missionParam.getEveryday() == 1 || sameDay) {
                    int[] newStart = parseTime(activity.missionParam.getStarttime());
                    int[] newEnd = parseTime(activity.missionParam.getEndtime());
                    int[] oldStart = parseTime(info.getSTime());
                    int[] oldEnd = parseTime(info.getETime());
                    // The overlap test is inclusive. Old 08:00–09:00 against new 09:00–10:00 gives
                    // 540 >= 540 and 480 <= 600, so timers that only touch at an end are still
                    // rejected.
                    if (oldEnd[0] * 60 + oldEnd[1] >= newStart[0] * 60 + newStart[1]
                            && oldStart[0] * 60 + oldStart[1] <= newEnd[0] * 60 + newEnd[1]) {
                        AppHelper.showToast(activity, R.string.plc_time_cross);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    //save timer
    final class SaveTimerTask extends AsyncTask {
        MyProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcWifiTimeSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // The add request goes first, and its result alone decides whether the page closes.
            PLCBaseResult result = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/admin/router?method=wifi_timer_add", missionParam, PLCBaseResult.class);
            PLCBaseParam queryParam = new PLCBaseParam(PlcHomeActivity.mUUID,
                    PlcHomeActivity.mUserAdminPassword);
            // Update Timer
            PLCMacTimerInfoList timerList = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/view/router?method=get_wifi_timer", queryParam, PLCMacTimerInfoList.class);
            List<PLCMacTimerInfo> list = null;
            if (timerList != null) {
                list = timerList.getList();
            }
            if (list != null) {
                PlcWifiTimeMissionActivity.timerList.clear();
                PlcWifiTimeMissionActivity.timerList.addAll(list);
            }
            return result;
        }

        @Override
        protected final void onPostExecute(Object result) {
            // A null add result only dismisses the dialog and keeps the page open for another try.
            PLCBaseResult baseResult = (PLCBaseResult) result;
            super.onPostExecute(baseResult);
            progressDialog.dismiss();
            if (baseResult != null) {
                finish();
            }
        }
    }

    /**
     * Seconds are always 00, so (8, 5) gives "08:05:00".
     */
    static String formatTime(int h, int m) {
        return String.format("%02d:%02d:%02d", h, m, 0);
    }

    static String formatHourMinute(int h, int m) {
        return String.format("%02d:%02d", h, m);
    }

    /**
     * Returns {hour, minute, second}. Only a string with exactly three colon-separated parts is
     * read, so "08:05" yields {0, 0, 0}. A part that is not a number throws NumberFormatException.
     */
    static int[] parseTime(String timeStr) {
        int[] timeArr = new int[3];
        String[] parts = timeStr.split(":");
        if (parts.length == 3) {
            timeArr[0] = Integer.parseInt(parts[0]);
            timeArr[1] = Integer.parseInt(parts[1]);
            timeArr[2] = Integer.parseInt(parts[2]);
        }
        return timeArr;
    }

    /**
     * Week string such as "1,3,7" to int[] flags
     * int[0] = day "1"
     * ...
     * int[6] = day "7" (Sunday)
     */
    static int[] parseWeekDays(String dayStr) {
        // Unknown tokens and repeated digits are ignored; an empty string splits into one empty
        // token and gives all zeros.
        int[] arr = new int[7];
        String[] dayStrArr = dayStr.split(",");
        for (int i = 0; i < dayStrArr.length; i++) {
            if ("1".equals(dayStrArr[i])) {
                arr[0] = 1;
            } else if ("2".equals(dayStrArr[i])) {
                arr[1] = 1;
            } else if ("3".equals(dayStrArr[i])) {
                arr[2] = 1;
            } else if ("4".equals(dayStrArr[i])) {
                arr[3] = 1;
            } else if ("5".equals(dayStrArr[i])) {
                arr[4] = 1;
            } else if ("6".equals(dayStrArr[i])) {
                arr[5] = 1;
            } else if ("7".equals(dayStrArr[i])) {
                arr[6] = 1;
            }
        }
        return arr;
    }
}
