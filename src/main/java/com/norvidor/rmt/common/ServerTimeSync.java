/*
 * Measures how far the server clock is ahead of the local clock, in whole seconds, and stores it
 * in RmtApplaction.lastScanTime; the network request runs only while RmtApplaction.isInitialized
 * is false, and the flag is set once a non-null time string arrives.
 */
package com.norvidor.rmt.common;

import android.util.Log;

import com.norvidor.rmt.RmtApplaction;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ServerTimeSync {


    public static void syncServerTime() {
        try {

            if (!RmtApplaction.isInitialized) {
                long time1 = System.currentTimeMillis();
                String time = RmtApplaction.networkUnit.getServerTime();
                if (time != null) {
                    long time2 = System.currentTimeMillis();
                    RmtApplaction.isInitialized = true;
                    Log.i("serverTime", time);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = format.parse(time);
                    long time3=date.getTime();
                    // The midpoint of the request's start and end is used as the local moment the
                    // server read its clock; for example, 1000 and 1400 give 1200.
                    long time4=(time1+time2)/2;
                    long time5=time3-time4;
                    RmtApplaction.lastScanTime = time5 / 1000 * 1000;
                    if (RmtApplaction.lastScanTime < 0) {
                        // A negative offset is recomputed with 1000 added before truncating; for
                        // example, -2500 becomes -2000 on the line above but -1000 here.
                        RmtApplaction.lastScanTime = (time5 + 1000) / 1000 * 1000;
                    }
                    RmtApplaction.lastScanTime = RmtApplaction.lastScanTime = RmtApplaction.lastScanTime = RmtApplaction.lastScanTime = RmtApplaction.lastScanTime = RmtApplaction.lastScanTime;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
