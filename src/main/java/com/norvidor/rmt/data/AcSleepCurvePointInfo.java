/*
 * Serializable record of one sleep-curve point. It holds raw name bytes, its positions in the
 * sleep curve and the timer list, an AC number, tem, mode, wind, hour, min and a raw data array.
 * All fields are public and mutable, and toString renders them as labelled lines.
 */
package com.norvidor.rmt.data;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class AcSleepCurvePointInfo implements Serializable {

    /**
     * Fixed, so the serialized form's version id stays the same when the class is recompiled.
     */
    private static final long serialVersionUID = 5417231731467500474L;

    public byte[]  name; // 睡眠曲线名字

    public int     indexInSleepCurve; // 在空调睡眠数据曲线中的位置

    public int     indexInTimerList; // 在空调定时器列表中的位置

    public long    acNum;

    public int     tem;

    public int     mode;

    public int     wind;

    public int     hour;

    public int     min;

    public byte[]  data;

    @Override
    public String toString() {
        String str = null;
        try {
            // The name is decoded as UTF-8, so a null name throws NullPointerException here, while
            // a null data array prints as "null".
            str = String.format("name: %s\nindexInSleepCurve: %d\nindexInTimerList: %d\nacNum: %d\ntem: %d\nmode: %d\nwind: %d\nhour: %d\nmin: %d\ndata: %s\n",
                                new String(name, "utf-8"),
                                indexInSleepCurve,
                                indexInTimerList,
                                acNum,
                                tem,
                                mode,
                                wind,
                                hour,
                                min,
                                Arrays.toString(data));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Every Java platform must support UTF-8, so this fallback is not expected to run in
            // practice.
            str = "AcSleepCurvePointInfo name exception !!!";
        }
        return str;
    }
}
