/*
 * Decides whether a switch task would fire "on" at the same moment another task on the same
 * ManageDevice fires "off", or the reverse. There is one entry point per candidate kind: one-shot
 * timer, weekly periodic task and cycle timer. Each scans the device's one-shot list, periodic
 * list and cycle list, and returns true at the first clash. Weekday matching checks a weeks array
 * for today's index or a caller-supplied index and for the following day, where 6 wraps to 0. Week
 * patterns are compared through weeksOverlap.
 */
package com.norvidor.rmt.common;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;

import com.norvidor.rmt.db.data.ManageDevice;

import java.util.ArrayList;

public final class TimerConflictChecker {

    /**
     * A one-shot's enabled on time is checked against other tasks' off times, and its enabled off
     * time against their on times. A disabled half is not checked at all.
     */
    public static boolean checkTimerConflict(BLSP2TimerTaskInfo tt, ManageDevice md) {
        if (tt.onEnable == 1) {
            for (BLSP2TimerTaskInfo t : md.getSpminiInfo().timerTaskList) {
                if (t.offEnable == 1) {
                    // The full date and time must match, so the same clock time on another date is
                    // not a clash.
                    if (tt.onTime.year == t.offTime.year &&
                            tt.onTime.month == t.offTime.month &&
                            tt.onTime.day == t.offTime.day &&
                            tt.onTime.hour == t.offTime.hour &&
                            tt.onTime.minute == t.offTime.minute &&
                            tt.onTime.second == t.offTime.second) {
                        return true;
                    }
                }
            }

            for (SpminiPeriodicTaskInfo st : md.getSpminiInfo().periodicTaskList) {
                // Periodic entries whose mask equals 1 take no part in the check.
                if (st.mask != 1) {
                    if (st.weeks[AppHelper.getCurrentWeekIndex()] == 1) {
                        if (tt.onTime.hour == st.offHour &&
                                tt.onTime.minute == st.offMin &&
                                tt.onTime.second == st.offSec) {
                            //today
                            return true;
                        }
                    }

                    // This is the next weekday's index; for example, current index 6 gives 0.
                    int index = AppHelper.getCurrentWeekIndex() + 1 == 7 ? 0 : AppHelper.getCurrentWeekIndex() + 1;
                    if (st.weeks[index] == 1) {
                        // Only the day of month is compared. Any on-date whose day number differs
                        // from today's, such as the 20th when today is the 14th, is treated as
                        // tomorrow here.
                        if (tt.onTime.day != AppHelper.getDayOfMonth(System.currentTimeMillis())) {
                            //tomorrow
                            if (tt.onTime.hour == st.offHour &&
                                    tt.onTime.minute == st.offMin &&
                                    tt.onTime.second == st.offSec) {
                                return true;
                            }
                        }
                    }
                }

            }

            // Cycle timers are matched on their end time and have no mask filter. They use the
            // same today and tomorrow rule as the periodic tasks.
            for (SpminiCycleTimer dt : md.getSpMiniCycleTaskList()) {
                if (dt.weeks[AppHelper.getCurrentWeekIndex()] == 1) {
                    if (tt.onTime.hour == dt.endHour &&
                            tt.onTime.minute == dt.endMinute &&
                            tt.onTime.second == dt.endSecond) {
                        return true;
                    }
                }
                if (dt.weeks[AppHelper.getCurrentWeekIndex() + 1 == 7 ? 0 : AppHelper.getCurrentWeekIndex() + 1] == 1) {
                    if (tt.onTime.day != AppHelper.getDayOfMonth(System.currentTimeMillis())) {
                        if (tt.onTime.hour == dt.endHour &&
                                tt.onTime.minute == dt.endMinute &&
                                tt.onTime.second == dt.endSecond) {
                            return true;
                        }
                    }
                }
            }
        }

        //off时间检测
        if (tt.offEnable == 1) {
            // This mirrors the on-time block: the candidate's off time is matched against one-shot
            // on times, periodic on times and cycle start times.
            for (BLSP2TimerTaskInfo t : md.getSpminiInfo().timerTaskList) {
                if (t.onEnable == 1) {
                    if (tt.offTime.year == t.onTime.year &&
                            tt.offTime.month == t.onTime.month &&
                            tt.offTime.day == t.onTime.day &&
                            tt.offTime.hour == t.onTime.hour &&
                            tt.offTime.minute == t.onTime.minute &&
                            tt.offTime.second == t.onTime.second) {
                        return true;
                    }
                }
            }


            for (SpminiPeriodicTaskInfo st : md.getSpminiInfo().periodicTaskList) {
                if (st.mask != 1) {
                    if (st.weeks[AppHelper.getCurrentWeekIndex()] == 1) {
                        //today
                        if (tt.offTime.hour == st.onHour &&
                                tt.offTime.minute == st.onMin &&
                                tt.offTime.second == st.onSec) {

                            return true;
                        }
                    }

                    int index = AppHelper.getCurrentWeekIndex() + 1 == 7 ? 0 : AppHelper.getCurrentWeekIndex() + 1;

                    if (st.weeks[index] == 1) {
                        if (tt.offTime.day != AppHelper.getDayOfMonth(System.currentTimeMillis())) {
                            //tomorrow
                            if (tt.offTime.hour == st.onHour &&
                                    tt.offTime.minute == st.onMin &&
                                    tt.offTime.second == st.onSec) {
                                return true;
                            }

                        }
                    }
                }
            }

            for (SpminiCycleTimer dt : md.getSpMiniCycleTaskList()) {
                if (dt.weeks[AppHelper.getCurrentWeekIndex()] == 1) {
                    if (tt.offTime.hour == dt.startHour &&
                            tt.offTime.minute == dt.startMinute &&
                            tt.offTime.second == dt.startSecond) {
                        return true;
                    }
                }

                if (dt.weeks[AppHelper.getCurrentWeekIndex() + 1 == 7 ? 0 : AppHelper.getCurrentWeekIndex() + 1] == 1) {
                    if (tt.offTime.day != AppHelper.getDayOfMonth(System.currentTimeMillis())) {
                        if (tt.offTime.hour == dt.startHour &&
                                tt.offTime.minute == dt.startMinute &&
                                tt.offTime.second == dt.startSecond) {
                            return true;
                        }
                    }
                }
            }
        }


        // Reached when neither half is enabled or nothing matched.
        return false;
    }

