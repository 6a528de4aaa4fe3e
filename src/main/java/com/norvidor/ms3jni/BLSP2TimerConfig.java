package com.norvidor.ms3jni;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import java.util.ArrayList;

/**
 * A switch's name, lock and timers, as the codec reads and writes them.
 */
public class BLSP2TimerConfig extends BLDeviceInfo {
    public ArrayList<BLSP2TimerTaskInfo> timerTaskList = new ArrayList<BLSP2TimerTaskInfo>();
    public ArrayList<BLSP2PeriodicTaskInfo> periodicTaskList = new ArrayList<BLSP2PeriodicTaskInfo>();
}
