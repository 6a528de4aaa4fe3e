package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.datapassthroughtimerparse.AllTimerListResult;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.ms3jni.HonyarMs4SwitchState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;

import java.util.ArrayList;
import java.util.TimerTask;

final class Switch3RefreshTask extends TimerTask {
    final NewSwitch3Activity activity;

    Switch3RefreshTask(NewSwitch3Activity ms3activity) {

        activity = ms3activity;
    }

    @Override
    public final void run() {
        SendDataResultInfo senddataresultinfo = activity.deviceSender.sendData(activity.device,
                activity.device.getDeviceType(), activity.dataParser.gethonyarMs4SwitchStatusBytes());
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            HonyarMs4SwitchState honyarMs4SwitchState = activity.dataParser.parseHonyarMs4info(senddataresultinfo.data);
            activity.device.setHonyarMs4SwitchState(honyarMs4SwitchState);
            // The parsed state is stored on the device before RefreshSwitch3Runnable is posted to
            // the UI thread.
            activity.runOnUiThread(new RefreshSwitch3Runnable(activity));
        }
        senddataresultinfo = activity.deviceSender.sendData(activity.device,
                activity.device.getDeviceType(), activity.dataParser.getHonyarMsSwitchDelayStatusBytes());
        // A failed query, or data exactly 14 bytes long, keeps the previous delayState.
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0
                && senddataresultinfo.data.length != 14) {
            activity.delayState = activity.dataParser.getHonyarMsSwitchDelayStatus(senddataresultinfo.data);
        }

        DeviceDataSender2 sender = activity.deviceSender;
        ManageDevice device = activity.device;
        activity.device.getDeviceType();
        senddataresultinfo = sender.sendData(device, activity.timerParser.queryAllTimerList());
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            AllTimerListResult alltimerlistresult = activity.timerParser.parseAllTimerList(senddataresultinfo.data, 10);
            if (alltimerlistresult != null && alltimerlistresult.getPeriodList() != null) {
                // Replaces the list only on a parsed, non-null period list; otherwise the previous
                // poll's periods are used below.
                activity.periods.clear();
                activity.periods.addAll(alltimerlistresult.getPeriodList());
            }
        }

        int j = 1;
        // j takes the line numbers 1 to 3 as used by loadDelayState, and k = j - 1 indexes the
        // per-line arrays.
        while (j < 4) {
            activity.loadDelayState(j);
            final int k = j - 1;

            // The timer's week starts at Sunday (index 0), AppHelper's at Monday.
            int weekIndex = (AppHelper.getCurrentWeekIndex() + 1) % 7;
            int hour = AppHelper.getCurrentHour();
            int minute = AppHelper.getCurrentMinute();
            // Each line's flags are reset every pass, and flagsP starts true.
            activity.timerFlags[k] = false;
            activity.timerEnabled[k] = false;
            activity.flagsP[k] = true;
            if (activity.device != null) {
                ArrayList<PeriodInfo> arraylist = new ArrayList<PeriodInfo>();
                arraylist.clear();
                // A null or empty list means only a running countdown can give the line an event.
                // Unlike the two-line task, nothing here deletes timers.
                if (activity.periods != null && activity.periods.size() > 0) {
                    for (int n = 0; n < activity.periods.size(); n++) {
                        // values 2k and 2k+1 belong to line k, 8 and 9 to every line
                        if (k == 0) {
                            if (activity.periods.get(n).getOnOrOff() == 0 ||
                                    activity.periods.get(n).getOnOrOff() == 1
                                    ) {
                                arraylist.add(activity.periods.get(n));
                            }

                        } else if (k == 1) {
                            if (activity.periods.get(n).getOnOrOff() == 2 ||
                                    activity.periods.get(n).getOnOrOff() == 3
                                    ) {
                                arraylist.add(activity.periods.get(n));
                            }
                        } else if (k == 2) {
                            if (activity.periods.get(n).getOnOrOff() == 4 ||
                                    activity.periods.get(n).getOnOrOff() == 5
                                    ) {
                                arraylist.add(activity.periods.get(n));
                            }
                        } else if (k == 3) {
                            if (activity.periods.get(n).getOnOrOff() == 6 ||
                                    activity.periods.get(n).getOnOrOff() == 7
                                    ) {
                                arraylist.add(activity.periods.get(n));
                            }
                        }

                        if (activity.periods.get(n).getOnOrOff() == 8 ||
                                activity.periods.get(n).getOnOrOff() == 9
                                ) {
                            arraylist.add(activity.periods.get(n));
                        }
                    }

                }
                // counter marks "no event yet". While lineModes[k] equals it, the first matching
                // period is taken as is.
                activity.lineModes[k] = activity.counter;
                activity.lineDelays[k] = activity.counter;
                for (PeriodInfo periodinfo : arraylist) {
                    int week[] = periodinfo.getWeek();
                    // Only enabled periods whose week is all off or marks today or tomorrow are
                    // considered.
                    if (periodinfo.getEnable() == 1 && (NewSwitch3Activity.allOff(week) || week[weekIndex] == 1
                            || week[(weekIndex + 1) % 7] == 1)) {
                        // The compared hour and minute are shifted by
                        // RmtApplaction.lastScanTime; the range check uses the unshifted values.
                        long delayTime = AppHelper.getTodayTimeMillis(periodinfo.getHour(), periodinfo.getMinute()) - RmtApplaction.lastScanTime;
                        int delayHour = AppHelper.getHour(delayTime);
                        int delayMinute = AppHelper.getMinute(delayTime);

                        if (periodinfo.getHour() >= 0 && periodinfo.getHour() < 24
                                && periodinfo.getMinute() >= 0 && periodinfo.getMinute() < 60 &&
                                (NewSwitch3Activity.allOff(week) || week[weekIndex] == 1)) {
                            // An event at or after the current minute today replaces the chosen
                            // one when not later, so on a tie the later period in the list wins.
                            if (delayHour * 60 + delayMinute >= hour * 60 + minute) {
                                if (activity.lineModes[k] == activity.counter) {
                                    activity.lineModes[k] = delayHour;
                                    activity.lineDelays[k] = delayMinute;
                                    activity.timerEnabled[k] = true;
                                    activity.flagsP[k] = NewSwitch3Activity.isEven(periodinfo.getOnOrOff());
                                } else if (activity.lineModes[k] * 60 + activity.lineDelays[k] >= delayHour * 60 + delayMinute) {
                                    activity.lineModes[k] = delayHour;
                                    activity.lineDelays[k] = delayMinute;
                                    activity.timerEnabled[k] = true;
                                    activity.flagsP[k] = NewSwitch3Activity.isEven(periodinfo.getOnOrOff());
                                }
                            } else if (activity.lineModes[k] == activity.counter) {
                                // A past or out-of-range event for today only clears timerEnabled
                                // while nothing has been chosen.
                                activity.timerEnabled[k] = false;
                            }
                        } else {
                            if (activity.lineModes[k] == activity.counter) {
                                activity.timerEnabled[k] = false;
                            }
                        }

                        // time already passed today: the next run is 24 hours later
                        if (NewSwitch3Activity.allOff(week) && delayHour * 60 + delayMinute < hour * 60 + minute) {
                            Log.e("EchoJ", "4444444444444444444");
                            if (activity.lineModes[k] == activity.counter) {
                                // The hour goes past 23 to mean tomorrow. At 20:00, a daily 07:00
                                // timer becomes hour 31, which is 660 minutes ahead.
                                activity.lineModes[k] = delayHour + 24;
                                activity.lineDelays[k] = delayMinute;
                                activity.flagsP[k] = NewSwitch3Activity.isEven(periodinfo.getOnOrOff());
                            } else if (activity.lineModes[k] * 60 + activity.lineDelays[k] >= (delayHour + 24) * 60 + delayMinute) {
                                activity.lineModes[k] = delayHour + 24;
                                activity.lineDelays[k] = delayMinute;
                                activity.flagsP[k] = NewSwitch3Activity.isEven(periodinfo.getOnOrOff());
                            }
                            // timerEnabled is set even when this period did not replace the chosen
                            // event.
                            activity.timerEnabled[k] = true;
                        }
                        // This applies when tomorrow is marked and today's time has passed. Only a
                        // strictly sooner event replaces the chosen one.
                        if (week[(weekIndex + 1) % 7] == 1 && delayHour * 60 + delayMinute < hour * 60 + minute) {
                            Log.e("EchoJ", "5555555555555555");
                            if (activity.lineModes[k] == activity.counter) {
                                activity.lineModes[k] = delayHour + 24;
                                activity.lineDelays[k] = delayMinute;
                                activity.flagsP[k] = NewSwitch3Activity.isEven(periodinfo.getOnOrOff());
                            } else if ((delayHour + 24) * 60 + delayMinute < activity.lineModes[k] * 60 + activity.lineDelays[k]) {
                                activity.lineModes[k] = delayHour + 24;
                                activity.lineDelays[k] = delayMinute;
                                activity.flagsP[k] = NewSwitch3Activity.isEven(periodinfo.getOnOrOff());
                            }
                            activity.timerEnabled[k] = true;
                        }
                    }
                }

                // A non-zero countdown in seconds wins when nothing is chosen or it is strictly
                // sooner. At 08:00, 3600 seconds (60 minutes) beats a 10:00 event (120 minutes).
                if (activity.loadDelayState(k + 1) != 0) {
                    int delay = activity.loadDelayState(k + 1);
                    if (activity.lineModes[k] == activity.counter) {
                        activity.lineModes[k] = hour + (delay / 3600);
                        // The minute may pass 59. At 08:40 with 5400 seconds the result is 9 and
                        // 70, which minutesLeft reads as 90.
                        activity.lineDelays[k] = minute + (delay / 60) % 60;
                        // The countdown's on/off choice comes from delayOn[k], so flagsP true
                        // selects the open text.
                        activity.flagsP[k] = activity.delayOn[k];
                        activity.timerEnabled[k] = true;
                    } else if ((delay / 60) < (activity.lineModes[k] - hour) * 60 + activity.lineDelays[k] - minute) {
                        activity.lineModes[k] = hour + (delay / 3600);
                        activity.lineDelays[k] = minute + (delay / 60) % 60;
                        activity.flagsP[k] = activity.delayOn[k];
                        activity.timerEnabled[k] = true;
                    }
                }

                // Only slot k of this fresh array is filled for the updater.
                String statusTexts[] = new String[3];
                if (activity.lineModes[k] != activity.counter && activity.timerEnabled[k]) {
                    // Example: hour 31 and minute 0 at 20:00 gives 660.
                    int minutesLeft = (activity.lineModes[k] - hour) * 60 + activity.lineDelays[k] - minute;
                    if (activity.flagsP[k])
                        statusTexts[k] = activity.getString(R.string.format_open_ms3, NewSwitch3Activity.formatTime(minutesLeft));
                    else
                        statusTexts[k] = activity.getString(R.string.format_close_ms3, NewSwitch3Activity.formatTime(minutesLeft));
                } else {
                    // With no event, both fields return to the counter marker and the err_time
                    // text is shown.
                    activity.lineModes[k] = activity.counter;
                    activity.lineDelays[k] = activity.counter;
                    statusTexts[k] = activity.getString(R.string.err_time);
                }
                // timerFlags[k] records that the event falls on the current minute.
                if (hour * 60 + minute == activity.lineModes[k] * 60 + activity.lineDelays[k])
                    activity.timerFlags[k] = true;
                activity.runOnUiThread(new SwitchTextUpdater(activity, k, statusTexts));
            }
            j++;
        }
    }

}