    /**
     * The candidate periodic task is compared with the device's one-shot timers and cycle timers,
     * but with the caller's filterList rather than the device's periodic list. The index argument
     * picks the weekday slot used in the weeks checks.
     */
    public static boolean checkPeriodicConflict(SpminiPeriodicTaskInfo tt, ArrayList<SpminiPeriodicTaskInfo> filterList, ManageDevice deice, int index) {

        // A candidate on time outside the clock ranges (hour 0 to 23, minute and second 0 to 59)
        // skips every on-time check.
        if (tt.onHour >= 0 && tt.onHour < 24 && tt.onMin >= 0 && tt.onMin < 60 && tt.onSec >= 0 && tt.onSec < 60) {

            for (BLSP2TimerTaskInfo t : deice.getSpminiInfo().timerTaskList) {
                // If the candidate runs on the index day, a one-shot off time at the same clock
                // time clashes only when its day of month equals today's.
                if (tt.weeks[index] == 1) {

                    if ((tt.onHour == t.offTime.hour &&
                            tt.onMin == t.offTime.minute &&
                            tt.onSec == t.offTime.second)) {

                        if (t.offTime.day == AppHelper.getDayOfMonth(System.currentTimeMillis())) {
                            return true;
                        }
                    }
                }

                // If the candidate runs the day after index, the clash needs a one-shot whose day
                // of month differs from today's. Both branches use the real current date, whatever
                // index was passed.
                if (tt.weeks[index + 1 == 7 ? 0 : index + 1] == 1) {

                    if ((tt.onHour == t.offTime.hour &&
                            tt.onMin == t.offTime.minute &&
                            tt.onSec == t.offTime.second)) {
                        if (t.offTime.day != AppHelper.getDayOfMonth(System.currentTimeMillis())) {

                            return true;
                        }
                    }
                }
            }

            // Periodic tasks clash when the clock times are equal and the week patterns overlap.
            // Entries with mask 1 are skipped.
            for (SpminiPeriodicTaskInfo task : filterList) {
                if (task.mask != 1) {
                    if (tt.onHour == task.offHour &&
                            tt.onMin == task.offMin &&
                            tt.onSec == task.offSec) {

                        if (weeksOverlap(tt.weeks, task.weeks, index)) {
                            return true;
                        }
                    }
                }
            }

            // A cycle timer's end time against the candidate's on time goes through the same
            // overlap test.
            for (SpminiCycleTimer t : deice.getSpMiniCycleTaskList()) {
                if (tt.onHour == t.endHour &&
                        tt.onMin == t.endMinute &&
                        tt.onSec == t.endSecond) {
                    if (weeksOverlap(tt.weeks, t.weeks, index)) {
                        return true;
                    }
                }
            }
        }

        // The off time gets the same range guard and the mirrored comparisons against one-shot on
        // times, periodic on times and cycle start times.
        if (tt.offHour >= 0 && tt.offHour < 24 && tt.offMin >= 0 && tt.offMin < 60 && tt.offSec >= 0 && tt.offSec < 60) {

            for (BLSP2TimerTaskInfo t : deice.getSpminiInfo().timerTaskList) {
                if (tt.weeks[index] == 1) {
                    if (tt.offHour == t.onTime.hour &&
                            tt.offMin == t.onTime.minute &&
                            tt.offSec == t.onTime.second) {

                        if (t.onTime.day == AppHelper.getDayOfMonth(System.currentTimeMillis())) {
                            return true;
                        }
                    }
                }

                if (tt.weeks[index + 1 == 7 ? 0 : index + 1] == 1) {
                    if (tt.offHour == t.onTime.hour &&
                            tt.offMin == t.onTime.minute &&
                            tt.offSec == t.onTime.second) {

                        if (t.onTime.day != AppHelper.getDayOfMonth(System.currentTimeMillis())) {
                            return true;
                        }

                    }
                }
            }

            for (SpminiPeriodicTaskInfo task : filterList) {
                if (task.mask != 1) {
                    if (tt.offHour == task.onHour &&
                            tt.offMin == task.onMin &&
                            tt.offSec == task.onSec) {

                        if (weeksOverlap(tt.weeks, task.weeks, index)) {
                            return true;
                        }
                    }
                }
            }
            for (SpminiCycleTimer t : deice.getSpMiniCycleTaskList()) {
                if (tt.offHour == t.startHour &&
                        tt.offMin == t.startMinute &&
                        tt.offSec == t.startSecond) {
                    if (weeksOverlap(tt.weeks, t.weeks, index)) {
                        return true;
                    }
                }
            }
        }


        // Reached when both halves are out of range or nothing matched.
        return false;
    }


