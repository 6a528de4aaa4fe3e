/*
 * Lets the user create or edit one device timer and save it to the router, using four hour/minute
 * wheels, a repeat-days choice and an on/off switch. onCreate builds a PLCTimerMissionMacParam
 * either from the TIMER extra or from defaults, and updateViews pushes that param into the wheels
 * and labels. checkTimeValid pulls the wheel values back into the param and checks them against
 * the other timers from TIMER_LIST. Days picked on another screen come back through
 * onActivityResult as a seven-slot array. SaveTimerTask sends the param, reloads the router's
 * timer list into the static list of PlcMacTimeMissionActivity, and closes the screen on a
 * non-null reply.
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
import com.norvidor.rmt.plc.data.PLCMacTimerInfo;
import com.norvidor.rmt.plc.data.PLCMacTimerInfoList;
import com.norvidor.rmt.plc.data.PLCTimerMissionMacParam;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class PlcMacTimeSetActivity extends TitleActivity {

    WheelView openHourWheel;
    WheelView openMinWheel;
    WheelView closeHourWheel;
    WheelView closeMinWheel;
    private FrameLayout openTimeLayout;
    private FrameLayout closeTimeLayout;
    FrameLayout openTimeSelectorLayout;
    FrameLayout closeTimeSelectorLayout;
    TextView   openTimeTagText;
    TextView   openTimeText;
    TextView   closeTimeTagText;
    TextView   closeTimeText;
    private FrameLayout repeatLayout;
    private TextView repeatText;
    ImageView switchImage;
    
    /**
     * Request body being edited. The wheels, the day result and the switch all feed into it, and
     * updateViews reads from it.
     */
    PLCTimerMissionMacParam missionParam;

    private PLCRouterAccessor routerAccessor;
    
    /**
     * The timers this one is compared with in the overlap check.
     */
    ArrayList<PLCMacTimerInfo> timerList;
    
    /**
     * Copies the wheel values into the param and checks them: a repeat day must be set,
     * start must be before end, and the range must not overlap another timer on a shared day.
     */
    static boolean checkTimeValid(PlcMacTimeSetActivity activity)
    {
        // Wheel positions are used directly as hour and minute, which holds because each wheel's
        // adapter starts at 0.
        int openHour = activity.openHourWheel.getCurrentItem();
        int openMin = activity.openMinWheel.getCurrentItem();
        int closeHour = activity.closeHourWheel.getCurrentItem();
        int closeMin = activity.closeMinWheel.getCurrentItem();
        activity.missionParam.setStarttime(formatTime(openHour, openMin));
        activity.missionParam.setEndtime(formatTime(closeHour, closeMin));
        // A full 00:00 to 23:59 choice is flagged as all-day, which the list screen shows as
        // 00:00-23:59.
        if (activity.openHourWheel.getCurrentItem() == 0 && activity.openMinWheel.getCurrentItem() == 0
                && activity.closeHourWheel.getCurrentItem() == 23 && activity.closeMinWheel.getCurrentItem() == 59)
        {
            activity.missionParam.setAlltime(1);
        }
        else
        {
            activity.missionParam.setAlltime(0);
        }
        // Rejects the timer when neither the every-day flag nor any week day is set.
        if (activity.missionParam.getEveryday() == 0 && activity.missionParam.getWeek().length() == 0)
        {
            AppHelper.showToastRes(activity, R.string.alert_none_week);
            return false;
        }
        // Compared as minutes since midnight, so equal times also fail. E.g. 08:30 is 510 and
        // 08:00 is 480, so 08:30-08:00 is rejected.
        if (openHour * 60 + openMin >= closeHour * 60 + closeMin)
        {
            AppHelper.showToastRes(activity, R.string.alert_start_bigger_than_end);
            return false;
        }
        for (int j = 0; j < activity.timerList.size(); j++)
        {
            PLCMacTimerInfo timer = activity.timerList.get(j);
            // Skips the timer being edited. A new timer carries num 0, so any listed timer with
            // num 0 is skipped too.
            if (timer.getNum() == activity.missionParam.getNum())
            {
                continue;
            }
            boolean sameDay = false;
            // Looks for a day number from 1 to 7 present in both week strings; e.g. "1,3" and
            // "3,5" share day 3.
            for (int day = 1; day < 8; day++)
            {
                if (timer.getWeek().contains(String.valueOf(day))
                        && activity.missionParam.getWeek().contains(String.valueOf(day)))
                {
                    sameDay = true;
                    break;
                }
            }
            // Times are compared only when the two timers can run on a common day.
            if (timer.getEday() == 1 || activity.missionParam.getEveryday() == 1 || sameDay)
            {
                int[] newStart = parseTime(activity.missionParam.getStarttime());
                int[] newEnd = parseTime(activity.missionParam.getEndtime());
                int[] oldStart = parseTime(timer.getSTime());
                int[] oldEnd = parseTime(timer.getETime());
                // Ranges cross when each starts no later than the other ends, ends included. E.g.
                // an old 08:00-09:00 and a new 09:00-10:00 give 540 >= 540 and 480 <= 600, so
                // touching ranges are refused.
                if (oldEnd[0] * 60 + oldEnd[1] >= newStart[0] * 60 + newStart[1]
                        && oldStart[0] * 60 + oldStart[1] <= newEnd[0] * 60 + newEnd[1])
                {
                    AppHelper.showToastRes(activity, R.string.plc_time_cross);
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.plc_timing_set_layout);
        
        openHourWheel = (WheelView) findViewById(R.id.wheel_open_hour);
        openMinWheel = (WheelView) findViewById(R.id.wheel_open_min);
        closeHourWheel = (WheelView) findViewById(R.id.wheel_close_hour);
        closeMinWheel = (WheelView) findViewById(R.id.wheel_close_min);
        openTimeLayout = (FrameLayout) findViewById(R.id.layout_open_time);
        closeTimeLayout = (FrameLayout) findViewById(R.id.layout_close_time);
        openTimeSelectorLayout = (FrameLayout) findViewById(R.id.layout_open_time_selector);
        closeTimeSelectorLayout = (FrameLayout) findViewById(R.id.layout_close_time_selector);
        openTimeTagText = (TextView) findViewById(R.id.tv_tag_open_time);
        openTimeText = (TextView) findViewById(R.id.tv_open_time);
        closeTimeTagText = (TextView) findViewById(R.id.tv_tag_close_time);
        closeTimeText = (TextView) findViewById(R.id.tv_close_time);
        repeatLayout = (FrameLayout) findViewById(R.id.layout_repeat);
        repeatText = (TextView) findViewById(R.id.tv_repeat);
        switchImage = (ImageView) findViewById(R.id.iv_switch);
        
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setBackVisible(R.drawable.back_white, R.color.white);
        setTitle(R.string.plc_time_mission, R.color.white);
        
        routerAccessor = new PLCRouterAccessor(this);

        // Each wheel cycles through its whole range with five rows visible, and %02d pads values
        // to two digits.
        openHourWheel.setVisibleItems(5);
        openHourWheel.setCyclic(true);
        openHourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        openMinWheel.setVisibleItems(5);
        openMinWheel.setCyclic(true);
        openMinWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        
        closeHourWheel.setVisibleItems(5);
        closeHourWheel.setCyclic(true);
        closeHourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        closeMinWheel.setVisibleItems(5);
        closeMinWheel.setCyclic(true);
        closeMinWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        
        // Falls back to an empty list, so the overlap check has nothing to compare.
        timerList = getIntent().getParcelableArrayListExtra("TIMER_LIST");
        if (timerList == null)
        {
            timerList = new ArrayList<PLCMacTimerInfo>();
        }
        
        PLCMacTimerInfo timer = getIntent().getParcelableExtra("TIMER");
        missionParam = new PLCTimerMissionMacParam(PlcHomeActivity.mUUID, 
                PlcHomeActivity.mUserAdminPassword);
        // With no TIMER extra a new timer is set up: num 0, enabled, no days, 00:00-00:00, and the
        // MAC taken from the intent.
        if (timer == null)
        {
            missionParam.setNum(0);
            missionParam.setEnable(1);
            missionParam.setEveryday(0);
            missionParam.setWeek("");
            missionParam.setAlltime(0);
            missionParam.setStarttime(formatTime(0, 0));
            missionParam.setEndtime(formatTime(0, 0));
            missionParam.setMac(getIntent().getStringExtra("MAC"));
        }
        else
        {
            missionParam.setNum(timer.getNum());
            missionParam.setEnable(timer.getEn());
            missionParam.setEveryday(timer.getEday());
            missionParam.setWeek(timer.getWeek());
            missionParam.setAlltime(timer.getATime());
            missionParam.setStarttime(timer.getSTime());
            missionParam.setEndtime(timer.getETime());
            missionParam.setMac(timer.getMac());
        }
        // An all-day timer opens on 00:00 to 23:59, whatever times it carried.
        if (missionParam.getAlltime() == 1)
        {
            missionParam.setStarttime("00:00:00");
            missionParam.setEndtime("23:59:00");
        }
        setRightButtonOnClick(R.string.save, R.color.white, new PlcTimeSaveClickListener(this));
        
        openTimeLayout.setOnClickListener(new StartTabClickListener(this));
        closeTimeLayout.setOnClickListener(new EndTabClickListener(this));
        switchImage.setOnClickListener(new SwitchClickListener(this));
        openHourWheel.addOnValueChangedListener(new StartTimeWheelListener(this));
        openMinWheel.addOnValueChangedListener(new StartTimeWheelListener2(this));
        closeHourWheel.addOnValueChangedListener(new EndTimeWheelListener(this));
        closeMinWheel.addOnValueChangedListener(new EndTimeWheelListener2(this));
        
        repeatLayout.setOnClickListener(new WeekClickListener(this));
        
        // Runs after the param is complete, so the wheels open on its times.
        updateViews();
    }

    /**
     * Reads missionParam and sets the wheels, the two HH:MM labels, the repeat summary and the
     * switch image; it writes nothing back to the param.
     */
    private void updateViews() {
        int openHour[] = parseTime(missionParam.getStarttime());
        openHourWheel.setCurrentItem(openHour[0]);
        openMinWheel.setCurrentItem(openHour[1]);
        
        
        int closeHour[] = parseTime(missionParam.getEndtime());
        closeHourWheel.setCurrentItem(closeHour[0]);
        closeMinWheel.setCurrentItem(closeHour[1]);
        
        // The labels are taken from the wheels after these were set, so they show the same hour
        // and minute.
        openTimeText.setText(formatHourMinute(openHourWheel.getCurrentItem(), 
                openMinWheel.getCurrentItem()));
        
        closeTimeText.setText(formatHourMinute(closeHourWheel.getCurrentItem(), 
                closeMinWheel.getCurrentItem()));

        if (missionParam.getEveryday() == 1)
        {
            repeatText.setText(R.string.plc_everyday);
        } 
        else 
        {
            // Day 7 is treated as Sunday and listed first with its own string, and days 1 to 6 map
            // to entries 0 to 5 of plc_week_array. E.g. week "1,3,7" lists Sunday, then entry 0,
            // then entry 2.
            int[] week = parseWeekBits(missionParam.getWeek());
            String weeks[] = getResources().getStringArray(R.array.plc_week_array);
            StringBuffer buf = new StringBuffer();
            // Stays true only if all seven day flags are set. In that case the label reads every
            // day even though the every-day flag is 0.
            boolean isAll = true;
            if(week[6] == 1)
            {
                buf.append(getString(R.string.plc_sun)+",");
            }
            else
            {
                isAll = false;
            }
            for (int j = 0; j < 6; j++) 
            {
                if (week[j] == 1)
                {
                    buf.append(weeks[j] + ",");
                } 
                else
                {
                    isAll = false;
                }
            }
            // Drops the trailing comma; with no days set the label stays empty.
            if(buf.length() > 0)
            {
                buf.deleteCharAt(buf.length() - 1);
            }

            if (isAll)
            {
                repeatText.setText(R.string.plc_everyday);
            } 
            else 
            {
                repeatText.setText(buf.toString());
            }
        }
        if (missionParam.getEnable() == 1)
        {
            switchImage.setImageResource(R.drawable.switch_on);
        } 
        else
        {
            switchImage.setImageResource(R.drawable.switch_off);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 reads a WEEK array. Any other code leaves the param as it was and
        // just redraws.
        if (resultCode == 200)
        {
            int week[] = data.getIntArrayExtra("WEEK");
            StringBuffer buf = new StringBuffer();
            // Slot j set to 1 becomes day number j+1, so {1,0,1,0,0,0,0} yields "1,3", the form
            // parseWeekBits reads back.
            for (int j = 0; j < week.length; j++) {
                if (week[j] == 1) {
                    buf.append((j + 1) + ",");
                }
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length()-1);
            }
            missionParam.setWeek(buf.toString());
            // The every-day flag is set to 1 only when no slot is 0, e.g. seven ones.
            boolean isEveryday = true;
            for (int day : week) {
                if (day == 0) {
                    isEveryday = false;
                    break;
                }
            }
            if (isEveryday)
            {
                missionParam.setEveryday(1);
            }
            else
            {
                missionParam.setEveryday(0);
            }
        }
        updateViews();
    }
    
    /**
     * Builds the three-part time the param stores, with seconds always 0: (8, 5) gives "08:05:00".
     */
    static String formatTime(int hour, int min)
    {
        return String.format("%02d:%02d:%02d", hour, min, 0);
    }
    
    static String formatHourMinute(int hour, int min)
    {
        return String.format("%02d:%02d", hour, min);
    }
    
    /**
     * Splits H:M:S into numbers, so "08:05:00" gives {8, 5, 0}. A string without exactly three
     * parts gives {0, 0, 0}, and a non-numeric part throws NumberFormatException.
     */
    static int[] parseTime(String time)
    {
        int[] result = new int[3];
        String[] temp = time.split(":");
        if (temp.length == 3)
        {
            result[0] = Integer.parseInt(temp[0]);
            result[1] = Integer.parseInt(temp[1]);
            result[2] = Integer.parseInt(temp[2]);
        }
        return result;
    }
    
    /**
     * Turns a comma list of day numbers into seven flags, with day n at index n-1: "1,3" gives
     * [1,0,1,0,0,0,0]. Unknown tokens are ignored, and an empty string yields all zeros.
     */
    static int[] parseWeekBits(String weekString)
    {
        int result[] = new int[7];
        String[] tokens = weekString.split(",");
        for (int j = 0; j < tokens.length; j++)
        {
            if ("1".equals(tokens[j]))
            {
                result[0] = 1;
            } 
            else if ("2".equals(tokens[j]))
            {
                result[1] = 1;
            }
            else if ("3".equals(tokens[j]))
            {
                result[2] = 1;
            }
            else if ("4".equals(tokens[j]))
            {
                result[3] = 1;
            }
            else if ("5".equals(tokens[j]))
            {
                result[4] = 1;
            }
            else if ("6".equals(tokens[j]))
            {
                result[5] = 1;
            }
            else if ("7".equals(tokens[j]))
            {
                result[6] = 1;
            }
        }
        return result;
    }
    /**
     * Saves the timer, then reloads the full list so the list screen can redraw from it.
     */
    final class SaveTimerTask extends AsyncTask<Object, Object, Object>{
        
        MyProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcMacTimeSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
        @Override
        protected final Object doInBackground(Object... params) {
            PLCBaseResult result;
            
            // The add call sends the whole param, including its num, enable flag, days and times.
            result = routerAccessor.execute(PlcHomeActivity.mManageDevice, 
                    "/admin/router?method=mac_timer_add", missionParam, PLCBaseResult.class);
            PLCBaseParam param = new PLCBaseParam(PlcHomeActivity.mUUID,PlcHomeActivity.mUserAdminPassword); 
            // Reloads every timer from the router whether or not the add succeeded. The list
            // screen's onResume later drops entries for other MACs.
            PLCMacTimerInfoList ret = routerAccessor.execute(PlcHomeActivity.mManageDevice, 
                    "/view/router?method=get_mac_timer", param, PLCMacTimerInfoList.class);
            
            List<PLCMacTimerInfo> list = null;
            if (ret != null)
            {
                list = ret.getList();
            }
            // The shared list is replaced only when a list came back, so a failed reload keeps the
            // old entries.
            if (list != null)
            {
                PlcMacTimeMissionActivity.timerList.clear();
                PlcMacTimeMissionActivity.timerList.addAll(list);
            }
            return result;
        }
        @Override
        protected final void onPostExecute(Object result) {
            PLCBaseResult ret = (PLCBaseResult)result;
            super.onPostExecute(ret);
            progressDialog.dismiss();
            // A null reply keeps the screen open; any non-null reply closes it, whatever its code.
            if (ret == null) {
                return;
            } else
            {
                finish();
            }
        }
    }
}
