/*
 * Shows and controls a device with four outputs: three keys (K1–K3) and a USB port, indexed 0–3
 * here. onResume takes the device and its cached HonyarMs3ResultInfo from
 * RmtApplaction.currentDevice, paints the buttons through refreshSwitchViews, and starts a task
 * that repeats every 3 seconds. requestRefresh and sendSwitchCommand build byte payloads with the
 * two parser objects and send them through DeviceDataSender, and callback objects handle the
 * replies. computeNextTimers turns the device's periodic tasks into the next on or off time for
 * each channel, then posts the result to the UI thread. onPause cancels both timers, so polling
 * runs only while the screen is in the foreground.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs3ResultInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.CircleProgress;

import java.util.Arrays;
import java.util.Timer;

public class HonyarMs3Activity extends TitleActivity implements View.OnClickListener {

    /**
     * onClick drops every tap while this is true. The field is package-private, so code outside
     * this class can set it.
     */
    boolean clickLocked = false;
    CircleProgress usbDelayProgress;
    private ImageView k1Indicator;
    private ImageView k2Indicator;
    private ImageView k3Indicator;
    CircleProgress k2DelayProgress;
    CircleProgress k3DelayProgress;
    CircleProgress k1DelayProgress;
    TextView k2DelayText;
    HonyarMs3ResultInfo resultInfo;
    TextView k3DelayText;
    TextView usbDelayText;
    TextView k1DelayText;
    /**
     * Marker stored in nextHours and nextMinutes to mean that no upcoming event has been found for
     * a channel yet. computeNextTimers compares against it before it accepts a first candidate.
     */
    int unsetValue = 100;
    private Button usbSwitchButton;
    ImageView usbIndicator;
    ManageDevice device;
    BLNetworkDataParse dataParser;
    BLHonyarDataParse honyarParser;
    private Button k2SwitchButton;
    private Button k1SwitchButton;
    private Button k3SwitchButton;
    private Button allOffButton;
    private Button allOnButton;
    /**
     * nextHours through activeFlags are indexed by channel (0 = K1, 1 = K2, 2 = K3, 3 = USB), the
     * same order setDelayProgress uses. nextHours can go past 23 when an event falls on the next
     * day.
     */
    int[] nextHours = new int[4];
    int[] nextMinutes = new int[4];
    /**
     * offPending and onPending record whether the time stored for a channel is a switch-off or a
     * switch-on. At most one is left true by the branches below.
     */
    boolean[] offPending = new boolean[4];
    boolean[] onPending = new boolean[4];
    boolean[] activeFlags = new boolean[4];
    /**
     * Non-null only between onResume and onPause. The null check in onResume keeps it from being
     * scheduled twice.
     */
    private Timer refreshTimer;
    /**
     * Runs HonyarMs3BlinkTask while the USB over-current state is 1. It is created and cancelled
     * only through startCountdown and stopCountdown.
     */
    private Timer countdownTimer = null;
    private DeviceOperator controller;

    // Formats a minute count as "HH:MM".
    static String formatTime(int minutes) {
        // Whole hours come from integer division and the remainder gives the minutes, so 125
        // becomes "02:05". Values of a day or more do not wrap, so 1500 becomes "25:00".
        return String.format("%02d", Integer.valueOf(minutes / 60)) + ":" + String.format("%02d", Integer.valueOf(minutes % 60));
    }

    // Works out for each channel the next periodic on/off time that is still ahead today (or tomorrow).
    static void computeNextTimers(HonyarMs3Activity activity) {
        // All three values are read once up front, so every task is compared against the same
        // moment and the same weekday.
        int weekIndex = AppHelper.getCurrentWeekIndex();
        int hour = AppHelper.getCurrentHour();
        int minute = AppHelper.getCurrentMinute();
        // The pending flags, nextHours and nextMinutes are cleared on every pass, so each pass
        // searches for the earliest event from scratch.
        Arrays.fill(activity.nextHours, activity.unsetValue);
        Arrays.fill(activity.nextMinutes, activity.unsetValue);
        Arrays.fill(activity.activeFlags, false);
        Arrays.fill(activity.onPending, false);
        Arrays.fill(activity.offPending, false);
        // If either is null, the arrays stay cleared and nothing is posted to the UI thread.
        if (activity.device != null && activity.resultInfo != null) {
            for (BLSP2PeriodicTaskInfo info : activity.resultInfo.periodicTaskList) {
                int[] weeks = info.weeks;
                // A task applies to channel ch when bit ch of its enable mask is set. It must also
                // be a one-time task (no weekday marked) or have today's weekday marked. For
                // example, enable = 5 (binary 101) covers channels 0 and 2.
                for (int ch = 0; ch < 4; ch++) {
                    if ((info.enable >> ch & 1) == 1 && (isNoWeekSelected(weeks) || weeks[weekIndex] == 1)) {
                        // Both times are shifted by RmtApplaction.lastScanTime before being split into
                        // hour and minute.
                        long onTime = AppHelper.getTodayTimeMillis(info.onHour, info.onMin) - RmtApplaction.lastScanTime;
                        long offTime = AppHelper.getTodayTimeMillis(info.offHour, info.offMin) - RmtApplaction.lastScanTime;
                        int startHour;
                        int startMinute;
                        // A valid on time is split from the shifted millisecond value. An
                        // out-of-range one gets 24 hours and 60 minutes added, which raises its
                        // total by 1500 minutes.
                        if (info.onHour >= 0 && info.onHour < 24 && info.onMin >= 0 && info.onMin < 60) {
                            startHour = AppHelper.getHour(onTime);
                            startMinute = AppHelper.getMinute(onTime);
                        } else {
                            startHour = AppHelper.getHour(onTime) + 24;
                            startMinute = AppHelper.getMinute(onTime) + 60;
                        }
                        // Minutes since midnight, so 07:30 gives 450. It is compared directly with
                        // the current time, hour * 60 + minute.
                        int startTotal = startHour * 60 + startMinute;
                        int endHour;
                        int endMinute;
                        if (info.offHour >= 0 && info.offHour < 24 && info.offMin >= 0 && info.offMin < 60) {
                            endHour = AppHelper.getHour(offTime);
                            endMinute = AppHelper.getMinute(offTime);
                        } else {
                            endHour = AppHelper.getHour(offTime) + 24;
                            endMinute = AppHelper.getMinute(offTime) + 60;
                        }
                        int endTotal = endHour * 60 + endMinute;
                        // True when the on time comes before the off time on the same day. The
                        // else branch handles an off time at or before the on time, which includes
                        // windows that cross midnight.
                        if (startTotal < endTotal) {
                            // && binds tighter than ||, so this reads (one-time and not yet fired)
                            // or (repeating and scheduled today).
                            if (info.onHour >= 0 && info.onHour < 24 && info.onMin >= 0 && info.onMin < 60
                                    && (isNoWeekSelected(weeks) && info.onTimeDone == 0 || weeks[weekIndex] == 1)) {
                                // Only times still ahead of now are kept. When several tasks drive
                                // one channel, the earliest wins, because a stored time is
                                // replaced when it is greater than or equal to the candidate. On a
                                // tie, the later task in the list wins.
                                if (startTotal > hour * 60 + minute) {
                                    if (activity.nextHours[ch] == activity.unsetValue) {
                                        activity.nextHours[ch] = startHour;
                                        activity.nextMinutes[ch] = startMinute;
                                        activity.onPending[ch] = true;
                                    } else if (activity.nextHours[ch] * 60 + activity.nextMinutes[ch] >= startHour * 60 + startMinute) {
                                        activity.nextHours[ch] = startHour;
                                        activity.nextMinutes[ch] = startMinute;
                                        activity.onPending[ch] = true;
                                    }
                                } else {
                                    activity.onPending[ch] = false;
                                }
                            } else {
                                activity.onPending[ch] = false;
                            }
                            // The off time is considered only when no on event was chosen for this
                            // channel in this iteration. Inside an on-before-off window, the on
                            // time is reached first.
                            if (info.offHour >= 0 && info.offHour < 24 && info.offMin >= 0 && info.offMin < 60
                                    && (isNoWeekSelected(weeks) && info.offTimeDone == 0 || weeks[weekIndex] == 1) && !activity.onPending[ch]) {
                                if (endTotal > hour * 60 + minute) {
                                    if (activity.nextHours[ch] == activity.unsetValue) {
                                        activity.nextHours[ch] = endHour;
                                        activity.nextMinutes[ch] = endMinute;
                                        activity.offPending[ch] = true;
                                    } else if (activity.nextHours[ch] * 60 + activity.nextMinutes[ch] >= endHour * 60 + endMinute) {
                                        activity.nextHours[ch] = endHour;
                                        activity.nextMinutes[ch] = endMinute;
                                        activity.offPending[ch] = true;
                                    }
                                } else {
                                    activity.offPending[ch] = false;
                                }
                            } else {
                                activity.offPending[ch] = false;
                            }
                            // One-time task where both times have passed today and neither has
                            // fired: the on time moves to tomorrow. For example, on 08:00, off
                            // 09:00 and now 10:00 gives startHour 8 + 24 = 32, so 32:00 is stored
                            // with onPending set.
                            if (isNoWeekSelected(weeks) && endTotal < hour * 60 + minute && info.onTimeDone == 0 && info.offTimeDone == 0) {
                                startHour += 24;
                                activity.nextHours[ch] = startHour;
                                activity.nextMinutes[ch] = startMinute;
                                activity.offPending[ch] = false;
                                activity.onPending[ch] = true;
                            } else if (isNoWeekSelected(weeks) && info.onTimeDone == 0 && info.offTimeDone == 1 && startTotal < hour * 60 + minute) {
                                startHour += 24;
                                activity.nextHours[ch] = startHour;
                                activity.nextMinutes[ch] = startMinute;
                                activity.offPending[ch] = false;
                                activity.onPending[ch] = true;
                            } else if (isNoWeekSelected(weeks) && info.onTimeDone == 1 && info.offTimeDone == 1) {
                                activity.onPending[ch] = false;
                                activity.offPending[ch] = false;
                            } else if (weeks[AppHelper.getTomorrowWeekIndex()] == 1 && startTotal < hour * 60 + minute
                                    && endTotal < hour * 60 + minute) {
                                startHour += 24;
                                activity.nextHours[ch] = startHour;
                                activity.nextMinutes[ch] = startMinute;
                                activity.offPending[ch] = false;
                                activity.onPending[ch] = true;
                            }
                        } else {
                            // In a window that crosses midnight, the off time comes first, so it
                            // is checked before the on time. The same validity and today rules as
                            // above apply.
                            if (info.offHour >= 0 && info.offHour < 24 && info.offMin >= 0 && info.offMin < 60
                                    && (isNoWeekSelected(weeks) && info.offTimeDone == 0 || weeks[weekIndex] == 1)) {
                                if (endTotal > hour * 60 + minute) {
                                    if (activity.nextHours[ch] == activity.unsetValue) {
                                        activity.nextHours[ch] = endHour;
                                        activity.nextMinutes[ch] = endMinute;
                                        activity.offPending[ch] = true;
                                    } else if (activity.nextHours[ch] * 60 + activity.nextMinutes[ch] >= endHour * 60 + endMinute) {
                                        activity.nextHours[ch] = endHour;
                                        activity.nextMinutes[ch] = endMinute;
                                        activity.offPending[ch] = true;
                                    }
                                } else {
                                    activity.offPending[ch] = false;
                                }
                            } else {
                                activity.offPending[ch] = false;
                            }
                            // The on time is considered only when no off event was chosen here.
                            if (info.onHour >= 0 && info.onHour < 24 && info.onMin >= 0 && info.onMin < 60
                                    && (isNoWeekSelected(weeks) && info.onTimeDone == 0 || weeks[weekIndex] == 1) && !activity.offPending[ch]) {
                                if (startTotal > hour * 60 + minute) {
                                    if (activity.nextHours[ch] == activity.unsetValue) {
                                        activity.nextHours[ch] = startHour;
                                        activity.nextMinutes[ch] = startMinute;
                                        activity.onPending[ch] = true;
                                    } else if (activity.nextHours[ch] * 60 + activity.nextMinutes[ch] >= startHour * 60 + startMinute) {
                                        activity.nextHours[ch] = startHour;
                                        activity.nextMinutes[ch] = startMinute;
                                        activity.onPending[ch] = true;
                                    }
                                } else {
                                    activity.onPending[ch] = false;
                                }
                            } else {
                                activity.onPending[ch] = false;
                            }
                            // One-time task whose on time has passed without either firing: the
                            // next event is the off time on the following day. For example, on
                            // 22:00, off 06:00 and now 23:00 stores 6 + 24 = 30:00 as an off.
                            if (isNoWeekSelected(weeks) && startTotal < hour * 60 + minute && info.onTimeDone == 0 && info.offTimeDone == 0) {
                                activity.nextHours[ch] = endHour + 24;
                                activity.nextMinutes[ch] = endMinute;
                                activity.offPending[ch] = true;
                                activity.onPending[ch] = false;
                            } else if (isNoWeekSelected(weeks) && isNoWeekSelected(weeks) && info.onTimeDone == 1 && info.offTimeDone == 0
                                    && endTotal < hour * 60 + minute) {
                                activity.nextHours[ch] = endHour + 24;
                                activity.nextMinutes[ch] = endMinute;
                                activity.offPending[ch] = true;
                                activity.onPending[ch] = false;
                            } else if (isNoWeekSelected(weeks) && info.onTimeDone == 1 && info.offTimeDone == 1) {
                                activity.onPending[ch] = false;
                                activity.offPending[ch] = false;
                            }
                            // This is a separate if rather than another else-if, so for a
                            // repeating task that runs tomorrow it replaces whatever the chain
                            // above chose once both times are past.
                            if (weeks[AppHelper.getTomorrowWeekIndex()] == 1 && endTotal < hour * 60 + minute
                                    && startTotal < hour * 60 + minute) {
                                activity.nextHours[ch] = endHour + 24;
                                activity.nextMinutes[ch] = endMinute;
                                activity.offPending[ch] = true;
                                activity.onPending[ch] = false;
                            }
                        }
                    }
                }
            }
            // The arrays are filled on the calling thread and only the view update is posted. The
            // runnable gets the same hour and minute this pass compared against.
            activity.runOnUiThread(new HonyarMs3TimeRefreshRunnable(activity, hour, minute));
        }
    }

    // Asks the device for its current state.
    static void requestRefresh(HonyarMs3Activity activity) {
        // A new sender is made for each request. The reply goes to HonyarMs3RefreshCallback, not
        // back to this method. device must already be set by onResume.
        DeviceDataSender sender = new DeviceDataSender();
        byte[] payload = activity.dataParser.BLSP2RefreshBytes();
        sender.send(activity.device, payload, new HonyarMs3RefreshCallback(activity));
    }

    private void sendSwitchCommand(int ch) {
        // Each channel is toggled from the cached resultInfo: a state of 1 sends 0 (off), and any
        // other value sends 1 (on). For example, K2 with k2State 0 sends honyarMs3SwitchControl(1,
        // 1). No view changes here; the screen changes only when resultInfo and refreshSwitchViews
        // are updated again.
        byte[] payload;
        DeviceDataSender sender = new DeviceDataSender();
        switch (ch) {
            case 0: // Relay 1
                if (resultInfo.k1State == 1) {
                    payload = honyarParser.honyarMs3SwitchControl(0, 0);
                } else {
                    payload = honyarParser.honyarMs3SwitchControl(0, 1);
                }
                break;
            case 1: // Relay 2
                if (resultInfo.k2State == 1) {
                    payload = honyarParser.honyarMs3SwitchControl(1, 0);
                } else {
                    payload = honyarParser.honyarMs3SwitchControl(1, 1);
                }
                break;
            case 2: // Relay 3
                if (resultInfo.k3State == 1) {
                    payload = honyarParser.honyarMs3SwitchControl(2, 0);
                } else {
                    payload = honyarParser.honyarMs3SwitchControl(2, 1);
                }
                break;
            case 3: // USB
                if (resultInfo.usbState == 1) {
                    payload = honyarParser.honyarMs3SwitchControl(3, 0);
                } else {
                    payload = honyarParser.honyarMs3SwitchControl(3, 1);
                }
                break;
            // All on and all off both target index 4 and differ only in the value sent, 1 or 0.
            case 4: // All on
                payload = honyarParser.honyarMs3SwitchControl(4, 1);
                break;
            case 5: // All off
                payload = honyarParser.honyarMs3SwitchControl(4, 0);
                break;
            default:
                payload = honyarParser.honyarMs3SwitchControl(4, 0);
        }
        // The reply is handled by HonyarMs3ControlCallback, which receives this activity.
        sender.send(device, payload, new HonyarMs3ControlCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or every lookup below returns null.
        setContentView(R.layout.honyar_ms3_layout);
        setBackVisible();
        this.dataParser = BLNetworkDataParse.getInstance();
        this.honyarParser = new BLHonyarDataParse();
        this.controller = new DeviceOperator(this, getHelper());
        this.usbDelayText = (TextView) findViewById(R.id.delay_time_text_usb);
        this.k1DelayText = (TextView) findViewById(R.id.delay_time_text_k1);
        this.k2DelayText = (TextView) findViewById(R.id.delay_time_text_k2);
        this.k3DelayText = (TextView) findViewById(R.id.delay_time_text_k3);
        this.usbSwitchButton = (Button) findViewById(R.id.switch_control_usb);
        this.k1SwitchButton = (Button) findViewById(R.id.switch_control_k1);
        this.k2SwitchButton = (Button) findViewById(R.id.switch_control_k2);
        this.k3SwitchButton = (Button) findViewById(R.id.switch_control_k3);
        this.allOnButton = (Button) findViewById(R.id.switch_control_all_on);
        this.allOffButton = (Button) findViewById(R.id.switch_control_all_off);
        this.usbIndicator = (ImageView) findViewById(R.id.indicator_img_usb);
        this.k1Indicator = (ImageView) findViewById(R.id.indicator_img_k1);
        this.k2Indicator = (ImageView) findViewById(R.id.indicator_img_k2);
        this.k3Indicator = (ImageView) findViewById(R.id.indicator_img_k3);
        this.k1DelayProgress = (CircleProgress) findViewById(R.id.timer_delay_progress_k1);
        this.k2DelayProgress = (CircleProgress) findViewById(R.id.timer_delay_progress_k2);
        this.k3DelayProgress = (CircleProgress) findViewById(R.id.timer_delay_progress_k3);
        this.usbDelayProgress = (CircleProgress) findViewById(R.id.timer_delay_progress_usb);
        // Switch buttons send commands. The delay texts registered after them open the timer list
        // for their channel through onClick.
        this.usbSwitchButton.setOnClickListener(this);
        this.k1SwitchButton.setOnClickListener(this);
        this.k2SwitchButton.setOnClickListener(this);
        this.k3SwitchButton.setOnClickListener(this);
        this.allOnButton.setOnClickListener(this);
        this.allOffButton.setOnClickListener(this);
        this.k1DelayText.setOnClickListener(this);
        this.k2DelayText.setOnClickListener(this);
        this.k3DelayText.setOnClickListener(this);
        this.usbDelayText.setOnClickListener(this);
        // Long presses on all on and all off go to their own handler objects, not to onClick.
        this.allOnButton.setOnLongClickListener(new HonyarMs3LongClickFour(this));
        this.allOffButton.setOnLongClickListener(new HonyarMs3LongClickFive(this));
        // setSettingButtonOnclick is inherited from TitleActivity. The handler receives this
        // activity.
        setSettingButtonOnclick(new HonyarMs3SettingClick(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device and its cached state are read again on every resume, so data changed while
        // another screen was open is picked up. A device must already be selected before this
        // screen opens.
        this.device = RmtApplaction.currentDevice;
        this.resultInfo = device.getHonyarMs3ResultInfo();
        this.setTitle(device.getDeviceName());
        // Only the time arrays and offPending are reset here. computeNextTimers clears onPending
        // and activeFlags itself.
        Arrays.fill(nextHours, unsetValue);
        Arrays.fill(nextMinutes, unsetValue);
        Arrays.fill(offPending, false);
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // Runs the first time at once, then every 3000 ms on the Timer's background thread.
            refreshTimer.schedule(new HonyarMs3PollTask(this), 0L, 3000L);
        }
        // Paints the buttons from cached data straight away, without waiting for the first poll.
        refreshSwitchViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled java.util.Timer cannot be scheduled again, so the field is nulled. The next
        // onResume then creates a fresh one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Stops the over-current task too, so no timer keeps running while the screen is paused.
        stopCountdown();
    }

    /**
     * Returns true when no entry equals 1, and also for an empty array. computeNextTimers treats
     * such a task as one-time, not repeating by weekday.
     */
    static boolean isNoWeekSelected(int[] weekDays) {
        boolean result = true;
        for (int d : weekDays) {
            if (d == 1) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // While locked, every tap, including taps on the delay texts, does nothing.
        if (!clickLocked) {
            // Channel numbers passed on: K1 = 0, K2 = 1, K3 = 2, USB = 3, all on = 4, all off = 5.
            // openTimerList gets only 0–3.
            switch (v.getId()) {
                case R.id.switch_control_usb:
                    sendSwitchCommand(3);
                    break;
                case R.id.delay_time_text_usb:
                    openTimerList(device, 3);
                    break;
                case R.id.switch_control_k1:
                    sendSwitchCommand(0);
                    break;
                case R.id.delay_time_text_k1:
                    openTimerList(device, 0);
                    break;
                case R.id.switch_control_k2:
                    sendSwitchCommand(1);
                    break;
                case R.id.delay_time_text_k2:
                    openTimerList(device, 1);
                    break;
                case R.id.switch_control_k3:
                    sendSwitchCommand(2);
                    break;
                case R.id.delay_time_text_k3:
                    openTimerList(device, 2);
                    break;
                case R.id.switch_control_all_on:
                    sendSwitchCommand(4);
                    break;
                case R.id.switch_control_all_off:
                    sendSwitchCommand(5);
                    break;
                default:
                    break;
            }
        }
    }

    final void startCountdown() {
        // The null check makes repeated calls harmless. refreshSwitchViews calls this on every
        // refresh while over-current is 1, and only one task is ever running.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            // The first run comes after 1 second, then once a second until stopCountdown.
            countdownTimer.schedule(new HonyarMs3BlinkTask(this), 1000L, 1000L);
        }
    }

    final void stopCountdown() {
        // Safe to call when no timer exists. onPause and refreshSwitchViews both call it without
        // checking first.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    final void refreshSwitchViews() {
        // A state of 1 means on. Any other value is drawn as off, and the buttons use the same
        // test.
        if (resultInfo.k1State == 1) {
            k1SwitchButton.setBackgroundResource(R.drawable.ms3_key_on_selector);
            k1Indicator.setImageResource(R.drawable.ms3_open);
        } else {
            k1SwitchButton.setBackgroundResource(R.drawable.ms3_key_off_selector);
            k1Indicator.setImageResource(R.drawable.ms3_close);
        }

        if (resultInfo.k2State == 1) {
            k2SwitchButton.setBackgroundResource(R.drawable.ms3_key_on_selector);
            k2Indicator.setImageResource(R.drawable.ms3_open);
        } else {
            k2SwitchButton.setBackgroundResource(R.drawable.ms3_key_off_selector);
            k2Indicator.setImageResource(R.drawable.ms3_close);
        }

        if (resultInfo.k3State == 1) {
            k3SwitchButton.setBackgroundResource(R.drawable.ms3_key_on_selector);
            k3Indicator.setImageResource(R.drawable.ms3_open);
        } else {
            k3SwitchButton.setBackgroundResource(R.drawable.ms3_key_off_selector);
            k3Indicator.setImageResource(R.drawable.ms3_close);
        }

        if (resultInfo.usbState == 1) {
            usbSwitchButton.setBackgroundResource(R.drawable.ms3_usb_on_selector);
            usbIndicator.setImageResource(R.drawable.ms3_open);
        } else {
            usbSwitchButton.setBackgroundResource(R.drawable.ms3_usb_off_selector);
            usbIndicator.setImageResource(R.drawable.ms3_close);
        }

        // The over-current flag starts or stops the repeating task on each refresh.
        if (resultInfo.usbOverCurState == 1) {
            startCountdown();
        } else {
            stopCountdown();
        }

        // All on is highlighted only when all four states are 1, and all off only when all four
        // are 0. A mix leaves both in their normal look.
        if (resultInfo.k1State == 1 && resultInfo.k2State == 1 && resultInfo.k3State == 1 && resultInfo.usbState == 1) {
            this.allOnButton.setBackgroundResource(R.drawable.btn_honyar_all_on_sel);
        } else {
            this.allOnButton.setBackgroundResource(R.drawable.btn_honyar_all_on_nor);
        }
        if (resultInfo.k1State == 0 && resultInfo.k2State == 0 && resultInfo.k3State == 0 && resultInfo.usbState == 0) {
            this.allOffButton.setBackgroundResource(R.drawable.btn_honyar_all_off_sel);
        } else {
            this.allOffButton.setBackgroundResource(R.drawable.btn_honyar_all_off_nor);
        }
    }

    final void openTimerList(ManageDevice dev, int cmd) {
        // The current state is written back onto the device object before the timer list opens.
        // The channel index goes to the new screen as the "INTENT_ACTION" extra.
        dev.setHonyarMs3ResultInfo(resultInfo);
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", cmd);
        intent.setClass(this, HonyarMs3TimerListActivity.class);
        startActivity(intent);
    }

    // Channels 0-2 are the keys, 3 is USB, 4 and 5 (all on / all off) update every channel.
    static void setDelayProgress(HonyarMs3Activity activity, int ch, int progress) {
        // Any other channel value changes nothing.
        switch (ch) {
            case 0:
                activity.k1DelayProgress.setMainProgress(progress);
                break;
            case 1:
                activity.k2DelayProgress.setMainProgress(progress);
                break;
            case 2:
                activity.k3DelayProgress.setMainProgress(progress);
                break;
            case 3:
                activity.usbDelayProgress.setMainProgress(progress);
                break;
            case 4:
            case 5:
                activity.usbDelayProgress.setMainProgress(progress);
                activity.k1DelayProgress.setMainProgress(progress);
                activity.k2DelayProgress.setMainProgress(progress);
                activity.k3DelayProgress.setMainProgress(progress);
                break;
            default:
                break;
        }
    }

}
