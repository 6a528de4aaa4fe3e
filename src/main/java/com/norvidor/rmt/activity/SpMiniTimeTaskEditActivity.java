/*
 * Loads one periodic switch task of the current device into an editable screen, lets the user pick
 * an on or off state, a time and repeat days, and stores the result in the device's periodic task
 * list. onCreate fills the fields with a default time or with the device task at position, turning
 * device time into display time by subtracting RmtApplaction.lastScanTime. saveTimeTask reverses
 * this by adding lastScanTime back and shifting the week mask the other way. The state, time and
 * week values sit in package-visible fields that the click listeners wired in onCreate can reach.
 * saveTimeTask sends the full periodic and timer lists through TimerSettingSender, so an edit
 * replaces one entry and keeps the others.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

/**
 * Edits one periodic on/off task of the device. The screen shows local time; the device stores its
 * own time, offset by RmtApplaction.lastScanTime.
 */
public class SpMiniTimeTaskEditActivity extends TitleActivity {
    /**
     * Index of the edited task in the device's periodic list, read from INTENT_POSITION and used
     * only when addNew is false.
     */
    int                     position;
    private TextView        weeksText;
    private RelativeLayout  stateLayout;
    private RelativeLayout  timeLayout;
    private RelativeLayout  weekLayout;
    TextView                stateText;
    TextView                timeText;
    ManageDevice            device;
    /**
     * Only value 1 loads an existing task; for any other value with addNew false, the fields keep
     * their initial values and no title is set.
     */
    private int             editType;
    boolean                 addNew;
    /**
     * The two flags are set as an exclusive pair; saveTimeTask checks onSelected first, so it wins
     * if both are ever true.
     */
    boolean                 onSelected = true;
    boolean                 offSelected = false;
    /**
     * One entry per weekday in week_array order, where 1 means the task repeats that day; an
     * all-zero mask is shown as a one-time run.
     */
    int[]                   weeks = new int[7];
    
