/*
 * Controls an SP2-family plug: toggling its switch, refreshing its state, reading its current
 * power and showing the next timer due today. Requests are built by BLNetworkDataParse and sent
 * through DeviceDataSender. Each reply goes to a callback class that receives this activity, and
 * the static helpers act on an activity passed in rather than on this. onResume always starts a
 * 3-second poll timer; depending on device type and the show-state setting it also starts a
 * 5-second status timer and a 3-second power timer, and onPause cancels all three. findNextTimer
 * writes nextHour, nextMinute and nextIsOff, then posts Sp2CountdownRunnable to the UI thread, and
 * userOperating stops updateSwitchButton from replacing the switch image.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.norvidor.rmt.view.ShapeContainer;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Calendar;
import java.util.Timer;

public class Sp2ControlActivity extends TitleActivity {

    ManageDevice                 device;

    Button                       switchButton;

    TextView                     powerValueText;

    /**
     * Shared by toggleSwitch and requestCurrentPower; refreshDeviceState uses its own new sender
     * instead.
     */
    DeviceDataSender             sender;

    private Button               timerButton;

    private Button               powerButton;

    TextView                     delayTimeText;

    /**
     * Each of the three timers is null while not running: onResume creates one only when its field
     * is null, and onPause cancels and clears them, since a cancelled Timer cannot schedule tasks
     * again.
     */
    private Timer                refreshTimer;

    private Timer                powerTimer;

    SpminiPlusEnergyLineGraph               powerGraph;

    ShapeContainer               graphData = new ShapeContainer();

    PullToRefreshScrollView      scrollView;

    /**
     * While true, updateSwitchButton leaves the switch image as it is, such as the pressed image
     * set by toggleSwitch.
     */
    boolean                      userOperating = false;

    BLNetworkDataParse              dataParser;

    private LinearLayout         powerLayout;

    private Timer                pollTimer;

    private SettingUnit          settingUnit;

    /**
     * Sentinel for no upcoming time; 100 lies outside both the 0-23 hour and 0-59 minute ranges,
     * so it cannot match a real time.
     */
    int                          noTimeValue       = 100;

    int                          nextHour          = noTimeValue;

    int                          nextMinute        = noTimeValue;

    /**
     * True when the time in nextHour and nextMinute came from an off time, false when it came from
     * an on time.
     */
    boolean                      nextIsOff;

    /**
     * Splits a minute count into hours and minutes with two digits each: 125 gives "02:05", and
     * 1500 gives "25:00" because hours are not wrapped.
     */
    static String formatMinutes( int minutes ) {
        return String.format("%02d", Integer.valueOf(minutes / 60)) + ":" + String.format("%02d", Integer.valueOf(minutes % 60));
    }

    /**
     * Sends the opposite of the device's current switch state and shows the pressed image of the
     * current state while the request is out; newState is 1 when turning on and 0 when turning
     * off, and it goes to the callback.
     */
    static void toggleSwitch( Sp2ControlActivity activity ) {
        int newState = 0;
        byte[] data;
        if (activity.device.getSwitchState() == 1) {
            data = activity.dataParser.BLSP2SwitchControlBytes(0);
            activity.switchButton.setBackgroundResource(R.drawable.switch_on_press);
        } else {
            data = activity.dataParser.BLSP2SwitchControlBytes(1);
            activity.switchButton.setBackgroundResource(R.drawable.switch_off_press);
            newState = 1;
        }
        activity.sender.send(activity.device, data, new Sp2SwitchStateCallback(activity, newState));
    }

    static void refreshDeviceState( Sp2ControlActivity activity ) {
        // Uses a fresh sender for each refresh rather than activity.sender.
        DeviceDataSender refreshSender = new DeviceDataSender();
        byte[] data = activity.dataParser.BLSP2RefreshBytes();
        refreshSender.send(activity.device, data, new Sp2RefreshResultCallback(activity));
    }

    static void requestCurrentPower( Sp2ControlActivity activity ) {
        // The reply is handled by Sp2PowerQueryCallback, which receives the activity.
        byte[] data = activity.dataParser.BLSP2GetCurrentPowerBytes();
        activity.sender.send(activity.device, data, new Sp2PowerQueryCallback(activity));
    }

    // Finds the earliest periodic or one-shot task still due today and shows it
    static void findNextTimer( Sp2ControlActivity activity ) {
        // Reset to the sentinel first so a time found on an earlier run is not shown when nothing
        // is due now.
        activity.nextHour = activity.noTimeValue;
        activity.nextMinute = activity.noTimeValue;
        int weekDay = AppHelper.getCurrentWeekIndex();
        int currentHour = AppHelper.getCurrentHour();
        int currentMinute = AppHelper.getCurrentMinute();
        // Without a device or a periodic list nothing is computed and the countdown runnable is
        // not posted.
        if (activity.device != null && activity.device.getSp2PeriodicTaskList() != null) {
            for (BLSP2PeriodicTaskInfo info : activity.device.getSp2PeriodicTaskList()) {
                int[] weeks = info.weeks;
                // A periodic task counts when it is enabled and either has no weekday set, which
                // this method treats as one-shot, or has today's weekday set; weekDay is used
                // directly as an index into weeks.
                if (info.enable == 1 && (isNoWeekDaySet(weeks) || weeks[weekDay] == 1)) {
                    // Valid on times only; for a task with no weekday set, an on time whose
                    // onTimeDone is not 0 is skipped, while weekday tasks are considered whatever
                    // that flag holds.
                    if (info.onHour >= 0 && info.onHour < 24 && info.onMin >= 0 && info.onMin < 60
                            && (info.onTimeDone == 0 || !isNoWeekDaySet(weeks))) {
                        // The compared time is today's time for the task minus
                        // RmtApplaction.lastScanTime, read back as hour and minute.
                        long time = AppHelper.getTodayTimeMillis(info.onHour, info.onMin) - RmtApplaction.lastScanTime;
                        int hour = AppHelper.getHour(time);
                        int minute = AppHelper.getMinute(time);
                        // Compares in minutes since midnight and keeps times not earlier than now:
                        // at 14:30 (870) a task at 15:10 (910) passes, one at 14:00 (840) does
                        // not.
                        if (hour * 60 + minute >= currentHour * 60 + currentMinute) {
                            if (activity.nextHour == activity.noTimeValue) {
                                activity.nextHour = hour;
                                activity.nextMinute = minute;
                                activity.nextIsOff = false;
                            } else if (activity.nextHour * 60 + activity.nextMinute >= hour * 60 + minute) {
                                activity.nextHour = hour;
                                activity.nextMinute = minute;
                                activity.nextIsOff = false;
                            }
                        }
                    }
                    // Same checks as the on time, using offTimeDone and the off hour and minute.
                    if (info.offHour >= 0 && info.offHour < 24 && info.offMin >= 0 && info.offMin < 60
                            && (info.offTimeDone == 0 || !isNoWeekDaySet(weeks))) {
                        long time = AppHelper.getTodayTimeMillis(info.offHour, info.offMin) - RmtApplaction.lastScanTime;
                        int hour = AppHelper.getHour(time);
                        int minute = AppHelper.getMinute(time);
                        if (hour * 60 + minute >= currentHour * 60 + currentMinute) {
                            if (activity.nextHour == activity.noTimeValue) {
                                activity.nextHour = hour;
                                activity.nextMinute = minute;
                                activity.nextIsOff = true;
                                // The off check is the last step of the loop body, so this
                                // continue only ends the current task's iteration.
                                continue;
                            }
                            if (activity.nextHour * 60 + activity.nextMinute >= hour * 60 + minute) {
                                activity.nextHour = hour;
                                activity.nextMinute = minute;
                                activity.nextIsOff = true;
                            }
                        }
                    }
                }
            }
            // Timer tasks carry a full date; only those whose offset date is today and whose time
            // is not earlier than now compete with the periodic result.
            Calendar calendar = Calendar.getInstance();
            for (BLSP2TimerTaskInfo info : activity.device.getSp2TimerTaskInfoList()) {
                if (info.onEnable == 1) {
                    long time = AppHelper.parseDateTimeMillis(info.onTime.year, info.onTime.month, info.onTime.day,
                            info.onTime.hour, info.onTime.minute) - RmtApplaction.lastScanTime;
                    int year = AppHelper.getYear(time);
                    int month = AppHelper.getMonth(time);
                    int day = AppHelper.getDayOfMonth(time);
                    int hour = AppHelper.getHour(time);
                    int minute = AppHelper.getMinute(time);
                    // Calendar.MONTH counts from 0, hence the +1 before comparing it with the
                    // month taken from the task's time.
                    if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month
                            && calendar.get(Calendar.DAY_OF_MONTH) == day
                            && hour * 60 + minute >= currentHour * 60 + currentMinute) {
                        if (activity.nextHour == activity.noTimeValue) {
                            activity.nextHour = hour;
                            activity.nextMinute = minute;
                            activity.nextIsOff = false;
                        } else if (activity.nextHour * 60 + activity.nextMinute >= hour * 60 + minute) {
                            activity.nextHour = hour;
                            activity.nextMinute = minute;
                            activity.nextIsOff = false;
                        }
                    }
                }
                // The off time of the same timer task, handled like the on time but marking the
                // result as an off time.
                if (info.offEnable == 1) {
                    long time = AppHelper.parseDateTimeMillis(info.offTime.year, info.offTime.month, info.offTime.day,
                            info.offTime.hour, info.offTime.minute) - RmtApplaction.lastScanTime;
                    int year = AppHelper.getYear(time);
                    int month = AppHelper.getMonth(time);
                    int day = AppHelper.getDayOfMonth(time);
                    int hour = AppHelper.getHour(time);
                    int minute = AppHelper.getMinute(time);
                    if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month
                            && calendar.get(Calendar.DAY_OF_MONTH) == day
                            && hour * 60 + minute >= currentHour * 60 + currentMinute) {
                        if (activity.nextHour == activity.noTimeValue) {
                            activity.nextHour = hour;
                            activity.nextMinute = minute;
                            activity.nextIsOff = true;
                            continue;
                        }
                        if (activity.nextHour * 60 + activity.nextMinute >= hour * 60 + minute) {
                            activity.nextHour = hour;
                            activity.nextMinute = minute;
                            activity.nextIsOff = true;
                        }
                    }
                }
            }
            // Posts to the UI thread with the hour and minute used for the comparisons, so the
            // runnable touches views on the main thread whichever thread ran the search.
            activity.runOnUiThread(new Sp2CountdownRunnable(activity, currentHour, currentMinute));
        }
    }

    /**
     * Blocking counterpart of refreshDeviceState: it waits for sendData's result. Only when a
     * result came back with resultCode 0 does it copy the switch state and both task lists into
     * the device and post Sp2ControlRefreshRunnable; otherwise the device keeps its old data and
     * no UI update is posted.
     */
    static void refreshDeviceStateSync( Sp2ControlActivity activity ) {
        byte[] data = activity.dataParser.BLSP2RefreshBytes();
        SendDataResultInfo result = RmtApplaction.networkUnit.sendData(activity.device.getDeviceMac(), data, 2, 3, 2);
        if (result != null && result.resultCode == 0) {
            BLSP2Info sp2Info = activity.dataParser.BLSP2RefreshResultParse(result.data);
            activity.device.setSwitchState(sp2Info.switchState);
            activity.device.setSp2PeriodicTaskList(sp2Info.periodicTaskList);
            activity.device.setSp2TimerTaskInfoList(sp2Info.timerTaskList);
            activity.runOnUiThread(new Sp2ControlRefreshRunnable(activity));
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setBackVisible();

        setContentView(R.layout.switch_control_layout);
        // Read again in onResume, so the screen follows whatever currentDevice holds when it
        // returns to the front.
        device = RmtApplaction.currentDevice;
        settingUnit = new SettingUnit(this);
        sender = new DeviceDataSender();
        dataParser = BLNetworkDataParse.getInstance();
        powerLayout = (LinearLayout)findViewById(R.id.power_layout);
        powerGraph = (SpminiPlusEnergyLineGraph)findViewById(R.id.real_time_power);
        switchButton = (Button)findViewById(R.id.switch_control);
        timerButton = (Button)findViewById(R.id.btn_switch_timer);
        powerButton = (Button)findViewById(R.id.btn_switch_power);
        delayTimeText = (TextView)findViewById(R.id.delay_time_text);
        powerValueText = (TextView)findViewById(R.id.power_value);
        scrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);

        // Plain SP2 devices get a different settings listener from the other device types shown on
        // this screen.
        if (device.getDeviceType() == DeviceType.SP2) {
            setSettingButtonOnclick(new Sp2SettingsClickListener(this));
        } else {
            setSettingButtonOnclick(new Sp2CommonSettingClickListener(this));
        }
        switchButton.setOnClickListener(new Sp2PowerSwitchClickListener(this));
        powerButton.setOnClickListener(new Sp2EnergyMenuClickListener(this));
        timerButton.setOnClickListener(new Sp2TimerListClickListener(this));
        scrollView.setOnRefreshListener(new Sp2RefreshListener(this));
        powerGraph.setLineToFill(0);
    }

    /**
     * Both HONYAR types hide the power button; other types show it and show or hide the power
     * layout by the show-state setting.
     */
    final void updateViews() {
        if (device != null) {
            setTitle(device.getDeviceName());

            if (device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A) {
                powerButton.setVisibility(View.GONE);
            } else {
                powerButton.setVisibility(View.VISIBLE);
                if (settingUnit.isShowState()) {
                    powerLayout.setVisibility(View.VISIBLE);
                } else {
                    powerLayout.setVisibility(View.GONE);
                }
            }

            updateSwitchButton();
        }
    }

    final void updateSwitchButton() {

        if (!userOperating) {
            if (device != null) {
                if (device.getSwitchState() == 1) {
                    switchButton.setBackgroundResource(R.drawable.switch_on_selector);
                } else {
                    switchButton.setBackgroundResource(R.drawable.switch_off_selector);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (powerTimer != null) {
            powerTimer.cancel();
            powerTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        device = RmtApplaction.currentDevice;
        updateViews();
        // Three cases: with the show-state setting on and a non-HONYAR device, the 5-second status
        // timer and power polling both run; on a HONYAR device only power polling runs; otherwise
        // nothing extra runs and the power area is hidden.
        if (settingUnit.isShowState() && device.getDeviceType() != DeviceType.HONYAR_SP2_10A && device.getDeviceType() != DeviceType.HONYAR_SP2_16A) {
            delayTimeText.setVisibility(View.VISIBLE);
            powerLayout.setVisibility(View.VISIBLE);
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                // First run at once, then every 5000 ms, on the Timer's own thread.
                refreshTimer.schedule(new Sp2ControlStatusTask(this), 0, 5000);
            }
            startPowerPolling();
        } else {
            if (device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A) {
                startPowerPolling();
                delayTimeText.setVisibility(View.VISIBLE);
            } else {
                delayTimeText.setVisibility(View.INVISIBLE);
                powerLayout.setVisibility(View.GONE);
            }
        }

        // The 3-second poll runs in every case.
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new Sp2ControlPollTask(this), 0, 3000);
        }
    }

    /**
     * Called from two branches of onResume; the null check keeps at most one power timer.
     */
    private void startPowerPolling() {
        if (powerTimer == null) {
            powerTimer = new Timer();
            powerTimer.schedule(new Sp2ControlTimerTask(this), 0, 3000);
        }
    }

    /**
     * True when no element equals 1, including an empty array: [0,0,0,0,0,0,0] gives true and
     * [0,1,0,0,0,0,0] gives false.
     */
    static boolean isNoWeekDaySet( int[] weekDays ) {
        boolean isNoDay = true;
        for (int i : weekDays) {
            if (i == 1) {
                isNoDay = false;
                break;
            }
        }
        return isNoDay;
    }
}
