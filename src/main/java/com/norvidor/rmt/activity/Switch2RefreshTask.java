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

final class Switch2RefreshTask extends TimerTask {
    final NewSwitch2Activity activity;

    Switch2RefreshTask(NewSwitch2Activity newswitch2activity) {
        super();
        activity = newswitch2activity;
    }

    @Override
    public final void run() {
        // The new state is stored on the device before Switch2UpdateRunnable is posted, so
        // refreshPowerImages sees it.
        SendDataResultInfo senddataresultinfo = activity.mSenderAsyncTask.sendData(activity.device,
                activity.device.getDeviceType(), activity.dataParser.gethonyarMs4SwitchStatusBytes());
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            HonyarMs4SwitchState honyarms4switchstate = activity.dataParser.parseHonyarMs4info(senddataresultinfo.data);
            activity.device.setHonyarMs4SwitchState(honyarms4switchstate);
            activity.runOnUiThread(new Switch2UpdateRunnable(activity));
        }
        // A failed delay query, or a reply whose data is exactly 14 bytes long, leaves the
        // previous delayState in place.
        senddataresultinfo = activity.mSenderAsyncTask.sendData(activity.device, activity.device.getDeviceType(), activity.dataParser.getHonyarMsSwitchDelayStatusBytes());
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0
                && senddataresultinfo.data.length != 14) {
            activity.delayState = activity.dataParser.getHonyarMsSwitchDelayStatus(senddataresultinfo.data);
        }
        DeviceDataSender2 sender = activity.mSenderAsyncTask;
        ManageDevice device = activity.device;
        activity.device.getDeviceType();
        // If this query fails, pArray_line1 keeps the periods from the last successful poll, and
        // the per-line pass below works on those.
        senddataresultinfo = sender.sendData(device, activity.timerParser.queryAllTimerList());
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            AllTimerListResult alltimerlistresult = activity.timerParser.parseAllTimerList(
                    senddataresultinfo.data, 10);
            if (alltimerlistresult != null && alltimerlistresult.getPeriodList() != null) {
                // Clearing before addAll replaces the list. pArray_line1 then holds every period
                // the device returned, and each line filters it below.
                activity.pArray_line1.clear();
                activity.pArray_line1.addAll(alltimerlistresult.getPeriodList());
            }
        }
        // j takes the line numbers 1 and 2 as used by getDelaySeconds, and k = j - 1 indexes the
        // activity's per-line arrays.
        for (int j = 1; j < 3; j++) {
            activity.getDelaySeconds(j);
            final int k = j - 1;
            // The timer's week starts at Sunday (index 0), AppHelper's at Monday.
            int weekIndex = (AppHelper.getCurrentWeekIndex() + 1) % 7;
            int hour = AppHelper.getCurrentHour();
            int minute = AppHelper.getCurrentMinute();
            // Each pass resets the line's flags, so nothing from the previous poll survives.
            // hasEnabledTime starts true.
            activity.delayMark[k] = false;
            activity.delayOn[k] = false;
            activity.hasEnabledTime[k] = true;
            if (activity.device != null) {
                ArrayList<PeriodInfo> arraylist = new ArrayList<PeriodInfo>();
                arraylist.clear();
                // A null or empty list skips filtering, which leaves only a running countdown able
                // to set an event for the line.
                if (activity.pArray_line1 != null && activity.pArray_line1.size() > 0) {
                    for (int n = 0; n < activity.pArray_line1.size(); n++) {
                        // values 2k and 2k+1 belong to line k, 8 and 9 to every line
                        if (k == 0) {
                            if (activity.pArray_line1.get(n).getOnOrOff() == 0 ||
                                    activity.pArray_line1.get(n).getOnOrOff() == 1
                                    ) {
                                arraylist.add(activity.pArray_line1.get(n));
                            }
                        } else if (k == 1) {
                            if (activity.pArray_line1.get(n).getOnOrOff() == 2 ||
                                    activity.pArray_line1.get(n).getOnOrOff() == 3
                                    ) {
                                arraylist.add(activity.pArray_line1.get(n));
                            }
                        } else if (k == 2) {
                            if (activity.pArray_line1.get(n).getOnOrOff() == 4 ||
                                    activity.pArray_line1.get(n).getOnOrOff() == 5
                                    ) {
                                arraylist.add(activity.pArray_line1.get(n));
                            }
                        } else if (k == 3) {
                            if (activity.pArray_line1.get(n).getOnOrOff() == 6 ||
                                    activity.pArray_line1.get(n).getOnOrOff() == 7
                                    ) {
                                arraylist.add(activity.pArray_line1.get(n));
                            }
                        }

                        if (activity.pArray_line1.get(n).getOnOrOff() == 8 ||
                                activity.pArray_line1.get(n).getOnOrOff() == 9
                                ) {
                            arraylist.add(activity.pArray_line1.get(n));
                        }
                        // disabled timers without any weekday are deleted on the device
                        if (NewSwitch2Activity.allOff(activity.pArray_line1.get(n).getWeek()) && activity.pArray_line1.get(n).getEnable() == 0) {
                            // This test does not depend on k, so a matching period gets one delete
                            // request, each on a new thread, on every line pass.
                            final int index = activity.pArray_line1.get(n).getIndex();
                            (new Thread(new Switch2DeleteTimerRunnable(activity, index))).start();
                        }
                    }

                }
                // activity.count marks "no event yet". While delayStart[k] still equals it, the
                // first matching period is taken as is. delayStart[k] holds the event hour and
                // delaySecond[k] its minute.
                activity.delayStart[k] = activity.count;
                activity.delaySecond[k] = activity.count;
                // Only enabled periods whose week is all off or marks today or tomorrow can affect
                // the line's event.
                for (PeriodInfo periodinfo : arraylist) {
                    int week[] = periodinfo.getWeek();
                    if (periodinfo.getEnable() == 1 && (NewSwitch2Activity.allOff(week) || week[weekIndex] == 1
                            || week[(weekIndex + 1) % 7] == 1)) {

                        // The hour and minute used below come from the timer time shifted by
                        // RmtApplaction.lastScanTime. The range check uses the unshifted values.
                        long delayTime = AppHelper.getTodayTimeMillis(periodinfo.getHour(), periodinfo.getMinute()) -
                                RmtApplaction.lastScanTime;
                        int delayHour = AppHelper.getHour(delayTime);
                        int delayMinute = AppHelper.getMinute(delayTime);

                        // Hours outside 0 to 23 or minutes outside 0 to 59 skip this block, but
                        // the two "+24" blocks below still test such a period.
                        if (periodinfo.getHour() >= 0 && periodinfo.getHour() < 24 &&
                                periodinfo.getMinute() >= 0 && periodinfo.getMinute() < 60 &&
                                (NewSwitch2Activity.allOff(week) || week[weekIndex] == 1)
                                ) {

                            // An event at or after the current minute today replaces the chosen
                            // one when it is not later, so on equal times the later period in the
                            // list wins. Example: with 10:00 chosen, a 09:30 period gives 570 <=
                            // 600 and is taken.
                            if (delayHour * 60 + delayMinute >= hour * 60 + minute) {
                                if (activity.delayStart[k] == activity.count) {
                                    activity.delayStart[k] = delayHour;
                                    activity.delaySecond[k] = delayMinute;
                                    activity.delayOn[k] = true;
                                    // hasEnabledTime[k] true selects the "open" text, so even
                                    // onOrOff values mean switching on.
                                    activity.hasEnabledTime[k] = NewSwitch2Activity.isEven(periodinfo.getOnOrOff());
                                } else if (activity.delayStart[k] * 60 + activity.delaySecond[k] >= delayHour * 60 + delayMinute) {
                                    activity.delayStart[k] = delayHour;
                                    activity.delaySecond[k] = delayMinute;
                                    activity.delayOn[k] = true;
                                    activity.hasEnabledTime[k] = NewSwitch2Activity.isEven(periodinfo.getOnOrOff());
                                }
                            } else if (activity.delayStart[k] == activity.count) {
                                // A past event for today, or a period that fails the range check,
                                // only clears delayOn while nothing has been chosen yet.
                                activity.delayOn[k] = false;
                            }

                        } else {
                            if (activity.delayStart[k] == activity.count) {
                                activity.delayOn[k] = false;
                            }
                        }
                        // time already passed today: the next run is 24 hours later
                        if (NewSwitch2Activity.allOff(week) &&
                                delayHour * 60 + delayMinute < hour * 60 + minute) {
                            Log.e("EchoJ", "4444444444444444444");
                            if (activity.delayStart[k] == activity.count) {
                                // Adding 24 to the hour keeps everything on one minute scale. At
                                // 20:00, a daily timer at 07:00 becomes hour 31, and the text
                                // below shows (31 - 20) * 60 = 660 minutes.
                                activity.delayStart[k] = delayHour + 24;
                                activity.delaySecond[k] = delayMinute;
                                activity.hasEnabledTime[k] = NewSwitch2Activity.isEven(periodinfo.getOnOrOff());
                            } else if (activity.delayStart[k] * 60 + activity.delaySecond[k] >= (delayHour + 24) * 60 + delayMinute) {
                                activity.delayStart[k] = delayHour + 24;
                                activity.delaySecond[k] = delayMinute;
                                activity.hasEnabledTime[k] = NewSwitch2Activity.isEven(periodinfo.getOnOrOff());
                            }
                            // delayOn[k] is set even when this period did not become the chosen
                            // event.
                            activity.delayOn[k] = true;
                        }
                        // This applies when tomorrow's bit is set and today's time has passed.
                        // Unlike the all-off case it replaces only a strictly later event, so on a
                        // tie the event found first stays.
                        if (week[(weekIndex + 1) % 7] == 1 && delayHour * 60 + delayMinute < hour * 60 + minute) {
                            Log.e("EchoJ", "5555555555555555");
                            if (activity.delayStart[k] == activity.count) {
                                activity.delayStart[k] = delayHour + 24;
                                activity.delaySecond[k] = delayMinute;
                                activity.hasEnabledTime[k] = NewSwitch2Activity.isEven(periodinfo.getOnOrOff());
                            } else if ((delayHour + 24) * 60 + delayMinute < activity.delayStart[k] * 60 + activity.delaySecond[k]) {
                                activity.delayStart[k] = delayHour + 24;
                                activity.delaySecond[k] = delayMinute;
                                activity.hasEnabledTime[k] = NewSwitch2Activity.isEven(periodinfo.getOnOrOff());
                            }
                            activity.delayOn[k] = true;
                        }
                    }
                }

                // A running countdown of non-zero seconds competes with the timer event. It wins
                // when nothing is chosen or it is strictly sooner. Example: at 08:00 with a 10:00
                // event (120 minutes) and 3600 seconds, 60 < 120, so 09:00 is shown.
                if (activity.getDelaySeconds(k + 1) != 0) {
                    int delay = activity.getDelaySeconds(k + 1);
                    if (activity.delayStart[k] == activity.count) {
                        activity.delayStart[k] = hour + (delay / 3600);
                        // delaySecond can pass 59. At 08:40 with 5400 seconds the result is 9 and
                        // 70, which the minute difference below still reads as 90 minutes.
                        activity.delaySecond[k] = minute + (delay / 60) % 60;
                        // The countdown's own on/off choice comes from delayEnabled[k].
                        activity.hasEnabledTime[k] = activity.delayEnabled[k];
                        activity.delayOn[k] = true;

                    } else if ((delay / 60) < (activity.delayStart[k] - hour) * 60 + activity.delaySecond[k] - minute) {
                        activity.delayStart[k] = hour + (delay / 3600);
                        activity.delaySecond[k] = minute + (delay / 60) % 60;
                        activity.hasEnabledTime[k] = activity.delayEnabled[k];
                        activity.delayOn[k] = true;
                    }
                }

                // Only slot k of this fresh two-entry array is filled, and the updater reads only
                // that slot.
                String statusTexts[] = new String[2];
                if (activity.delayStart[k] != activity.count && activity.delayOn[k]) {
                    // The number of minutes until the event, e.g. hour 30, minute 0 at 08:00
                    // gives 1320.
                    int minutes = (activity.delayStart[k] - hour) * 60 + activity.delaySecond[k] - minute;
                    if (activity.hasEnabledTime[k]) {
                        statusTexts[k] = activity.getString(R.string.format_open_ms3, NewSwitch2Activity.formatMinutes(minutes));
                    } else {
                        statusTexts[k] = activity.getString(R.string.format_close_ms3, NewSwitch2Activity.formatMinutes(minutes));
                    }
                } else {
                    // With no event, both fields go back to the count marker and the line shows
                    // the err_time text.
                    activity.delayStart[k] = activity.count;
                    activity.delaySecond[k] = activity.count;
                    statusTexts[k] = activity.getString(R.string.err_time);
                }
                // delayMark[k] records that the event falls on the current minute.
                if (hour * 60 + minute == activity.delayStart[k] * 60 + activity.delaySecond[k]) {
                    activity.delayMark[k] = true;
                }
                // The updater reads hasEnabledTime[k] when it runs on the UI thread, not when it is
                // posted.
                activity.runOnUiThread(new Switch2TimeTextUpdater(activity, k, statusTexts));
            }
        }

    }
}
