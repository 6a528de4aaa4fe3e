/*
 * Edits one countdown (delay) task of the current smart-plug device: either a new task, or the
 * task at the list index passed in the intent. onCreate takes the device from the application. For
 * an existing task, it turns the on and off target times into hours, minutes and seconds left,
 * stored in six fields that the listeners and the save step share. saveTimerTask builds a fresh
 * task from those fields and the on/off flags and puts it in a new copy of the device's timer
 * list. It then sends that list with the periodic list through TimerSettingSender. A save reads
 * every field, so onCreate must have filled them first.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.util.ArrayList;

public class SpMiniDelayTimeEditActivity extends TitleActivity {
    
    /**
     * onCreate sets onSelected and offSelected as a pair, with one of them true. saveTimerTask
     * turns each into the task's onEnable or offEnable value, 1 or 0. addNew comes from the
     * intent.
     */
    boolean onSelected = true, offSelected = false, addNew;
    
    TextView        stateText, timeText;
    ManageDevice    device;
    
    int position;
    /**
     * Countdown lengths for the on and off actions. Both are kept although only one is shown, and
     * both are written into the saved task.
     */
    int onHour, onMinute, onSecond, offHour, offMinute, offSecond;
    
    private RelativeLayout stateLayout, timeLayout;
    
    /**
     * The click handler gets the same string array that the menu shows, so it can map the chosen
     * entry back to a state.
     */
    static void showStateChooser(SpMiniDelayTimeEditActivity activity) {
        String[] states = activity.getResources().getStringArray(R.array.sp_status);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), states, "",
                new SwitchModeListener(activity, states)).show();
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_mini_delay_time_edit_layout);
        setBackVisible(0, R.color.white, R.string.cancel);
        setRightButtonTextColor(Color.WHITE);
        
        device = RmtApplaction.currentDevice;
        // Without the extra, the screen opens in add mode. position defaults to 0 and is only read
        // in edit mode.
        addNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
        position = getIntent().getIntExtra("INTENT_POSITION", 0);
        
        stateText = (TextView) this.findViewById(R.id.state);
        timeText = (TextView) this.findViewById(R.id.time);
        
        stateLayout = (RelativeLayout) this.findViewById(R.id.state_layout);
        timeLayout = (RelativeLayout) this.findViewById(R.id.time_layout);
        
        stateLayout.setOnClickListener(new SpMiniDelayTimeClickListener(this));
        
        timeLayout.setOnClickListener(new SpMiniDelayTimePickerListener(this));
        
        setRightButtonOnClick(R.string.save2, new SpMiniDelayTimeSubmitListener(this));
        
        if (addNew) {
            setTitle(R.string.add_delay, R.color.white);
        } else {
            setTitle(R.string.delay_task_set, R.color.white);
            
            // Here position must be a valid index into the device's timer list, or get throws.
            BLSP2TimerTaskInfo info = device.getSp2TimerTaskInfoList().get(position);
            // device times are shifted by the device/phone time difference to get local millis
            long onTime = AppHelper
                    .parseDateTimeMillisWithSeconds(info.onTime.year, info.onTime.month, info.onTime.day,
                            info.onTime.hour, info.onTime.minute, info.onTime.second)
                    - RmtApplaction.lastScanTime;
            long offTime = AppHelper
                    .parseDateTimeMillisWithSeconds(info.offTime.year, info.offTime.month, info.offTime.day,
                            info.offTime.hour, info.offTime.minute, info.offTime.second)
                    - RmtApplaction.lastScanTime;
            // If both flags are 1, onEnable wins. The other direction's countdown is still
            // computed so its fields hold a value for saving, but its text is discarded.
            if (info.onEnable == 1) {
                onSelected = true;
                offSelected = false;
                stateText.setText(R.string.switch_on);
                timeText.setText(this.formatCountdown(true, onTime));
                this.formatCountdown(false, offTime);
                return;
            } else if (info.offEnable == 1) {
                onSelected = false;
                offSelected = true;
                stateText.setText(R.string.switch_off);
                timeText.setText(this.formatCountdown(false, offTime));
                this.formatCountdown(true, onTime);
                return;
            }
        }
        
        // This is reached in add mode, and in edit mode when neither flag is 1. Both countdowns
        // default to 0:05:00 and the state reads switch on, which matches the initial onSelected
        // and offSelected values.
        timeText.setText(formatTime(0, 5, 0));
        onHour = 0;
        onMinute = 5;
        onSecond = 0;
        offHour = 0;
        offMinute = 5;
        offSecond = 0;
        stateText.setText(R.string.switch_on);
    }
    
    /**
     * Splits the milliseconds from now until time into whole hours (not capped at 24), minutes and
     * seconds. It stores them in the on or off fields and returns the formatted text. Example: a
     * target 3,725,000 ms ahead gives 1 h, 2 min, 5 s.
     */
    private String formatCountdown(boolean on, long time) {
        long currentTime = System.currentTimeMillis();
        String dateTemp = null;
        
        long dif = (time - currentTime);
        // A target exactly now (dif 0) does not count as past and gives 00:00:00.
        if (dif >= 0) {
            if (on) {
                onHour = (int) (dif / (60 * 60 * 1000));
                onMinute = (int) (dif / (60 * 1000) % 60);
                onSecond = (int) (dif / 1000 % 60);
                dateTemp = formatTime(onHour, onMinute, onSecond);
            } else {
                offHour = (int) (dif / (60 * 60 * 1000));
                offMinute = (int) (dif / (60 * 1000) % 60);
                offSecond = (int) (dif / 1000 % 60);
                dateTemp = formatTime(offHour, offMinute, offSecond);
            }
        } else {
            // already past: fall back to a five minute delay
            if (on) {
                onHour = 0;
                onMinute = 5;
                onSecond = 0;
                dateTemp = formatTime(onHour, onMinute, onSecond);
            } else {
                offHour = 0;
                offMinute = 5;
                offSecond = 0;
                dateTemp = formatTime(offHour, offMinute, offSecond);
            }
        }
        
        return dateTemp;
        
    }
    
    /**
     * Each part is zero-padded to at least two digits before it goes into the format_delay_time2
     * string. An hour count of 100 or more keeps all its digits.
     */
    final String formatTime(int hour, int minute, int second) {
        String dateTemp = this.getString(R.string.format_delay_time2,
                String.format("%02d", hour),
                String.format("%02d", minute),
                String.format("%02d", second));
        return dateTemp;
    }
    
    /**
     * The lists are new, and info is always a new object, so the device's own tasks stay as they
     * are. The whole list is sent, and the callback gets the new lists.
     */
    static void saveTimerTask(SpMiniDelayTimeEditActivity activity) {
        ArrayList<BLSP2PeriodicTaskInfo> periodicList = new ArrayList<>();
        ArrayList<BLSP2TimerTaskInfo> timerList = new ArrayList<>();
        periodicList.addAll(activity.device.getSp2PeriodicTaskList());
        timerList.addAll(activity.device.getSp2TimerTaskInfoList());
        BLSP2TimerTaskInfo info;
        // The limit of 8 is checked only when adding. Editing replaces a task in place and never
        // grows the list.
        if (activity.addNew) {
            if (timerList.size() >= 8) {
                AppHelper.showToast(activity, R.string.error_max_8_time_list);
                return;
            }
            info = new BLSP2TimerTaskInfo();
        } else {
            info = new BLSP2TimerTaskInfo();
            // Only the mask is carried over from the edited task. Every other field is rebuilt
            // from the screen's state.
            info.mask = timerList.get(activity.position).mask;
        }
        if (activity.onSelected) {
            info.onEnable = 1;
        } else {
            info.onEnable = 0;
        }
        if (activity.offSelected) {
            info.offEnable = 1;
        } else {
            info.offEnable = 0;
        }
        // convert the local countdown target into device time
        long onTime = System.currentTimeMillis() + activity.onHour * 3600000 + activity.onMinute * 60000
                + activity.onSecond * 1000 + RmtApplaction.lastScanTime;
        // Each part comes from the same millis value, so the stored date and time agree. Both the
        // on and off times are always filled, whichever flag is enabled.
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
        // Edit mode puts the task back at the same index, so list order is kept. Add mode appends
        // it at the end.
        if (activity.addNew) {
            timerList.add(info);
        } else {
            timerList.set(activity.position, info);
        }
        new TimerSettingSender().sendTasks(activity.device, periodicList, timerList,
                new DelayTimeSaveCallback(activity, periodicList, timerList));
    }
}
