/*
 * For each of the four strips, works out the next timed switch event and writes it as text on that
 * strip's timer label. For strip i it gathers the periods whose on/off code belongs to that strip
 * or to all strips, then keeps the earliest enabled event among: a task due later today, a one-off
 * pushed to tomorrow, or a repeat due tomorrow. A running delay task then replaces that event if
 * it comes sooner. Results go into the activity's shared per-strip arrays, with subIndex meaning
 * "no event found". The run sets TextView text, so it must run on the main thread.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 定时刷新线程
 */
final class HonyarMs4TimerRefresher implements Runnable {

    private final HonyarMs4PollTask owner;

    HonyarMs4TimerRefresher(HonyarMs4PollTask poller) {
        this.owner = poller;
    }

    @Override
    public void run() {
        // Strip numbers run 1 to 4, and every per-strip array index below is i - 1.
        for (int i = 1; i < 5; i++) {
            owner.activity.updateDelay(i);
            // The switch's week starts at Sunday (index 0), AppHelper's at Monday.
            int todayIndex = (AppHelper.getCurrentWeekIndex() + 1) % 7;
            // Worked example for todayIndex: Sunday is AppHelper index 6, giving (6 + 1) % 7 = 0;
            // Monday is 0, giving 1. The clock is read again on every strip pass.
            int currentHour = AppHelper.getCurrentHour();
            int currentMinute = AppHelper.getCurrentMinute();
            // This strip's entry in each of these four arrays is reset on every pass of the strip
            // loop, before that strip's values are worked out.
            owner.activity.periodFlag[i - 1] = false;
            owner.activity.delayEnabled[i - 1] = false;
            owner.activity.timerSet[i - 1] = false;
            // timerOn defaults to true, so a strip with no event still passes "on" to
            // setTimerDrawable below.
            owner.activity.timerOn[i - 1] = true;
            // With no device, only the resets above apply and this strip's label is left
            // untouched.
            if (owner.activity.device != null) {
                // 获取当前插座的定时计划任务
                ArrayList<PeriodInfo> stripTasks = new ArrayList<>();
                stripTasks.clear();
                if (owner.activity.periods != null && owner.activity.periods.size() > 0) {
                    for (int j = 0; j < owner.activity.periods.size(); j++) {
                        PeriodInfo period = owner.activity.periods.get(j);
                        // On/off codes pair up per strip: 0/1 for strip 1, 2/3 for strip 2, 4/5
                        // for strip 3, 6/7 for strip 4, and 8/9 apply to every strip. An even code
                        // yields the "open" text below, through isEven.
                        if (i == 1) {
                            if (period.getOnOrOff() == 0 || period.getOnOrOff() == 1) {
                                stripTasks.add(period);
                            }
                        } else if (i == 2) {
                            if (period.getOnOrOff() == 2 || period.getOnOrOff() == 3) {
                                stripTasks.add(period);
                            }
                        } else if (i == 3) {
                            if (period.getOnOrOff() == 4 || period.getOnOrOff() == 5) {
                                stripTasks.add(period);
                            }
                        } else if (i == 4 && (period.getOnOrOff() == 6 || period.getOnOrOff() == 7)) {
                            stripTasks.add(period);
                        }
                        // 所有插座共用的任务
                        if (period.getOnOrOff() == 8 || period.getOnOrOff() == 9) {
                            stripTasks.add(period);
                        }
                        // 删除已停用的单次任务
                        if (HonyarMs4Activity.isAllZero(period.getWeek()) && period.getEnable() == 0) {
                            // This check sits inside the strip loop, so a disabled one-off task is
                            // sent for deletion on each of the four strip passes of a single
                            // refresh.
                            int index = period.getIndex();
                            new Thread(new DeleteTimerTaskRunnable(owner.activity, index)).start();
                        }
                    }
                }
                // subIndex is the "nothing found yet" marker. Each candidate below checks for it
                // to decide whether it is the first event found or must beat the stored time.
                owner.activity.delayTimes[i - 1] = owner.activity.subIndex;
                owner.activity.timerSeconds[i - 1] = owner.activity.subIndex;
                for (PeriodInfo info : stripTasks) {
                    int[] week = info.getWeek();
                    // A task is considered only if it is enabled and is either a one-off (all-zero
                    // week) or repeats today or tomorrow. The week array is indexed 0 to 6 from
                    // Sunday.
                    if (info.getEnable() == 1
                            && (HonyarMs4Activity.isAllZero(week) || week[todayIndex] == 1
                            || week[(todayIndex + 1) % 7] == 1)) {
                        // The task's clock time today minus RmtApplaction.lastScanTime, split into
                        // hour and minute. taskMinutes is that split as minutes, e.g. 7 h 30 m
                        // gives 450, and it is compared with now as currentHour * 60 +
                        // currentMinute.
                        long time = AppHelper.getTodayTimeMillis(info.getHour(), info.getMinute()) - RmtApplaction.lastScanTime;
                        int hour = AppHelper.getHour(time);
                        int minute = AppHelper.getMinute(time);
                        int taskMinutes = hour * 60 + minute;
                        // Today branch: a task with a valid hour and minute that runs today, or is
                        // a one-off, is a candidate only if it is not yet past. The earliest
                        // candidate wins, and on a tie the later-listed task wins because of >=.
                        if (info.getHour() >= 0 && info.getHour() < 24 && info.getMinute() >= 0 && info.getMinute() < 60
                                && (HonyarMs4Activity.isAllZero(week) || week[todayIndex] == 1)) {
                            if (taskMinutes >= currentHour * 60 + currentMinute) {
                                if (owner.activity.delayTimes[i - 1] == owner.activity.subIndex) {
                                    owner.activity.delayTimes[i - 1] = hour;
                                    owner.activity.timerSeconds[i - 1] = minute;
                                    owner.activity.delayEnabled[i - 1] = true;
                                    owner.activity.timerOn[i - 1] = HonyarMs4Activity.isEven(info.getOnOrOff());
                                } else if (owner.activity.delayTimes[i - 1] * 60 + owner.activity.timerSeconds[i - 1]
                                        >= hour * 60 + minute) {
                                    owner.activity.delayTimes[i - 1] = hour;
                                    owner.activity.timerSeconds[i - 1] = minute;
                                    owner.activity.delayEnabled[i - 1] = true;
                                    owner.activity.timerOn[i - 1] = HonyarMs4Activity.isEven(info.getOnOrOff());
                                }
                            } else if (owner.activity.delayTimes[i - 1] == owner.activity.subIndex) {
                                // A past task clears delayEnabled only while no other event has
                                // been stored for this strip.
                                owner.activity.delayEnabled[i - 1] = false;
                            }
                        } else if (owner.activity.delayTimes[i - 1] == owner.activity.subIndex) {
                            owner.activity.delayEnabled[i - 1] = false;
                        }
                        // 单次任务已过，顺延到明天
                        if (HonyarMs4Activity.isAllZero(week) && taskMinutes < currentHour * 60 + currentMinute) {
                            Log.e("SamR", "4444444444444444444");
                            if (owner.activity.delayTimes[i - 1] == owner.activity.subIndex) {
                                // The task is pushed to tomorrow by adding 24 hours. For example,
                                // a one-off at 06:15 seen at 20:00 is stored as 30:15, so it sorts
                                // after any event still due today.
                                owner.activity.delayTimes[i - 1] = hour + 24;
                                owner.activity.timerSeconds[i - 1] = minute;
                                owner.activity.timerOn[i - 1] = HonyarMs4Activity.isEven(info.getOnOrOff());
                            } else if (owner.activity.delayTimes[i - 1] * 60 + owner.activity.timerSeconds[i - 1]
                                    >= (hour + 24) * 60 + minute) {
                                owner.activity.delayTimes[i - 1] = hour + 24;
                                owner.activity.timerSeconds[i - 1] = minute;
                                owner.activity.timerOn[i - 1] = HonyarMs4Activity.isEven(info.getOnOrOff());
                            }
                            // Unlike the today branch, this sets delayEnabled even when this task
                            // did not replace the stored event.
                            owner.activity.delayEnabled[i - 1] = true;
                        }
                        // 明天的重复任务
                        if (week[(todayIndex + 1) % 7] == 1 && taskMinutes < currentHour * 60 + currentMinute) {
                            Log.e("SamR", "5555555555555555");
                            if (owner.activity.delayTimes[i - 1] == owner.activity.subIndex) {
                                owner.activity.delayTimes[i - 1] = hour + 24;
                                owner.activity.timerSeconds[i - 1] = minute;
                                owner.activity.timerOn[i - 1] = HonyarMs4Activity.isEven(info.getOnOrOff());
                            } else if ((hour + 24) * 60 + minute
                                    < owner.activity.delayTimes[i - 1] * 60 + owner.activity.timerSeconds[i - 1]) {
                                owner.activity.delayTimes[i - 1] = hour + 24;
                                owner.activity.timerSeconds[i - 1] = minute;
                                owner.activity.timerOn[i - 1] = HonyarMs4Activity.isEven(info.getOnOrOff());
                            }
                            owner.activity.delayEnabled[i - 1] = true;
                        }
                    }
                }
                // 延时定时任务管理
                if (owner.activity.updateDelay(i) != 0) {
                    // updateDelay is called again rather than reusing the value just tested. Its
                    // value is treated as seconds.
                    int delaySeconds = owner.activity.updateDelay(i);
                    if (owner.activity.delayTimes[i - 1] == owner.activity.subIndex) {
                        // Worked example: 5400 s at 10:20 gives hour 5400 / 3600 + 10 = 11 and
                        // minute 5400 / 60 % 60 + 20 = 50, i.e. 11:50. The minute can exceed 59,
                        // e.g. 45 min at 10:30 gives minute 75. Later code compares everything as
                        // hour * 60 + minute, so that still works.
                        owner.activity.delayTimes[i - 1] = delaySeconds / 3600 + currentHour;
                        owner.activity.timerSeconds[i - 1] = delaySeconds / 60 % 60 + currentMinute;
                        // For a delay task, the on/off direction comes from delayControlOn rather
                        // than from the parity of an on/off code.
                        owner.activity.timerOn[i - 1] = owner.activity.delayControlOn[i - 1];
                        owner.activity.delayEnabled[i - 1] = true;
                    } else if (delaySeconds / 60 < (owner.activity.delayTimes[i - 1] - currentHour) * 60
                            + owner.activity.timerSeconds[i - 1] - currentMinute) {
                        // The delay replaces the stored event only when its whole minutes are
                        // fewer than the minutes from now to that event.
                        owner.activity.delayTimes[i - 1] = delaySeconds / 3600 + currentHour;
                        owner.activity.timerSeconds[i - 1] = delaySeconds / 60 % 60 + currentMinute;
                        owner.activity.timerOn[i - 1] = owner.activity.delayControlOn[i - 1];
                        owner.activity.delayEnabled[i - 1] = true;
                    }
                }
                String stripTimerText = "";
                // An event is shown only when a time is stored and delayEnabled is true. minutes
                // is the countdown from now: a stored 30:15 seen at 20:00 gives (30 - 20) * 60 +
                // 15 - 0 = 615.
                if (owner.activity.delayTimes[i - 1] != owner.activity.subIndex && owner.activity.delayEnabled[i - 1]) {
                    int minutes = (owner.activity.delayTimes[i - 1] - currentHour) * 60
                            + owner.activity.timerSeconds[i - 1]
                            - currentMinute;
                    if (owner.activity.timerOn[i - 1]) {
                        stripTimerText = owner.activity.getString(R.string.format_open_ms3,
                                HonyarMs4Activity.formatTime(minutes));
                    } else {
                        stripTimerText = owner.activity.getString(R.string.format_close_ms3,
                                HonyarMs4Activity.formatTime(minutes));
                    }
                } else {
                    // Otherwise the stored time goes back to subIndex and the label shows the
                    // err_time string.
                    owner.activity.delayTimes[i - 1] = owner.activity.subIndex;
                    owner.activity.timerSeconds[i - 1] = owner.activity.subIndex;
                    stripTimerText = owner.activity.getString(R.string.err_time);
                }

                // 当前时间与定时任务同步
                if ((currentHour * 60 + currentMinute)
                        == (owner.activity.delayTimes[i - 1] * 60 + owner.activity.timerSeconds[i - 1])) {
                    // periodFlag is set only when the stored event falls in the current minute,
                    // compared as hour * 60 + minute on both sides.
                    owner.activity.periodFlag[i - 1] = true;
                }
                boolean onoff = owner.activity.timerOn[i - 1];
                // Only strip i's label is written. setTimerDrawable gets the same on/off value and
                // text to pick the label's icon.
                if (i == 1) {
                    owner.activity.oneTimerText.setText(stripTimerText);
                    HonyarMs4Activity.setTimerDrawable(onoff, owner.activity.oneTimerText, stripTimerText);
                } else if (i == 2) {
                    owner.activity.twoTimerText.setText(stripTimerText);
                    HonyarMs4Activity.setTimerDrawable(onoff, owner.activity.twoTimerText, stripTimerText);
                } else if (i == 3) {
                    owner.activity.threeTimerText.setText(stripTimerText);
                    HonyarMs4Activity.setTimerDrawable(onoff, owner.activity.threeTimerText, stripTimerText);
                } else if (i == 4) {
                    owner.activity.fourTimerText.setText(stripTimerText);
                    HonyarMs4Activity.setTimerDrawable(onoff, owner.activity.fourTimerText, stripTimerText);
                }
            }
        }

    }

}
