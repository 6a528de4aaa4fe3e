/*
 * Edits one periodic on/off task of the current device and sends the device's whole task set back
 * to it. onCreate reads the intent extras, then fills the on time, off time and weekday mask
 * either from the stored task at itemPosition or from defaults near the current time. Click
 * listeners receive this activity, and the week picker result arrives through onActivityResult.
 * savePeriodTask reads the shared fields onTimeEnabled, offTimeEnabled, weekDays, the time text
 * views, addingNew and itemPosition. It builds or updates one task in a copy of the periodic list,
 * checks the 16-task limit and conflicts, and passes all four task lists to TimerSettingSender.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Edits one periodic on/off task of the current device. Times are stored in device time and shown
 * in phone time, converted by RmtApplaction.lastScanTime: subtracted when loading and added when
 * saving.
 */
public class SpMiniV2PeroidTimeEditActivity extends TitleActivity {

    /**
     * Read from INTENT_ADD_TIME_NEW, default true; on save, true appends a new task and false
     * replaces the one at itemPosition.
     */
    boolean   addingNew;                             //add new or edit
    /**
     * Read from INTENT_EDIT_TYPE, default 1; 1 and 3 choose the title, and 3 skips the conflict
     * check and sets mask 1 for new tasks on SP_MINI_CC devices.
     */
    int       editType;
    int       itemPosition;          //data position in model info list
    /**
     * Set false when a stored time is out of range; while false, savePeriodTask writes the
     * out-of-range 30:62:62 instead of the shown time.
     */
    boolean   onTimeEnabled = true;
    boolean   offTimeEnabled = true;
    boolean   extraFlagY      = true;
    boolean   extraFlagZ      = true;

    private RelativeLayout selectTimeTypeLayout;

    TextView timerOnTimeYear;
    TextView timerOffTimeYear;
    TextView timerOnTimeText;
    TextView timerOffTimeText;
    TextView onTimeText;
    TextView offTimeText;
    TextView timeTypeText;

    private RelativeLayout periodOnTimeLayout;
    private RelativeLayout periodOffTimeLayout;

    private RelativeLayout timerOnLayout;
    private RelativeLayout timerOffLayout;
    private RelativeLayout selectWeekLayout;
    private TextView weeksText;

    /**
     * Taken from RmtApplaction.currentDevice and dereferenced in both the add and edit paths,
     * including the fallback to defaults.
     */
    ManageDevice device;
    /**
     * The current week index from AppHelper, passed unchanged to every conflict check.
     */
    int          ownerId;

    /**
     * Seven flags, where 1 marks a selected day and the index matches week_array; all zeros means
     * the task runs once.
     */
    int[] weekDays = new int[7];

    Button timerOnTimeEnableButton;
    Button timerOffTimeEnableButton;
    Button periodOnTimeEnableButton;
    Button periodOffTimeEnableButton;


    LinearLayout periodTaskLayout;
    LinearLayout timerTaskLayout;

    /**
     * Pads both values to two digits, so hour 7 and minute 5 give "07:05".
     */
    static String formatHourMinute(int hour, int minute) {
        return String.format("%02d:%02d", hour, minute);
    }

    /**
     * Splits on hyphens, so text built by formatDate yields year, month and day parts in that
     * order.
     */
    static String[] splitDate(String date) {
        return date.split("-");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sp_timer_edit_layout);