    /**
     * Only the cycle's start time is checked, against one-shot off times and the device's periodic
     * off times. Its end time is not checked, and it is not compared with other cycle timers.
     */
    public static boolean checkCycleConflict(SpminiCycleTimer tt, ManageDevice deice, int index) {
        // A start time outside the clock ranges skips every check and returns false.
        if (tt.startHour >= 0 && tt.startHour < 24 && tt.startMinute >= 0 && tt.startMinute < 60 && tt.startSecond >= 0 && tt.startSecond < 60) {

            for (BLSP2TimerTaskInfo t : deice.getSpminiInfo().timerTaskList) {
                if (tt.weeks[index] == 1) {

                    if ((tt.startHour == t.offTime.hour &&
                            tt.startMinute == t.offTime.minute &&
                            tt.startSecond == t.offTime.second)) {

                        if (t.offTime.day == AppHelper.getDayOfMonth(System.currentTimeMillis())) {
                            return true;
                        }
                    }
                }

                // For the following weekday, a one-shot off time counts only when its day of month
                // differs from today's.
                if (tt.weeks[index + 1 == 7 ? 0 : index + 1] == 1) {

                    if ((tt.startHour == t.offTime.hour &&
                            tt.startMinute == t.offTime.minute &&
                            tt.startSecond == t.offTime.second)) {
                        if (t.offTime.day != AppHelper.getDayOfMonth(System.currentTimeMillis())) {

                            return true;
                        }
                    }
                }
            }

            // This reads the device's own periodic list, skips entries with mask 1, and requires
            // equal clock times and overlapping weeks.
            for (SpminiPeriodicTaskInfo task : deice.getSpminiInfo().periodicTaskList) {
                if (task.mask != 1) {
                    if (tt.startHour == task.offHour &&
                            tt.startMinute == task.offMin &&
                            tt.startSecond == task.offSec) {

                        if (weeksOverlap(tt.weeks, task.weeks, index)) {
                            return true;
                        }
                    }
                }
            }

        }


        return false;
    }

    /**
     * Returns true if both patterns have some day set to 1. Otherwise the index day decides: both
     * patterns pass AppHelper.isNoRepeat with equal entries at index, or one passes it while the
     * other has index set.
     */
    private static boolean weeksOverlap(int week1[], int week2[], int index) {
        boolean overlap = false;
        // week2 must be at least as long as week1, and both must reach index, or the array access
        // throws.
        for (int i = 0; i < week1.length; i++) {
            // Any day active in both patterns is enough; for example, week1 with days 0 and 2 set
            // and week2 with day 2 set returns true at i = 2.
            if (week1[i] == week2[i] && week1[i] == 1) {
                overlap = true;
                return overlap;
            }
        }

        // The index-day checks below run only when no shared active day was found above.
        if (week1[index] == week2[index] && AppHelper.isNoRepeat(week1) && AppHelper.isNoRepeat(week2)) {
            overlap = true;
        } else if (week1[index] == 1 && AppHelper.isNoRepeat(week2) || week2[index] == 1 && AppHelper.isNoRepeat(week1)) {
            overlap = true;
        }
        return overlap;
    }
}
