/*
 * Edits the device's single cycle timer, which has a daily start and end time, an on duration, an
 * off duration and repeat days. onCreate either proposes a window starting five minutes from now
 * and lasting twenty minutes, or loads the timer at position and subtracts
 * RmtApplaction.lastScanTime from the device's times for display. The time, duration and week
 * fields are package-visible, so the click listeners built in onCreate can reach them.
 * saveCircleTimer reads these fields back, adds lastScanTime, and rebuilds the periodic, timer,
 * cycle and anti-theft lists. It then checks for a conflict and calls TimerSettingSender only if
 * there is none.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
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

import java.io.IOException;
import java.util.ArrayList;

public class SpMiniV2CircleTimeEditActivity extends TitleActivity{
    ManageDevice             device;
    boolean                  addNew;
    /**
     * Seven-day repeat mask in week_array order, where 1 marks a repeat day; an all-zero mask
     * shows as a one-time run.
     */
    int[]                    weeks = new int[7];
    int                      position;
    /**
     * Filled once at creation from AppHelper.getCurrentWeekIndex() and used only as the last
     * argument of TimerConflictChecker.checkCycleConflict.
     */
    int                      timeZoneOffset;
    /**
     * Start and end are held as displayed times, and saveCircleTimer turns them into device time.
     */
    int                      startHour,startMinute,startSecond;
    int                      endHour,endMinute,endSecond;
    /**
     * On and off durations as hour and minute, saved as total minutes in on_level and off_level.
     */
    int                      onHour,onMinute;
    int                      offHour,offMinute;
    private RelativeLayout   startTimeLayout;
    private RelativeLayout   endTimeLayout;
    private RelativeLayout   onStateLayout;
    private RelativeLayout   offStateLayout;
    private RelativeLayout   weekLayout;
    TextView                 startTimeText;
    TextView                 endTimeText;
    TextView                 onTimeText;
    TextView                 offTimeText;
    private TextView         weeksText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_mini_circle_time_edit_layout);
        setBackVisible(View.VISIBLE, R.color.white, R.string.cancel);
        setRightButtonTextColor(-1);
        device = RmtApplaction.currentDevice;
        addNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
        position = getIntent().getIntExtra("INTENT_POSITION", 0);
        timeZoneOffset = AppHelper.getCurrentWeekIndex();
        startTimeLayout = (RelativeLayout)findViewById(R.id.start_time_layout);
        endTimeLayout = (RelativeLayout)findViewById(R.id.end_time_layout);
        onStateLayout = (RelativeLayout)findViewById(R.id.state_on_layout);
        offStateLayout = (RelativeLayout)findViewById(R.id.state_off_layout);
        weekLayout = (RelativeLayout)findViewById(R.id.select_week_layout);
        startTimeText = (TextView)findViewById(R.id.start_time);
        endTimeText = (TextView)findViewById(R.id.end_time);
        onTimeText = (TextView)findViewById(R.id.on_time);
        offTimeText = (TextView)findViewById(R.id.off_time);
        weeksText = (TextView)findViewById(R.id.weeks);
        startTimeLayout.setOnClickListener(new CircleTimeStartClick(this));
        endTimeLayout.setOnClickListener(new CircleTimeEndClick(this));
        onStateLayout.setOnClickListener(new CircleTimeRepeatClick(this));
        offStateLayout.setOnClickListener(new CircleTimeRepeatEndClick(this));
        weekLayout.setOnClickListener(new CircleTimeWeeksClick(this));
        setRightButtonOnClick(R.string.save2, new CircleTimeSaveClick(this));
        if(addNew){
            setTitle(R.string.add_circle_timer, R.color.white);
            // The start is five minutes from now. At 10:57 the minute 62 resets to 5, giving
            // 11:05; at 23:58 the hour also wraps to 0.
            int hour = AppHelper.getCurrentHour();
            int min = AppHelper.getCurrentMinute() + 5;
            int sec = AppHelper.getCurrentSecond();
            if(min>=60){
                hour = hour+1;
       			min = 5;
            } 
            if(hour > 23){
            	hour = 0;
            }
            int endHour,endMinute;
            endHour = hour;
            // The end is 20 minutes after the start: a 10:55 start gives minute 75, so the end
            // becomes 11:15. Seconds are copied from the start.
            endMinute = min+20;
            if(endMinute>=60){
                endHour = hour+1;
       			endMinute = endMinute - 60;
            } 
            if(endHour > 23){
            	endHour = 0;
            }
            
            startHour = hour;
            startMinute = min;
            startSecond = sec;
            this.endHour = endHour;
            this.endMinute = endMinute;
            endSecond = sec;
            startTimeText.setText(AppHelper.formatTime(startHour, startMinute, startSecond));
            endTimeText.setText(AppHelper.formatTime(this.endHour, this.endMinute, endSecond));
            // Both default durations are hour 5, minute 0.
            onHour = 5;
            onMinute =0;
            offHour = 5;
            offMinute =0;
            onTimeText.setText(formatDelayTime(onHour, onMinute));
            offTimeText.setText(formatDelayTime(offHour, offMinute));
        }else{
            setTitle(R.string.circle_timer_setting, R.color.white);
            // position must be a valid index into the cycle list, since this get is not guarded.
            SpminiCycleTimer spminicycletimer = device.getSpMiniCycleTaskList().get(position);
            if(spminicycletimer!=null){
                // Device start time minus lastScanTime gives the displayed start, the inverse of
                // the addition in saveCircleTimer.
                long timeTaskStart = AppHelper.getTodayTimeMillisAt(spminicycletimer.startHour,spminicycletimer.startMinute,spminicycletimer.startSecond) - RmtApplaction.lastScanTime;
                startHour = AppHelper.getHour(timeTaskStart);
                startMinute = AppHelper.getMinute(timeTaskStart);
                startSecond = AppHelper.getSecond(timeTaskStart);
                startTimeText.setText(AppHelper.formatTime(startHour, startMinute, startSecond));
                long timeTaskEnd = AppHelper.getTodayTimeMillisAt(spminicycletimer.endHour,spminicycletimer.endMinute,spminicycletimer.endSecond) - RmtApplaction.lastScanTime;
                endHour = AppHelper.getHour(timeTaskEnd);
                endMinute = AppHelper.getMinute(timeTaskEnd);
                endSecond = AppHelper.getSecond(timeTaskEnd);
                endTimeText.setText(AppHelper.formatTime(endHour, endMinute, endSecond));              
                
                // The levels hold total minutes, so on_level 90 gives hour 1 and minute 30. The %
                // 60 on the hour keeps it within 0–59.
                onHour = (spminicycletimer.on_level/60) % 60;
                onMinute = spminicycletimer.on_level%60;
                offHour = (spminicycletimer.off_level/60) % 60;
                offMinute = spminicycletimer.off_level%60;
                onTimeText.setText(formatDelayTime(onHour, onMinute));
                offTimeText.setText(formatDelayTime(offHour, offMinute));
                
                // Only the start time decides the shift, which mirrors the right shift done on
                // save.
                weeks = AppHelper.shiftWeekLeft(spminicycletimer.weeks, AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(spminicycletimer.startHour,spminicycletimer.startMinute,spminicycletimer.startSecond), timeTaskStart));
                weeksText.setText(weeksToText(weeks));
            }
        }
    }

    /**
     * Joins the names of the days whose mask entry is 1, each preceded by two spaces; an empty
     * selection falls back to run_one_time.
     */
    private String weeksToText(int[] weeks) {
        String week = "";
        String[] weekStr = getResources().getStringArray(R.array.week_array);
        for(int i=0;i<weeks.length;i++){
            if(weeks[i]==1){
                week = week+"  "+ weekStr[i];
            }
        }
        if(week.equals("")){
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
                // Request code 2 returns the weekday mask from the week screen, and it replaces
                // the whole array.
                weeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
                weeksText.setText(weeksToText(weeks));
                break;

            default:
                break;
            }
        }
    }
    
    /**
     * Pads both values to two digits and fills them into format_delay_time3, so 5 and 0 become
     * "05" and "00".
     */
    final String formatDelayTime(int hour,int min) {
        return String.format(getString(R.string.format_delay_time3),
                String.format("%02d", hour),
                String.format("%02d", min));
    }

    static void saveCircleTimer(SpMiniV2CircleTimeEditActivity activity) {
        ArrayList<SpminiPeriodicTaskInfo> periodicList = new ArrayList<>();
        ArrayList<BLSP2TimerTaskInfo> timerList = new ArrayList<>();
        // Raw type; its entries are cast to SpminiCycleTimer when read.
        ArrayList cycleList = new ArrayList<>();
        ArrayList<AntiTheftTimeInfo> antiTheftList = new ArrayList<>();
        periodicList.addAll(activity.device.getSpminiInfo().periodicTaskList);
        timerList.addAll(activity.device.getSpminiInfo().timerTaskList);
        antiTheftList.addAll(activity.device.getSpMiniAntiTheftTimeList());
        try {
            // The cycle list comes through AppHelper.deepCopy and not addAll. If that call throws,
            // cycleList stays the empty list above, so an add passes the limit check and an edit's
            // get fails.
            cycleList = AppHelper.deepCopy(activity.device.getSpMiniCycleTaskList());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        SpminiCycleTimer timer;
        if(activity.addNew){
            // Only one cycle timer is allowed, so an add is rejected as soon as any timer exists.
            if(cycleList.size() > 0){
                AppHelper.showToast(activity, R.string.error_max_1_cycle_list);
                return;
            }
            timer = new SpminiCycleTimer();
        }else{
            timer = (SpminiCycleTimer) cycleList.get(activity.position);
        }
        // Display time plus lastScanTime gives the device start time, and its hour, minute and
        // second are read back from that sum; the end time is converted the same way.
        long timeStart = AppHelper.getTodayTimeMillisAt(activity.startHour, activity.startMinute, activity.startSecond) + RmtApplaction.lastScanTime;
        int startHour = AppHelper.getHour(timeStart);
        int startMinute = AppHelper.getMinute(timeStart);
        int startSecond = AppHelper.getSecond(timeStart);
        timer.startHour = startHour;
        timer.startMinute = startMinute;
        timer.startSecond = startSecond;
        long timeEnd = AppHelper.getTodayTimeMillisAt(activity.endHour, activity.endMinute, activity.endSecond) + RmtApplaction.lastScanTime;
        int endHour = AppHelper.getHour(timeEnd);
        int endMinute = AppHelper.getMinute(timeEnd);
        int endSecond = AppHelper.getSecond(timeEnd);
        timer.endHour = endHour;
        timer.endMinute = endMinute;
        timer.endSecond = endSecond;
        // Durations are stored as total minutes: hour 1 and minute 30 give 90.
        timer.on_level = activity.onHour * 60 + activity.onMinute;
        timer.off_level = activity.offHour * 60 + activity.offMinute;
        // Shifted right by compareWeekday on the device start and the current time, mirroring the
        // left shift in onCreate.
        timer.weeks = AppHelper.shiftWeekRight(activity.weeks,
                AppHelper.compareWeekday(timeStart, System.currentTimeMillis()));
        if(activity.addNew){
            timer.enable = 1;
            // Device type 10035 gets a dedicated cycle timer mask
            if(activity.device.getDeviceType() == DeviceType.SP_MINI_CC){
                timer.mask = 2;
            }
            cycleList.add(timer);
        }else{
            // cycleList.get(position) is timer itself here, so the existing enable value is kept.
            timer.enable = ((SpminiCycleTimer) cycleList.get(activity.position)).enable;
            cycleList.set(activity.position, timer);
        }
        // The check runs on the finished timer; on a conflict only the toast appears and nothing
        // is sent.
        if(TimerConflictChecker.checkCycleConflict(timer, activity.device, activity.timeZoneOffset)){
            AppHelper.showToast(activity, R.string.error_repeat_timer);
        }else{
            // The callback takes the timer list before the periodic list, an order different from
            // setTasks.
            new TimerSettingSender().setTasks(activity.device, periodicList, timerList, cycleList, antiTheftList,
                    new CircleTimeSaveCallback(activity, timerList, periodicList, cycleList, antiTheftList));
        }
    }
}
