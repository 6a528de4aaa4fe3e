/*
 * Serializable rule definition that joins a name, an optional time window split into hour and
 * minute fields, a hold duration, a seven-entry weekday array, the sensor conditions and the
 * command to run. Setters store values as given with no range checks, so hours, minutes and flags
 * can hold any int.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class S1CloudIftttInfo implements Serializable{
    
    /**
     * Kept fixed so that earlier serialized instances stay readable while field changes remain
     * compatible.
     */
    private static final long      serialVersionUID = -7527067793968248021L;

    private String                 iftttName;                                // 触发名称
    private int                    timerEnable;                              // 定时时间（0：关闭1：周期性）
    /**
     * Start and end times are each stored as two separate ints; for example, 7:30 is
     * startTimerHour 7 and startTimerMin 30. Nothing checks that the end time follows the start
     * time.
     */
    private int                    startTimerHour;                           // 开始定时的小时
    private int                    startTimerMin;                            // 开始定时的分钟
    private int                    endTimerHour;                             // 结束定时的小时
    private int                    endTimerMin;                              // 结束定时的分钟
    private int                    keepHour;                                 // 执行保持时间的小时
    private int                    keepMin;                                  // 执行保持时间的分钟
    private int                    keepEnable;                               // 执行保持（0：关闭1：开启）
    /**
     * Starts with all seven entries set to 1. getWeek hands out this same array, so writing into
     * it changes the object, and setWeek stores the caller's array without copying it or checking
     * its length.
     */
    private int[]                  week             = { 1, 1, 1, 1, 1, 1, 1 }; // 定时的周期数据（周日依次到周六）
    
    /**
     * Starts empty rather than null.
     */
    private List<S1IftttSensorInfo> sensorList        = new ArrayList<S1IftttSensorInfo>();
    /**
     * A fresh S1CommandInfo already holds two empty lists, so a new rule has a non-null command
     * with no device or scene commands.
     */
    private S1CommandInfo          commandInfo      = new S1CommandInfo();
	/**
	 * Has no initializer, so it reads 0 until setIftttEnable runs.
	 */
	private int iftttEnable;

    public String getIftttName() {
        return iftttName;
    }

    public void setIftttName( String iftttName ) {
        this.iftttName = iftttName;
    }

    public int getTimerEnable() {
        return timerEnable;
    }

    public void setTimerEnable( int timerEnable ) {
        this.timerEnable = timerEnable;
    }

    public int getStartTimerHour() {
        return startTimerHour;
    }

    public void setStartTimerHour( int startTimerHour ) {
        this.startTimerHour = startTimerHour;
    }

    public int getStartTimerMin() {
        return startTimerMin;
    }

    public void setStartTimerMin( int startTimerMin ) {
        this.startTimerMin = startTimerMin;
    }

    public int getEndTimerHour() {
        return endTimerHour;
    }

    public void setEndTimerHour( int endTimerHour ) {
        this.endTimerHour = endTimerHour;
    }

    public int getEndTimerMin() {
        return endTimerMin;
    }

    public void setEndTimerMin( int endTimerMin ) {
        this.endTimerMin = endTimerMin;
    }

    public int getKeepHour() {
        return keepHour;
    }

    public void setKeepHour( int keepHour ) {
        this.keepHour = keepHour;
    }

    public int getKeepMin() {
        return keepMin;
    }

    public void setKeepMin( int keepMin ) {
        this.keepMin = keepMin;
    }

    public int getKeepEnable() {
        return keepEnable;
    }

    public void setKeepEnable( int keepEnable ) {
        this.keepEnable = keepEnable;
    }

    public int[] getWeek() {
        return week;
    }

    public void setWeek( int[] week ) {
        this.week = week;
    }

    public List<S1IftttSensorInfo> getSensorList() {
        return sensorList;
    }

    public void setSensorList( List<S1IftttSensorInfo> sensorList ) {
        this.sensorList = sensorList;
    }

    public S1CommandInfo getCommandInfo() {
        return commandInfo;
    }

    public void setCommandInfo( S1CommandInfo commandInfo ) {
        this.commandInfo = commandInfo;
    }

    public int getIftttEnable() {
        return iftttEnable;
    }

    public void setIftttEnable( int iftttEnable ) {
        this.iftttEnable = iftttEnable;
    }

}
