/*
 * Shows and drives the power switch of one device and works out which of its stored tasks fires
 * next. A tap goes to toggleSwitch, which sends a switch command through DeviceDataSender and
 * leaves the reply to SpMiniControlSwitchCallback. refreshDeviceState pulls the switch state and
 * both task lists from the device into the shared ManageDevice. findNextTask runs periodic tasks
 * through scheduleOnTime and scheduleOffTime and checks timer tasks inline, keeping the earliest
 * future instant in nextTriggerTime, nextIsOff, hasNextTask and nextHasOffTime, then posts
 * RemainTimeRunnable to the UI thread. onResume starts two 3-second Timers and onPause cancels
 * them.
 */
package com.norvidor.rmt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2Info;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class SpMiniControlFragment extends BaseFragment{

    Button              switchButton;
    TextView            delayTimeText;
    ManageDevice        device;

    DeviceDataSender    udpController;
    BLNetworkDataParse  dataParser;

    /**
     * While true, updateSwitchButton leaves the button's background unchanged.
     */
    boolean             refreshing    = false;

    /**
     * Sentinel for "no trigger found": nextTriggerTime is reset to it, and a candidate replaces
     * nextTriggerTime only while it still holds this value or a later time.
     */
    int                 noTimeValue   = 100;
    private int         cachedNextTime                      = noTimeValue;
    private int         cachedPrevTime                      = noTimeValue;
    private int         cachedOffset                        = noTimeValue;
    /**
     * Whether the earliest candidate found so far switches off (true) or on (false).
     */
    boolean             nextIsOff;

    /**
     * Results of the last findNextTask: the earliest future trigger in epoch millis, or
     * noTimeValue if none. hasNextTask is true only when that trigger came from a timer task, and
     * nextHasOffTime only when it came from a periodic task whose paired on or off time is a valid
     * clock time.
     */
    long                nextTriggerTime = noTimeValue;
    boolean             hasNextTask     = false;
    boolean             nextHasOffTime  = false;

    private SettingUnit settings;

    /**
     * Each Timer is non-null only between onResume and onPause; the null check is how onResume
     * avoids scheduling a second copy.
     */
    private Timer       refreshTimer;
    private Timer       countdownTimer;

    /**
     * Clock time first, then the date in the activity's locale date format; the trailing space in
     * the pattern separates the two. Needs an attached fragment, because getActivity supplies the
     * format.
     */
    static String formatTime(SpMiniControlFragment fragment, long millis) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(fragment.getActivity());
        Date date = new Date(millis);
        return new SimpleDateFormat("HH:mm:ss ").format(date) + dateFormat.format(date);
    }

    static void toggleSwitch(SpMiniControlFragment fragment) {
        int newState = 0;
        byte[] data;
        // A state of 1 counts as on, so the command asks for 0. The pressed drawable for the
        // current state stays shown while the request is out, and newState carries the requested
        // state to the callback.
        if (fragment.device.getSwitchState() == 1) {
            data = fragment.dataParser.BLSP2SwitchControlBytes(0);
            fragment.switchButton.setBackgroundResource(R.drawable.mini_poweron_press);
        } else {
            data = fragment.dataParser.BLSP2SwitchControlBytes(1);
            fragment.switchButton.setBackgroundResource(R.drawable.mini_powerof_press);
            newState = 1;
        }
        fragment.udpController.send(fragment.device, data, new SpMiniControlSwitchCallback(fragment, newState));
    }

    // 查找最近一个将要触发的周期任务或延时任务
    static void findNextTask(SpMiniControlFragment fragment) {
        // Reset first so that a result from an earlier scan cannot survive when no task qualifies
        // now.
        fragment.nextTriggerTime = fragment.noTimeValue;
        fragment.hasNextTask = false;
        fragment.nextHasOffTime = false;
        // Today's week index, passed on as dayDiff to pick the day offset within the weekday mask.
        int weekday = AppHelper.getCurrentWeekIndex();
        if (fragment.device != null && fragment.device.getSp2PeriodicTaskList() != null) {
            for (BLSP2PeriodicTaskInfo info : fragment.device.getSp2PeriodicTaskList()) {
                if (info.enable == 1) {
                    // A task with no weekday bit set fires once, so any half already marked done
                    // is skipped; a repeating enabled task tries both halves.
                    if (isNoRepeat(info.weeks)) {
                        if (info.onTimeDone == 0) {
                            fragment.scheduleOnTime(info, weekday);
                        }
                        if (info.offTimeDone == 0) {
                            fragment.scheduleOffTime(info, weekday);
                        }
                        continue;
                    }
                    fragment.scheduleOnTime(info, weekday);
                    fragment.scheduleOffTime(info, weekday);
                }
            }
        }
        if (fragment.device != null && fragment.device.getSp2TimerTaskInfoList() != null) {
        for (BLSP2TimerTaskInfo info : fragment.device.getSp2TimerTaskInfoList()) {
            if (info.onEnable == 1) {
                // The device time, shifted by lastScanTime, is split into fields and rebuilt in a
                // local Calendar. Calendar.MONTH is zero-based, hence month - 1, and the
                // millisecond field keeps its value from getInstance.
                long millis = AppHelper.parseDateTimeMillisWithSeconds(info.onTime.year, info.onTime.month, info.onTime.day,
                        info.onTime.hour, info.onTime.minute, info.onTime.second) - RmtApplaction.lastScanTime;
                int year = AppHelper.getYear(millis);
                int month = AppHelper.getMonth(millis);
                int day = AppHelper.getDayOfMonth(millis);
                int hour = AppHelper.getHour(millis);
                int minute = AppHelper.getMinute(millis);
                int second = AppHelper.getSecond(millis);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                // The candidate is kept only if it lies in the future and is earlier than the best
                // so far, so the smallest future time across all tasks wins.
                if (calendar.getTimeInMillis() > System.currentTimeMillis()
                        && (fragment.nextTriggerTime == fragment.noTimeValue
                        || fragment.nextTriggerTime > calendar.getTimeInMillis())) {
                    fragment.nextTriggerTime = calendar.getTimeInMillis();
                    fragment.nextIsOff = false;
                    fragment.hasNextTask = true;
                    fragment.nextHasOffTime = false;
                }
            }
            // Same steps for the off half, except that a win marks nextIsOff true.
            if (info.offEnable == 1) {
                long millis = AppHelper.parseDateTimeMillisWithSeconds(info.offTime.year, info.offTime.month, info.offTime.day,
                        info.offTime.hour, info.offTime.minute, info.offTime.second) - RmtApplaction.lastScanTime;
                int year = AppHelper.getYear(millis);
                int month = AppHelper.getMonth(millis);
                int day = AppHelper.getDayOfMonth(millis);
                int hour = AppHelper.getHour(millis);
                int minute = AppHelper.getMinute(millis);
                int second = AppHelper.getSecond(millis);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                if (calendar.getTimeInMillis() > System.currentTimeMillis()
                        && (fragment.nextTriggerTime == fragment.noTimeValue
                        || fragment.nextTriggerTime > calendar.getTimeInMillis())) {
                    fragment.nextTriggerTime = calendar.getTimeInMillis();
                    fragment.nextIsOff = true;
                    fragment.hasNextTask = true;
                    fragment.nextHasOffTime = false;
                }
            }
        }
        }
        // getActivity is null once the fragment is detached, so the UI update is dropped then.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new RemainTimeRunnable(fragment));
        }
    }

    // 从设备刷新开关状态和任务列表
    static void refreshDeviceState(SpMiniControlFragment fragment) {
        byte[] data = fragment.dataParser.BLSP2RefreshBytes();
        // sendData returns the reply directly, and the UI work below is posted to the UI thread
        // with runOnUiThread.
        SendDataResultInfo result = RmtApplaction.networkUnit.sendData(fragment.device.getDeviceMac(), data, 2, 3, 2);
        // A resultCode of 0 counts as success; on any other result, or on null, the device keeps
        // its old values and no refresh is posted.
        if (result != null && result.resultCode == 0) {
            BLSP2Info info = fragment.dataParser.BLSP2RefreshResultParse(result.data);
            // Switch state and both task lists are replaced together, so the next findNextTask
            // works from one consistent reply.
            fragment.device.setSwitchState(info.switchState);
            fragment.device.setSp2PeriodicTaskList(info.periodicTaskList);
            fragment.device.setSp2TimerTaskInfoList(info.timerTaskList);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ControlRefreshRunnable(fragment));
            }
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.spmini_content_layout, container, false);
        // The device is captured once here, but onResume checks RmtApplaction.currentDevice rather
        // than this field.
        device = RmtApplaction.currentDevice;
        udpController = new DeviceDataSender();
        dataParser = BLNetworkDataParse.getInstance();
        settings = new SettingUnit(getActivity());

        // UI变量初始化
        switchButton = (Button) view.findViewById(R.id.switch_control);
        delayTimeText = (TextView) view.findViewById(R.id.delay_time_text);

        // 事件监听初始化
        switchButton.setOnClickListener(new SpMiniControlClickListener(this));

        return view;
    }

    final void updateSwitchButton() {

        if (!refreshing && device != null) {
            if (device.getSwitchState() == 1) {
                switchButton.setBackgroundResource(R.drawable.mini_power_on_selector);
            } else {
                switchButton.setBackgroundResource(R.drawable.mini_power_off_selector);
            }
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        if (RmtApplaction.currentDevice != null) {

            updateSwitchButton();
            // The countdown text and its Timer run only when the show-state setting is on; both
            // Timers fire at once and then every 3000 ms.
            if (settings.isShowState()) {
                delayTimeText.setVisibility(View.VISIBLE);
                if (countdownTimer == null) {
                    countdownTimer = new Timer();
                    countdownTimer.schedule(new SpMiniControlRefreshTask(this), 0, 3000);
                }
            } else {
                delayTimeText.setVisibility(View.INVISIBLE);
            }

            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.schedule(new StatusRefreshTask(this), 0, 3000);
            }
        }

    }

    @Override
    public void onPause() {

        super.onPause();
        // Each Timer is cancelled and nulled so that the next onResume builds a new one; a
        // cancelled java.util.Timer throws IllegalStateException on schedule.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Candidate for a periodic task's on time. The clock time is shifted by lastScanTime, the
     * weekday mask is rotated to match, and computeDayOffset gives how many days ahead the next
     * firing falls. An hour outside 0..23 or a minute outside 0..59 skips the task.
     */
    final void scheduleOnTime(BLSP2PeriodicTaskInfo cts, int dayDiff) {

        if (cts.onHour >= 0 && cts.onHour < 24 && cts.onMin >= 0 && cts.onMin < 60) {
            long targetMillis = AppHelper.getTodayTimeMillis(cts.onHour, cts.onMin) - RmtApplaction.lastScanTime;
            int hour = AppHelper.getHour(targetMillis);
            int minute = AppHelper.getMinute(targetMillis);
            // cts.weeks is shifted left by whatever AppHelper.compareWeekday reports between the
            // unshifted and the shifted instant.
            int[] todayWeeks = AppHelper.shiftWeekLeft(cts.weeks,
                    AppHelper.compareWeekday(
                            AppHelper.getTodayTimeMillis(cts.onHour, cts.onMin),
                            targetMillis));
            // Today's date with the shifted clock time, seconds zeroed.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            int dayOfWeek = computeDayOffset(cts, dayDiff, todayWeeks, calendar);
            // Adding to DAY_OF_WEEK advances whole days and rolls into later weeks and months as
            // needed.
            calendar.add(Calendar.DAY_OF_WEEK, dayOfWeek);
            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                if (nextTriggerTime == noTimeValue || nextTriggerTime > calendar.getTimeInMillis()) {
                    nextTriggerTime = calendar.getTimeInMillis();
                    nextIsOff = false;
                    // false marks the winner as coming from a periodic task, unlike timer tasks,
                    // which set it true.
                    hasNextTask = false;
                    if (cts.offHour >= 0 && cts.offHour < 24 && cts.offMin >= 0 && cts.offMin < 60) {
                        nextHasOffTime = true;
                    } else {
                        nextHasOffTime = false;
                    }
                }
            }

        }
    }

    /**
     * Mirror of scheduleOnTime for the off time; a win sets nextIsOff true, and nextHasOffTime
     * depends on whether the on time is valid.
     */
    final void scheduleOffTime(BLSP2PeriodicTaskInfo cts, int dayDiff) {

        if (cts.offHour >= 0 && cts.offHour < 24 && cts.offMin >= 0 && cts.offMin < 60) {
            long targetMillis = AppHelper.getTodayTimeMillis(cts.offHour, cts.offMin) - RmtApplaction.lastScanTime;
            int hour = AppHelper.getHour(targetMillis);
            int minute = AppHelper.getMinute(targetMillis);
            int[] todayWeeks = null;
            // When the on time is valid, the mask is rotated by the on time's shift, so both
            // halves of one task share the same weekday mask.
            if (cts.onHour >= 0 && cts.onHour < 24 && cts.onMin >= 0 && cts.onMin < 60) {
                todayWeeks = AppHelper.shiftWeekLeft(cts.weeks, AppHelper.compareWeekday(
                        AppHelper.getTodayTimeMillis(cts.onHour, cts.onMin),
                        AppHelper.getTodayTimeMillis(cts.onHour, cts.onMin) - RmtApplaction.lastScanTime));
            } else {
                todayWeeks = AppHelper.shiftWeekLeft(cts.weeks, AppHelper.compareWeekday(
                        AppHelper.getTodayTimeMillis(cts.offHour, cts.offMin),
                        targetMillis));
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            int dayOfWeek = computeDayOffset(cts, dayDiff, todayWeeks, calendar);
            calendar.add(Calendar.DAY_OF_WEEK, dayOfWeek);

            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                if (nextTriggerTime == noTimeValue || nextTriggerTime > calendar.getTimeInMillis()) {
                    nextTriggerTime = calendar.getTimeInMillis();
                    nextIsOff = true;
                    hasNextTask = false;
                    if (cts.onHour >= 0 && cts.onHour < 24 && cts.onMin >= 0 && cts.onMin < 60) {
                        nextHasOffTime = true;
                    } else {
                        nextHasOffTime = false;
                    }
                }
            }

        }
    }

    /**
     * 计算偏移天数
     */
    private static int computeDayOffset(BLSP2PeriodicTaskInfo cts, int dayDiff, int[] todayWeeks, Calendar calendar) {
        // Days from today to the next firing. Example: dayDiff 2 and mask [1,0,0,0,1,0,0] give 5
        // from the wrap loop (index 0), then 2 from the forward loop (index 4), and 2 is returned
        // while onTimeDone is 0. todayWeeks needs at least 7 entries.
        int dayOfWeek = 0;
        // Without repeat days: 1 if the time of day is already past, else 0.
        if (isNoRepeat(todayWeeks)) {
            // 无重复模式 今天的时间已过则下一天触发
            int dayItemSec = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
            int dayCurrentSec = AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond();
            dayOfWeek = dayItemSec < dayCurrentSec ? 1 : 0;

        } else {
            // When today's bit is set and its time is past, 7 stays as the fallback if no other
            // day matches.
            if (dayDiff > 0) {

                if (todayWeeks[dayDiff] == 1 && (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND))
                        < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                    dayOfWeek = 7;
                }
                // Counting down lets the smallest earlier index win last, which is the first
                // matching day after the week wraps.
                for (int k = dayDiff - 1; k >= 0; k--) {
                    if (todayWeeks[k] == 1) {
                        dayOfWeek = 7 - dayDiff + k;
                    }
                }
                // Matching days later this week override the wrap result, and the smallest later
                // index wins.
                for (int l = 6; l > dayDiff; l--) {
                    if (todayWeeks[l] == 1) {
                        dayOfWeek = l - dayDiff;
                    }
                }
                // If today matches and its time is still ahead, it fires today (0).
                if (todayWeeks[dayDiff] == 1) {
                    if (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)
                            > AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond()) {
                        return 0;
                    }
                    return dayOfWeek;
                } else {
                    // A set onTimeDone forces 0 on a day whose bit is clear.
                    if (cts.onTimeDone == 1) {
                        return 0;
                    }
                    return dayOfWeek;
                }
            } else {

                // dayDiff 0: same steps without a wrap loop, because every other day lies ahead.
                // Example: mask [0,0,1,0,0,0,0] gives 2.
                if (todayWeeks[dayDiff] == 1 && (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND))
                        < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                    dayOfWeek = 7;
                }

                for (int l = 6; l > 0; l--) {
                    if (todayWeeks[l] == 1) {
                        dayOfWeek = l;
                    }
                }

                if (todayWeeks[dayDiff] == 1) {
                    if (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)
                            > AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond()) {
                        return 0;
                    }
                    return dayOfWeek;
                } else {
                    if (cts.onTimeDone == 1) {
                        return 0;
                    }
                    return dayOfWeek;
                }

            }
        }
        return dayOfWeek;
    }

    /**
     * 是否无重复模式
     */
    static boolean isNoRepeat(int[] todayWeeks) {
        // True when no entry equals 1, so an empty array also counts as no repeat; a null array
        // throws NullPointerException in the loop.
        boolean noRepeat = true;
        for (int j : todayWeeks) {
            if (j == 1) {
                noRepeat = false;
                break;
            }
        }
        return noRepeat;
    }

}
