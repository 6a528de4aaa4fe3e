/*
 * Edits one countdown timer of the current device, either a new one or the entry at an index given
 * by the intent in its timer task list, and sends the result back. onCreate fills the on/off hour,
 * minute and second fields with a five-minute default or, when editing, with the time left until
 * the stored on and off instants. Listeners built around the activity serve the state row, time
 * row and save button. saveDelayTask turns the fields back into absolute times, checks the count
 * and conflicts, and passes every task list to TimerSettingSender. RmtApplaction.lastScanTime is
 * subtracted when reading stored times and added when writing them.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.TimerConflictChecker;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.IOException;
import java.util.ArrayList;

public class SpMiniV2DelayTimeEditActivity extends TitleActivity {

    /**
     * addNew and position choose between appending a new timer and replacing the entry at that
     * index in the device's timer task list.
     */
    boolean     addNew;
    int         position;
    ManageDevice device;
    /**
     * Which switch action the timer performs; saveDelayTask writes them as 1 or 0 into the task's
     * onEnable and offEnable flags. The defaults describe a delayed switch-on.
     */
    boolean     onEnable  = true;
    boolean     offEnable = false;
    /**
     * Delay lengths, not clock times: hours are not reduced modulo 24, so a countdown of 26 hours
     * leaves onHour at 26. Both triples are converted on save even when only one side is enabled.
     */
    int         onHour;
    int         onMinute;
    int         onSecond;
    int         offHour;
    int         offMinute;
    int         offSecond;

    private RelativeLayout timeLayout;
    private RelativeLayout stateLayout;
    TextView               stateView;
    TextView               timeView;

    // 弹出开关状态选择框
    static void showStateChooseDialog(SpMiniV2DelayTimeEditActivity activity) {
        // The same array is shown as the menu and passed, with the activity, to
        // SwitchTypeChoiceListener.
        String[] states = activity.getResources().getStringArray(R.array.sp_status);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), states, "",
                new SwitchTypeChoiceListener(activity, states)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_mini_delay_time_edit_layout);

        setBackVisible(View.VISIBLE, R.color.white, R.string.cancel);
        setRightButtonTextColor(Color.WHITE);

        // Used without a null check; in edit mode its timer list is read below, and saveDelayTask
        // reads all its task lists.
        device = RmtApplaction.currentDevice;

        // Defaults to true, so a missing extra means add mode.
        addNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
        // Index into device.getSpminiInfo().timerTaskList; defaults to 0 and is read here and in
        // saveDelayTask only when addNew is false.
        position = getIntent().getIntExtra("INTENT_POSITION", 0);

        stateView = (TextView) findViewById(R.id.state);
        timeView = (TextView) findViewById(R.id.time);

        // 设置按钮和事件
        stateLayout = (RelativeLayout) findViewById(R.id.state_layout); // 状态
        timeLayout = (RelativeLayout) findViewById(R.id.time_layout); // 时间

        stateLayout.setOnClickListener(new DelayTimeOpenClick(this));
        timeLayout.setOnClickListener(new DelayTimeSelectClick(this));

        setRightButtonOnClick(R.string.save2, new DelayTimeSaveClick(this));

        // 设置标题
        if (addNew) {
            // 添加定时
            setTitle(R.string.add_delay, R.color.white);
            // 设置时间
            timeView.setText(formatDelayTime(0, 5, 0));
            // New timers start as a switch-on after 5 minutes; the off triple gets the same value
            // so saveDelayTask always has both delays to convert.
            onHour = 0;
            onMinute = 5;
            onSecond = 0;
            offHour = 0;
            offMinute = 5;
            offSecond = 0;
            stateView.setText(R.string.switch_on);
        } else {
            // 设置标题
            setTitle(R.string.delay_task_set, R.color.white);
            BLSP2TimerTaskInfo tmpInfo = device.getSpminiInfo().timerTaskList.get(position);

            // Reverses the lastScanTime offset that saveDelayTask adds when storing, so the result
            // is comparable with System.currentTimeMillis in formatCountdown.
            long onTime = AppHelper.parseDateTimeMillisWithSeconds(tmpInfo.onTime.year,
                tmpInfo.onTime.month,
                tmpInfo.onTime.day,
                tmpInfo.onTime.hour,
                tmpInfo.onTime.minute,
                tmpInfo.onTime.second) - RmtApplaction.lastScanTime;

            long offTime = AppHelper.parseDateTimeMillisWithSeconds(tmpInfo.offTime.year,
                tmpInfo.offTime.month,
                tmpInfo.offTime.day,
                tmpInfo.offTime.hour,
                tmpInfo.offTime.minute,
                tmpInfo.offTime.second) - RmtApplaction.lastScanTime;
            if (tmpInfo.onEnable == 1) {
                // 延时打开任务
                onEnable = true;
                offEnable = false;
                stateView.setText(R.string.switch_on);
                timeView.setText(formatCountdown(true, onTime));
                // Return value discarded: the call only fills offHour, offMinute and offSecond so
                // the disabled side still has a delay when saved; a past off time yields the
                // 0:05:00 fallback.
                formatCountdown(false, offTime);
            } else if (tmpInfo.offEnable == 1) {
                // 延时关闭任务
                onEnable = false;
                offEnable = true;
                stateView.setText(R.string.switch_off);
                timeView.setText(formatCountdown(false, offTime));
                // Same as above for the on side: only onHour, onMinute and onSecond are filled.
                formatCountdown(true, onTime);
            } else {
                // 设置时间
                timeView.setText(formatDelayTime(0, 5, 0));
                // Neither flag is set on the stored task, so the screen falls back to the same
                // five-minute switch-on defaults as a new timer.
                onHour = 0;
                onMinute = 5;
                onSecond = 0;
                offHour = 0;
                offMinute = 5;
                offSecond = 0;
                stateView.setText(R.string.switch_on);
            }
        }
    }

    // 倒计时
    private String formatCountdown(boolean isEnter, long targetTime) {
        // Converts the gap between targetTime and now into whole hours, minutes and seconds,
        // stores them in the on or off fields chosen by isEnter and returns them formatted.
        // Example: a gap of 3,725,000 ms is 3725 s, giving hour 1, minute 2, second 5. A target
        // already in the past resets that side to 0:05:00 instead.
        String dateTime = "";
        // 设置时间
        long sub = targetTime - System.currentTimeMillis();
        if (sub >= 0) {
            if (isEnter) {
                onHour = (int) ((sub / 1000 / 60 / 60));
                onMinute = (int) ((sub / 1000 / 60) % 60);
                onSecond = (int) ((sub / 1000) % 60);
                dateTime = formatDelayTime(onHour, onMinute, onSecond);
            } else {
                offHour = (int) ((sub / 1000 / 60 / 60));
                offMinute = (int) ((sub / 1000 / 60) % 60);
                offSecond = (int) ((sub / 1000) % 60);
                dateTime = formatDelayTime(offHour, offMinute, offSecond);
            }
        } else {
            if (isEnter) {
                onHour = 0;
                onMinute = 5;
                onSecond = 0;
                dateTime = formatDelayTime(onHour, onMinute, onSecond);
            } else {
                offHour = 0;
                offMinute = 5;
                offSecond = 0;
                dateTime = formatDelayTime(offHour, offMinute, offSecond);
            }
        }
        return dateTime;
    }

    final String formatDelayTime(int hour, int minute, int second) {
        // %02d pads each part to two digits, so 5 becomes "05"; values above 99 keep all their
        // digits. The three strings fill format_delay_time2 in hour, minute, second order.
        String hourStr = String.format("%02d", hour);
        String minuteStr = String.format("%02d", minute);
        String secondStr = String.format("%02d", second);

        return getString(R.string.format_delay_time2, hourStr, minuteStr, secondStr);
    }

    // 保存延时任务并下发到设备
    static void saveDelayTask(SpMiniV2DelayTimeEditActivity activity) {
        // Works on the list returned by AppHelper.deepCopyList rather than on the device's stored
        // list; if that call throws, timerList stays the empty list created here.
        ArrayList timerList = new ArrayList<>();
        ArrayList<SpminiPeriodicTaskInfo> periodicList = new ArrayList<>();
        ArrayList<SpminiCycleTimer> cycleList = new ArrayList<>();
        ArrayList<AntiTheftTimeInfo> antiTheftList = new ArrayList<>();
        try {
            timerList = AppHelper.deepCopyList(activity.device.getSpminiInfo().timerTaskList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The periodic, cycle and anti-theft lists are copied into new lists unchanged, so
        // setTasks and the callback receive every task type along with the edited timer list.
        periodicList.addAll(activity.device.getSpminiInfo().periodicTaskList);
        cycleList.addAll(activity.device.getSpMiniCycleTaskList());
        antiTheftList.addAll(activity.device.getSpMiniAntiTheftTimeList());
        BLSP2TimerTaskInfo info;
        if (activity.addNew) {
            // Caps the list at eight timers: with eight already present, adding shows an error
            // toast and returns before anything is built or sent. Edits are not limited.
            if (timerList.size() >= 8) {
                AppHelper.showToast(activity, R.string.error_max_8_time_list);
                return;
            }
            info = new BLSP2TimerTaskInfo();
            // mask 2 is set only on new timers of the SP_MINI_CC type; edited timers keep their
            // stored mask.
            if (activity.device.getDeviceType() == DeviceType.SP_MINI_CC) {
                info.mask = 2;
            }
        } else {
            // In edit mode the entry at position is changed in place and then set back at the same
            // index below.
            info = (BLSP2TimerTaskInfo) timerList.get(activity.position);
        }
        if (activity.onEnable) {
            info.onEnable = 1;
        } else {
            info.onEnable = 0;
        }
        if (activity.offEnable) {
            info.offEnable = 1;
        } else {
            info.offEnable = 0;
        }
        // Absolute instant = now + delay + lastScanTime, the inverse of the subtraction in
        // onCreate. Example: 0 h 5 min 0 s adds 300,000 ms to now plus the offset; the calendar
        // fields are then taken from that instant.
        long onTime = System.currentTimeMillis() + activity.onHour * 3600000 + activity.onMinute * 60000
                + activity.onSecond * 1000 + RmtApplaction.lastScanTime;
        info.onTime.year = AppHelper.getYear(onTime);
        info.onTime.month = AppHelper.getMonth(onTime);
        info.onTime.day = AppHelper.getDayOfMonth(onTime);
        info.onTime.hour = AppHelper.getHour(onTime);
        info.onTime.minute = AppHelper.getMinute(onTime);
        info.onTime.second = AppHelper.getSecond(onTime);
        long offTime = System.currentTimeMillis() + activity.offHour * 3600000 + activity.offMinute * 60000
                + activity.offSecond * 1000 + RmtApplaction.lastScanTime;
        info.offTime.year = AppHelper.getYear(offTime);
        info.offTime.month = AppHelper.getMonth(offTime);
        info.offTime.day = AppHelper.getDayOfMonth(offTime);
        info.offTime.hour = AppHelper.getHour(offTime);
        info.offTime.minute = AppHelper.getMinute(offTime);
        info.offTime.second = AppHelper.getSecond(offTime);
        // The list is updated before the conflict check, but nothing is sent when a conflict is
        // reported.
        if (activity.addNew) {
            timerList.add(info);
        } else {
            timerList.set(activity.position, info);
        }
        // The checker receives the new entry and the device, not the edited list. On a conflict
        // only a toast is shown; otherwise all four lists go to TimerSettingSender with a
        // DelayTaskSaveCallback holding the same lists.
        if (TimerConflictChecker.checkTimerConflict(info, activity.device)) {
            AppHelper.showToast(activity, R.string.error_repeat_timer);
        } else {
            new TimerSettingSender().setTasks(activity.device, periodicList, timerList, cycleList, antiTheftList,
                    new DelayTaskSaveCallback(activity, periodicList, timerList, cycleList, antiTheftList));
        }
    }
}
