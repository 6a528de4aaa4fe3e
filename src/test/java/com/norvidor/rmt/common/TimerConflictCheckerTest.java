package com.norvidor.rmt.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.TimeInfo;

import com.norvidor.rmt.db.data.ManageDevice;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class TimerConflictCheckerTest {
    private static final int[] MON = {1, 0, 0, 0, 0, 0, 0};
    private static final int[] TUE = {0, 1, 0, 0, 0, 0, 0};
    private static final int[] ONCE = {0, 0, 0, 0, 0, 0, 0};
    private static final int[] DAILY = {1, 1, 1, 1, 1, 1, 1};

    private ManageDevice device;

    @Before
    public void setUp() {
        SpminiInfo info = new SpminiInfo();
        info.timerTaskList = new ArrayList<BLSP2TimerTaskInfo>();
        info.periodicTaskList = new ArrayList<SpminiPeriodicTaskInfo>();
        info.cycleTimerInfo = new SpminiCycleTimer();
        info.antiTheftTimeInfo = new AntiTheftTimeInfo();
        device = new ManageDevice();
        device.setSpminiInfo(info);
    }

    @Test
    public void oneShotTimerConflictsOnlyWithTheOppositeSwitchAtTheSameSecond() {
        device.getSpminiInfo().timerTaskList.add(timer(null, at(2030, 1, 2, 8, 0, 0)));
        assertTrue(TimerConflictChecker.checkTimerConflict(timer(at(2030, 1, 2, 8, 0, 0), null), device));
        assertFalse(TimerConflictChecker.checkTimerConflict(timer(at(2030, 1, 2, 8, 0, 1), null), device));
        // an off time meets another timer's off time: no conflict
        assertFalse(TimerConflictChecker.checkTimerConflict(timer(null, at(2030, 1, 2, 8, 0, 0)), device));

        // a daily periodic task switching on at 21:00 conflicts with a one-shot off then, unless masked
        SpminiPeriodicTaskInfo daily = periodic(21, 0, 0, 30, 62, 62, DAILY);
        device.getSpminiInfo().periodicTaskList.add(daily);
        assertTrue(TimerConflictChecker.checkTimerConflict(timer(null, at(2030, 1, 2, 21, 0, 0)), device));
        daily.mask = 1;
        assertFalse(TimerConflictChecker.checkTimerConflict(timer(null, at(2030, 1, 2, 21, 0, 0)), device));

        // a daily cycle timer ending at 23:00 conflicts with a one-shot on then
        device.getSpMiniCycleTaskList().add(cycle(22, 0, 0, 23, 0, 0, DAILY));
        assertTrue(TimerConflictChecker.checkTimerConflict(timer(at(2030, 1, 2, 23, 0, 0), null), device));
    }

    @Test
    public void periodicTasksConflictOnlyOnOverlappingDaysAndSetTimes() {
        ArrayList<SpminiPeriodicTaskInfo> others = new ArrayList<SpminiPeriodicTaskInfo>();
        SpminiPeriodicTaskInfo other = periodic(30, 62, 62, 7, 0, 0, MON);
        others.add(other);
        SpminiPeriodicTaskInfo task = periodic(7, 0, 0, 30, 62, 62, MON);
        assertTrue(TimerConflictChecker.checkPeriodicConflict(task, others, device, 0));
        other.weeks = TUE;
        assertFalse(TimerConflictChecker.checkPeriodicConflict(task, others, device, 0));
        // a task that does not repeat runs on the index day
        other.weeks = ONCE;
        assertTrue(TimerConflictChecker.checkPeriodicConflict(task, others, device, 0));
        other.mask = 1;
        assertFalse(TimerConflictChecker.checkPeriodicConflict(task, others, device, 0));

        // unset times (out of range) never conflict with each other
        others.set(0, periodic(8, 0, 0, 30, 62, 62, MON));
        assertFalse(TimerConflictChecker.checkPeriodicConflict(periodic(30, 62, 62, 9, 0, 0, MON), others, device, 0));

        // a cycle timer's start is checked against periodic off times on overlapping days
        device.getSpminiInfo().periodicTaskList.add(periodic(30, 62, 62, 6, 30, 0, MON));
        assertTrue(TimerConflictChecker.checkCycleConflict(cycle(6, 30, 0, 7, 0, 0, MON), device, 0));
        assertFalse(TimerConflictChecker.checkCycleConflict(cycle(6, 30, 0, 7, 0, 0, TUE), device, 0));
    }

    private static TimeInfo at(int y, int mo, int d, int h, int mi, int s) {
        TimeInfo t = new TimeInfo();
        t.year = y;
        t.month = mo;
        t.day = d;
        t.hour = h;
        t.minute = mi;
        t.second = s;
        return t;
    }

    private static BLSP2TimerTaskInfo timer(TimeInfo on, TimeInfo off) {
        BLSP2TimerTaskInfo t = new BLSP2TimerTaskInfo();
        t.onEnable = on != null ? 1 : 0;
        t.onTime = on != null ? on : new TimeInfo();
        t.offEnable = off != null ? 1 : 0;
        t.offTime = off != null ? off : new TimeInfo();
        return t;
    }

    private static SpminiPeriodicTaskInfo periodic(int onH, int onM, int onS, int offH, int offM, int offS, int[] weeks) {
        SpminiPeriodicTaskInfo p = new SpminiPeriodicTaskInfo();
        p.enable = 1;
        p.onHour = onH;
        p.onMin = onM;
        p.onSec = onS;
        p.offHour = offH;
        p.offMin = offM;
        p.offSec = offS;
        p.weeks = weeks;
        return p;
    }

    private static SpminiCycleTimer cycle(int sH, int sM, int sS, int eH, int eM, int eS, int[] weeks) {
        SpminiCycleTimer c = new SpminiCycleTimer();
        c.enable = 1;
        c.startHour = sH;
        c.startMinute = sM;
        c.startSecond = sS;
        c.endHour = eH;
        c.endMinute = eM;
        c.endSecond = eS;
        c.weeks = weeks;
        return c;
    }
}