    /**
     * The titled menu lists the sp_status strings, and TimeTaskModeListener receives the same
     * array.
     */
    static void showStateChooser(SpMiniTimeTaskEditActivity activity) {
        String[] stateArray = activity.getResources().getStringArray(R.array.sp_status);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stateArray, "",
                new TimeTaskModeListener(activity, stateArray)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_mini_timer_task_edit_layout);
        // With missing extras, the screen adds a new task of edit type 1 at position 0.
        editType = getIntent().getIntExtra("INTENT_EDIT_TYPE", 1);
        addNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
        position = getIntent().getIntExtra("INTENT_POSITION", 0);
        device = RmtApplaction.currentDevice;
        stateText = (TextView)findViewById(R.id.state);
        timeText = (TextView)findViewById(R.id.time);
        stateLayout = (RelativeLayout)findViewById(R.id.state_layout);
        timeLayout = (RelativeLayout)findViewById(R.id.time_layout);
        weekLayout = (RelativeLayout)findViewById(R.id.select_week_layout);
        weeksText = (TextView)findViewById(R.id.weeks);
        setRightButtonOnClick(R.string.save2, new TimeTaskSaveClickListener(this));
        stateLayout.setOnClickListener(new TimeTaskRepeatClickListener(this));
        timeLayout.setOnClickListener(new TimePickerClickListener(this));
        weekLayout.setOnClickListener(new WeekSelectClickListener(this));
        setBackVisible(View.VISIBLE,R.color.white, R.string.cancel);
        setRightButtonTextColor(-1);
        setBodyBackGround(R.color.sp_mini_bg);
        if(addNew){
            setTitle(R.string.add_scheduled, R.color.white);
            setDefaultTime();
        }else{
            if(editType == 1){
                setTitle(R.string.date_task_set, R.color.white);
                try {
                    // get throws if position is out of range, and the catch below then falls back
                    // to the default time.
                    BLSP2PeriodicTaskInfo taskInfo = device.getSp2PeriodicTaskList().get(position);
                    if(taskInfo!=null){
                        if(taskInfo.onHour>=0 &&taskInfo.onHour<24 &&taskInfo.onMin>=0&&taskInfo.onMin<60){
                        onSelected = true;
                        offSelected = false;
                        stateText.setText(R.string.switch_on);
                        // The device hour and minute become today's timestamp, and lastScanTime is
                        // subtracted from it to give the displayed time, the inverse of the
                        // addition in saveTimeTask.
                        long timeTask = (AppHelper.getTodayTimeMillis(taskInfo.onHour,taskInfo.onMin)- RmtApplaction.lastScanTime);
                        timeText.setText(AppHelper.formatHourMinute(AppHelper.getHour(timeTask),AppHelper.getMinute(timeTask)));
                        // The mask is shifted left by what compareWeekday reports for the
                        // device-time and display-time timestamps, the inverse of the right shift
                        // in saveTimeTask.
                        weeks = AppHelper.shiftWeekLeft(taskInfo.weeks, AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(taskInfo.onHour,taskInfo.onMin), timeTask));
                        }
                        // This runs after the on check, so a task holding valid on and off times
                        // is shown as an off task. The unused side is stored as 30/62 and fails
                        // these range checks.
                        if(taskInfo.offHour>=0 && taskInfo.offHour<24 && taskInfo.offMin>=0&& taskInfo.offMin<60){
                            offSelected = true;
                            onSelected = false;
                            stateText.setText(R.string.switch_off);
                            long timeTask = (AppHelper.getTodayTimeMillis(taskInfo.offHour,taskInfo.offMin) - RmtApplaction.lastScanTime);
                            timeText.setText(AppHelper.formatHourMinute(AppHelper.getHour(timeTask),AppHelper.getMinute(timeTask)));
                            weeks = AppHelper.shiftWeekLeft(taskInfo.weeks, AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(taskInfo.offHour,taskInfo.offMin), timeTask));
                            }
                        // This runs even when neither time is in range, and then shows the
                        // untouched all-zero mask as a one-time run.
                        weeksText.setText(weeksToText(weeks));
                    }
                } catch (Exception e) {
                    setDefaultTime();
                }
            }
        }
    }
    
    /**
     * Proposes a time two minutes from now. At 14:58 the minute reaches 60, so the time becomes
     * 15:02; at 23:59 the hour reaches 24 and wraps to 0, giving 00:02. Only the texts change, and
     * the state flags keep their defaults.
     */
    private void setDefaultTime(){
        int hour = AppHelper.getCurrentHour();
        int min = AppHelper.getCurrentMinute() + 2;
        if(min>=60){
            hour = hour+1;
            min = 2;
            }
        if(hour > 23){
            hour = 0;
            }
        timeText.setText(formatTime(hour,min));
        stateText.setText(R.string.switch_on);
    }
    
    /**
     * Gives zero-padded "HH:mm", the form that saveTimeTask splits on ':'.
     */
    static String formatTime(int hour, int min) {
        return String.format("%02d:%02d", hour,min);
    }

    /**
     * Appends two spaces and the day name for each entry equal to 1, so {1,0,1,0,0,0,0} yields "
     * " + day 0 + "  " + day 2. The mask must not be longer than week_array.
     */
    private String weeksToText(int[] weeks) {
        String week = "";
        String[] weekStr = getResources().getStringArray(R.array.week_array);
        for(int i=0;i<weeks.length;i++){
            if(weeks[i]==1){
                week = week+"  "+ weekStr[i];
            }
        }
        if(week.equals("")) {
            week = getString(R.string.run_one_time);
        }
        return week;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode) {
            case 2:
                // Request code 2 returns the weekday mask picked on the week screen, and it
                // replaces the whole array.
                weeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
                weeksText.setText(weeksToText(weeks));
                break;
            }
        }
    }

    /**
     * Works on new lists filled from the device's periodic and timer lists; an edit replaces the
     * entry at position and an add appends one.
     */
    static void saveTimeTask(SpMiniTimeTaskEditActivity activity) {
        ArrayList<BLSP2PeriodicTaskInfo> periodicList = new ArrayList<>();
        ArrayList<BLSP2TimerTaskInfo> timerList = new ArrayList<>();
        periodicList.addAll(activity.device.getSp2PeriodicTaskList());
        timerList.addAll(activity.device.getSp2TimerTaskInfoList());
        BLSP2PeriodicTaskInfo taskInfo;
        if(activity.addNew){
            // A new task is refused once the device already holds 8 periodic tasks, while editing
            // has no such limit.
            if(periodicList.size() >= 8){
                AppHelper.showToast(activity, R.string.error_max_8_period_list);
                return;
            }
            taskInfo = new BLSP2PeriodicTaskInfo();
        }else{
            taskInfo = periodicList.get(activity.position);
        }
        // Both done flags are cleared on every save, whether the task is new or edited.
        taskInfo.onTimeDone = 0;
        taskInfo.offTimeDone = 0;
        // Out-of-range hour/minute values (30/62) mark the unused switch action
        if(activity.onSelected && !activity.timeText.getText().toString().contains("-")){
            // A failed parse or a text without ':' is swallowed here, so the task is still stored
            // and sent with its earlier time fields.
            try {
                String[] time = activity.timeText.getText().toString().split(":");
                // Display time plus lastScanTime gives device time: "08:30" becomes today's 08:30
                // timestamp plus the offset, and the hour and minute are read back from that sum.
                long timeTask = AppHelper.getTodayTimeMillis(Integer.parseInt(time[0]), Integer.parseInt(time[1]))
                        + RmtApplaction.lastScanTime;
                int hour = AppHelper.getHour(timeTask);
                int min = AppHelper.getMinute(timeTask);
                taskInfo.onHour = hour;
                taskInfo.onMin = min;
                taskInfo.offHour = 30;
                taskInfo.offMin = 62;
                // The right shift mirrors the left shift in onCreate, but it compares against the
                // current time and not against the display timestamp.
                taskInfo.weeks = AppHelper.shiftWeekRight(activity.weeks,
                        AppHelper.compareWeekday(timeTask, System.currentTimeMillis()));
            } catch (Exception e) {}
        }else if(activity.offSelected && !activity.timeText.getText().toString().contains("-")){
            try {
                String[] time = activity.timeText.getText().toString().split(":");
                long timeTask = AppHelper.getTodayTimeMillis(Integer.parseInt(time[0]), Integer.parseInt(time[1]))
                        + RmtApplaction.lastScanTime;
                int hour = AppHelper.getHour(timeTask);
                int min = AppHelper.getMinute(timeTask);
                taskInfo.offHour = hour;
                taskInfo.offMin = min;
                taskInfo.onHour = 30;
                taskInfo.onMin = 62;
                taskInfo.weeks = AppHelper.shiftWeekRight(activity.weeks,
                        AppHelper.compareWeekday(timeTask, System.currentTimeMillis()));
            } catch (Exception e) {}
        }
        // A new task starts enabled.
        if(activity.addNew){
            taskInfo.enable = 1;
            periodicList.add(taskInfo);
        }else{
            // periodicList.get(position) is taskInfo itself here, so the existing enable value is
            // kept.
            taskInfo.enable = periodicList.get(activity.position).enable;
            periodicList.set(activity.position, taskInfo);
        }
        // The callback receives the same lists that were sent.
        new TimerSettingSender().sendTasks(activity.device, periodicList, timerList,
                new SpMiniTimerSaveCallback(activity, periodicList, timerList));
    }
}