        // Missing extras fall back to edit type 1, adding mode and position 0.
        editType = getIntent().getIntExtra("INTENT_EDIT_TYPE", 1);
        addingNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);

        itemPosition = getIntent().getIntExtra("INTENT_POSITION", 0);

        device = RmtApplaction.currentDevice;

        ownerId = AppHelper.getCurrentWeekIndex();

        selectTimeTypeLayout = (RelativeLayout) findViewById(R.id.select_time_type_layout);
        periodTaskLayout = (LinearLayout) findViewById(R.id.period_task_layout);
        periodOnTimeLayout = (RelativeLayout) findViewById(R.id.period_on_time_layout);
        periodOffTimeLayout = (RelativeLayout) findViewById(R.id.period_off_time_layout);
        timerTaskLayout = (LinearLayout) findViewById(R.id.timer_task_layout);
        selectWeekLayout = (RelativeLayout) findViewById(R.id.select_week_layout);
        timerOnLayout = (RelativeLayout) findViewById(R.id.timer_on_layout);
        timerOffLayout = (RelativeLayout) findViewById(R.id.timer_off_layout);

        timerOnTimeYear = (TextView) findViewById(R.id.timer_on_time_year);
        timerOffTimeYear = (TextView) findViewById(R.id.timer_off_time_year);
        timerOnTimeText = (TextView) findViewById(R.id.timer_on_time_text);
        timerOffTimeText = (TextView) findViewById(R.id.timer_off_time_text);
        timeTypeText = (TextView) findViewById(R.id.time_type_text);

        onTimeText = (TextView) findViewById(R.id.on_time_text);
        offTimeText = (TextView) findViewById(R.id.off_time_text);
        weeksText = (TextView) findViewById(R.id.weeks);

        timerOnTimeEnableButton = (Button) findViewById(R.id.timer_on_time_enable_button);
        timerOffTimeEnableButton = (Button) findViewById(R.id.timer_off_time_enable_button);
        periodOnTimeEnableButton = (Button) findViewById(R.id.period_on_time_enable_button);
        periodOffTimeEnableButton = (Button) findViewById(R.id.period_off_time_enable_button);


        // Each listener gets this activity so it can read and change the fields that
        // savePeriodTask uses.
        setRightButtonOnClick(R.string.save2, new PeriodTimeSaveClick(this));

        selectTimeTypeLayout.setOnClickListener(new PeriodTypeClick(this));
        timerOnTimeEnableButton.setOnClickListener(new PeroidSwitchFirstClickListener(this));
        timerOffTimeEnableButton.setOnClickListener(new PeroidSwitchSecondClickListener(this));
        periodOnTimeEnableButton.setOnClickListener(new PeroidSwitchThirdClickListener(this));
        periodOffTimeEnableButton.setOnClickListener(new PeroidSwitchFourthClickListener(this));
        periodOnTimeLayout.setOnClickListener(new PeroidTimePickerClickListener(this));
        periodOffTimeLayout.setOnClickListener(new PeroidEndTimePickerClickListener(this));
        timerOnLayout.setOnClickListener(new PeroidDatePickerClickListener(this));
        timerOffLayout.setOnClickListener(new PeriodStartDateClick(this));
        selectWeekLayout.setOnClickListener(new PeriodWeeksClick(this));


        // select time type head layout is always gone
        selectTimeTypeLayout.setVisibility(View.GONE);

        setBackVisible(View.VISIBLE, R.color.white, R.string.cancel);

        setRightButtonTextColor(Color.WHITE);

        setBodyBackGround(R.color.sp_mini_bg);

        if (addingNew) {
            if (editType == 1) {
                setTitle(R.string.add_scheduled, R.color.white);
            } else if (editType == 3) {
                setTitle(R.string.night_light_timer, R.color.white);
            }
            initDefaultTimes();
        } else {
            if (editType == 1) {
                setTitle(R.string.date_task_set, R.color.white);
            } else if (editType == 3) {
                setTitle(R.string.night_light_timer, R.color.white);
            }

            // Edit mode shows only the periodic layout; the timer layout stays hidden.
            timerTaskLayout.setVisibility(View.GONE);
            periodTaskLayout.setVisibility(View.VISIBLE);
            timeTypeText.setText(R.string.period_task);

            try {
                // A bad itemPosition or missing device info throws here, and the catch below falls
                // back to the default times.
                SpminiPeriodicTaskInfo item = device.getSpminiInfo().periodicTaskList.get(itemPosition);

                long todayTime;
                long currentTime;
                if (item != null) {
                    // Hours must be 0..23 and minutes and seconds 0..59, so a stored 30:62:62 is
                    // shown as an error with the switch off.
                    if (item.onHour < 0 || item.onHour >= 24 || item.onMin < 0 || item.onMin >= 60
                            || item.onSec < 0 || item.onSec >= 60) {
                        onTimeText.setText(R.string.err_time);
                        periodOnTimeEnableButton.setBackgroundResource(R.drawable.switch_off);
                        onTimeEnabled = false;
                    } else {
                        onTimeEnabled = true;
                        periodOnTimeEnableButton.setBackgroundResource(R.drawable.switch_on);
                        todayTime = AppHelper.getTodayTimeMillisAt(item.onHour, item.onMin, item.onSec) - RmtApplaction.lastScanTime;

                        onTimeText.setText(AppHelper.formatHms(AppHelper.getHour(todayTime), AppHelper.getMinute(todayTime), AppHelper.getSecond(todayTime)));

                        currentTime = AppHelper.getTodayTimeMillisAt(item.onHour, item.onMin, item.onSec);

                        // Shifts the stored mask by the weekday difference compareWeekday finds
                        // between the device-time and phone-time instants, so that moving across
                        // midnight also moves the selected days; savePeriodTask applies
                        // shiftWeekRight on save.
                        weekDays = AppHelper.shiftWeekLeft(item.weeks, AppHelper.compareWeekday(currentTime, todayTime));

                    }

                    if (item.offHour < 0 || item.offHour >= 24 || item.offMin < 0 || item.offMin >= 60
                            || item.offSec < 0 || item.offSec >= 60) {
                        offTimeEnabled = false;
                        offTimeText.setText(R.string.err_time);
                        periodOffTimeEnableButton.setBackgroundResource(R.drawable.switch_off);
                    } else {
                        offTimeEnabled = true;
                        periodOffTimeEnableButton.setBackgroundResource(R.drawable.switch_on);
                        todayTime = AppHelper.getTodayTimeMillisAt(item.offHour, item.offMin, item.offSec) - RmtApplaction.lastScanTime;

                        offTimeText.setText(AppHelper.formatHms(AppHelper.getHour(todayTime), AppHelper.getMinute(todayTime), AppHelper.getSecond(todayTime)));

                        // The off time sets weekDays only when the on time is invalid; otherwise
                        // the mask derived from the on time is kept.
                        if (!onTimeEnabled) {
                            currentTime = AppHelper.getTodayTimeMillisAt(item.offHour, item.offMin, item.offSec);
                            weekDays = AppHelper.shiftWeekLeft(item.weeks, AppHelper.compareWeekday(currentTime, todayTime));
                        }
                    }

                    // Set week view text
                    weeksText.setText(formatWeeks(weekDays));
                }
            } catch (Exception e) {
                // Any failure while loading, including an index out of range, shows defaults;
                // weekDays stays as it was and the weeks text is not set.
                initDefaultTimes();
            }
        }
    }

    /**
     * Defaults are on = now + 2 minutes and off = on + 5 minutes. On rollover the minute wraps by
     * 60, the hour advances, and hour 24 wraps to 0. For example, 23:59:10 gives on 00:01:10 and
     * off 00:06:10.
     */
    private void initDefaultTimes() {
        // Only SP2 devices get a right arrow on the time type text.
        if (device.getDeviceType() == DeviceType.SP2) {
            timeTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_small_right, 0);
        }
        int onTimeHour = AppHelper.getCurrentHour();
        // Adding 2 can give 60 or 61, which the wrap below turns into 0 or 1 of the next hour.
        int onTimeMinute = AppHelper.getCurrentMinute() + 2;
        int onTimeSecond = AppHelper.getCurrentSecond();

        if (onTimeMinute >= 60) {
            onTimeHour += 1;
            onTimeMinute -= 60;
        }

        if (onTimeHour > 23) {
            onTimeHour = 0;
        }

        int offTimeHour = onTimeHour;
        // The on minute is at most 59, so this is at most 64 and one wrap of 60 is enough.
        int offTimeMinute = onTimeMinute + 5;
        int offTimeSecond = onTimeSecond;

        if (offTimeMinute >= 60) {
            offTimeHour += 1;
            offTimeMinute -= 60;
        }

        if (offTimeHour > 23) {
            offTimeHour = 0;
        }

        onTimeText.setText(formatTime(onTimeHour, onTimeMinute, onTimeSecond));
        offTimeText.setText(formatTime(offTimeHour, offTimeMinute, offTimeSecond));

        timerOnTimeText.setText(formatTime(onTimeHour, onTimeMinute, onTimeSecond));
        timerOffTimeText.setText(formatTime(offTimeHour, offTimeMinute, offTimeSecond));

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based and formatDate adds 1; the day is passed as DAY_OF_MONTH -
        // 1, and formatDate adds 1 back, so month index 2 and day 9 print as "-03-09".
        timerOnTimeYear.setText(formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1));
        timerOffTimeYear.setText(formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1));
    }

    static String formatDate(int year, int month, int day) {
        return String.format("%d-%02d-%02d", year, month + 1, day + 1);
    }

    static String formatTime(int hour, int minute, int second) {
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Appends each selected day's name from week_array after two spaces; with no day selected it
     * returns the run_one_time string. It expects week_array to have at least as many entries as
     * the mask.
     */
    private String formatWeeks(int[] weeksTimes) {
        String[] weeks = getResources().getStringArray(R.array.week_array);
        String text = "";
        for (int i = 0; i < weeksTimes.length; i++) {
            if (weeksTimes[i] == 1) {
                text += "  " + weeks[i];
            }
        }

        if (text.equals("")) {
            text = getString(R.string.run_one_time);
        }

        return text;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the week picker, which returns the new seven-flag mask under
        // INTENT_ADD_TIMER.
        if (resultCode == RESULT_OK && requestCode == 2) {
            weekDays = data.getIntArrayExtra("INTENT_ADD_TIMER");
            weeksText.setText(formatWeeks(weekDays));
        }
    }

    /**
     * True when no entry equals 1, including for an empty array; the cross-day rule below uses it
     * to leave run-once tasks out.
     */
    static boolean isEmptyWeeks(int[] weeksTimes) {
        boolean noChoice = true;
        for (int i = 0; i < weeksTimes.length; i++) {
            if (weeksTimes[i] == 1) {
                noChoice = false;
                break;
            }
        }
        return noChoice;
    }

    static void savePeriodTask(SpMiniV2PeroidTimeEditActivity activity) {
        // If the copy below fails, this list stays empty and the save works on no existing
        // periodic tasks.
        ArrayList periodicList = new ArrayList<>();
        ArrayList<BLSP2TimerTaskInfo> timerList = new ArrayList<>();
        ArrayList<SpminiCycleTimer> cycleList = new ArrayList<>();
        ArrayList<AntiTheftTimeInfo> antiTheftList = new ArrayList<>();
        try {
            // The copy is what gets edited and sent, while the conflict checks below read the
            // device's own periodicTaskList.
            periodicList = AppHelper.deepCopyList(activity.device.getSpminiInfo().periodicTaskList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        timerList.addAll(activity.device.getSpminiInfo().timerTaskList);
        cycleList.addAll(activity.device.getSpMiniCycleTaskList());
        antiTheftList.addAll(activity.device.getSpMiniAntiTheftTimeList());

        SpminiPeriodicTaskInfo item;
        if (activity.addingNew) {
            // A new task is refused once the device already holds 16 periodic tasks, and nothing
            // is sent.
            if (periodicList.size() >= 16) {
                AppHelper.showToast(activity, R.string.error_max_16_time_list);
                return;
            }
            item = new SpminiPeriodicTaskInfo();
            item.onTimeDone = 0;
            item.offTimeDone = 0;
        } else {
            // Edit mode changes the copied task in place; isCrossDay is reset so that only the
            // check below can set it again.
            item = (SpminiPeriodicTaskInfo) periodicList.get(activity.itemPosition);
            item.onTimeDone = 0;
            item.offTimeDone = 0;
            item.isCrossDay = 0;
        }

        // out-of-range defaults mark the time as disabled
        int onHour = 30;
        int onMinute = 62;
        int onSecond = 62;
        // The time is parsed only when it is enabled and its text has no hyphen. A parse failure
        // is swallowed and keeps whatever values were assigned before it.
        if (activity.onTimeEnabled && !activity.onTimeText.getText().toString().contains("-")) {
            try {
                String[] parts = activity.onTimeText.getText().toString().split(":");
                onHour = Integer.parseInt(parts[0]);
                onMinute = Integer.parseInt(parts[1]);
                onSecond = Integer.parseInt(parts[2]);
                // Shown phone time plus lastScanTime gives device time. The hour, minute and
                // second are then read from that instant, so the result can land on a different
                // day.
                long time = AppHelper.getTodayTimeMillisAt(onHour, onMinute, onSecond) + RmtApplaction.lastScanTime;
                onHour = AppHelper.getHour(time);
                onMinute = AppHelper.getMinute(time);
                onSecond = AppHelper.getSecond(time);
                // Weekdays come from the on time when it is valid. If neither time is valid,
                // item.weeks is not assigned here at all.
                item.weeks = AppHelper.shiftWeekRight(activity.weekDays,
                        AppHelper.compareWeekday(time, System.currentTimeMillis()));
            } catch (Exception e) {
            }
        }
        item.onHour = onHour;
        item.onMin = onMinute;
        item.onSec = onSecond;

        int offHour = 30;
        int offMinute = 62;
        int offSecond = 62;
        if (activity.offTimeEnabled && !activity.offTimeText.getText().toString().contains("-")) {
            try {
                String[] parts = activity.offTimeText.getText().toString().split(":");
                offHour = Integer.parseInt(parts[0]);
                offMinute = Integer.parseInt(parts[1]);
                offSecond = Integer.parseInt(parts[2]);
                long time = AppHelper.getTodayTimeMillisAt(offHour, offMinute, offSecond) + RmtApplaction.lastScanTime;
                offHour = AppHelper.getHour(time);
                offMinute = AppHelper.getMinute(time);
                offSecond = AppHelper.getSecond(time);
                // Example: on 22:00:00 is 79200 s and off 06:00:00 is 21600 s, so the task crosses
                // midnight. This happens only with a repeating weekday mask. isCrossDay is only
                // ever set to 1 here; otherwise it stays 0.
                if (activity.onTimeEnabled && !activity.onTimeText.getText().toString().contains("-")) {
                    // off time earlier than on time means the task ends on the next day
                    if (onSecond + (onMinute * 60 + onHour * 3600) > offHour * 3600 + offMinute * 60 + offSecond
                            && !isEmptyWeeks(item.weeks)) {
                        item.isCrossDay = 1;
                    }
                } else {
                    // With no valid on time, the weekday mask is derived from the off time
                    // instead.
                    item.weeks = AppHelper.shiftWeekRight(activity.weekDays,
                            AppHelper.compareWeekday(time, System.currentTimeMillis()));
                }
            } catch (Exception e) {
            }
        } else {
            offSecond = 62;
            offMinute = 62;
            offHour = 30;
        }
        item.offHour = offHour;
        item.offMin = offMinute;
        item.offSec = offSecond;

        if (activity.addingNew) {
            // New tasks start enabled; edited tasks keep the enable flag of the task they replace.
            item.enable = 1;
            // The mask is set only for SP_MINI_CC devices: 1 for edit type 3, 2 otherwise.
            if (activity.device.getDeviceType() == DeviceType.SP_MINI_CC) {
                if (activity.editType == 3) {
                    item.mask = 1;
                } else {
                    item.mask = 2;
                }
            }
            // The task joins the copy before the conflict check, but a conflict returns before
            // anything is sent.
            periodicList.add(item);
            if (activity.editType != 3 && TimerConflictChecker.checkPeriodicConflict(item,
                    activity.device.getSpminiInfo().periodicTaskList, activity.device, activity.ownerId)) {
                AppHelper.showToast(activity, R.string.error_repeat_timer);
                return;
            }
        } else {
            item.enable = ((SpminiPeriodicTaskInfo) periodicList.get(activity.itemPosition)).enable;
            periodicList.set(activity.itemPosition, item);
            // The device's list minus the edited position, so the task is not compared with its
            // own earlier version.
            ArrayList<SpminiPeriodicTaskInfo> otherTasks = new ArrayList<>();
            otherTasks.addAll(activity.device.getSpminiInfo().periodicTaskList);
            otherTasks.remove(activity.itemPosition);
            if (activity.editType != 3 && TimerConflictChecker.checkPeriodicConflict(item, otherTasks, activity.device, activity.ownerId)) {
                AppHelper.showToast(activity, R.string.error_repeat_timer);
                return;
            }
        }

        // All four lists are sent together, and the same lists go to PeriodSaveCallback.
        new TimerSettingSender().setTasks(activity.device, periodicList, timerList, cycleList, antiTheftList,
                new PeriodSaveCallback(activity, timerList, periodicList, cycleList, antiTheftList));
    }
}
