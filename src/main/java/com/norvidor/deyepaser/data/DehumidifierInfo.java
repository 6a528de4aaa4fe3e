/*
 * A Serializable holder for parsed device state, with each value stored as an int. It covers
 * settings, off-timer fields, current readings, and status and error flags. The accessors are
 * plain getter and setter pairs with no range checks, and every field defaults to 0 until it is
 * set.
 */
package com.norvidor.deyepaser.data;

import java.io.Serializable;

public class DehumidifierInfo implements Serializable{

    /**
     * Java serialization compares this value when reading a stored object. Changing it makes
     * earlier serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 3840724209882098150L;

    /**
     * Default serialization matches fields by name. Renaming a field loses its value when older
     * data is read, and a newly added field reads back as 0.
     */
    private int switchState;
    private int mode;
    private int wind;
    private int swing;
    private int lock;
    private int humidity;
    /**
     * timerOffEnable, timerOffHour and timerOffMin sit beside the two Remain fields, but they are
     * set separately. Nothing in this class keeps the two groups consistent with each other.
     */
    private int timerOffEnable;
    private int timerOffHour;
    private int timerOffMin;
    private int timerOffRemainHour;
    private int timerOffRemainMin;
    /**
     * The readings and flags from curTemp onward have public setters as well, so nothing here
     * stops code from overwriting values that came from a parsed reply.
     */
    private int curTemp;
    private int curHumidity;
    private int fan;
    private int longRunning;
    private int fullWater;
    private int defrost;
    private int errorFilter;
    private int errorSensor;
    private int errorPipe;
    /**
     * anion is declared last, but its accessors sit near the top, after switchState. Member order
     * has no effect on serialization, which matches fields by name.
     */
    private int anion;

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public int getAnion() {
        return anion;
    }

    public void setAnion(int anion) {
        this.anion = anion;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTimerOffHour() {
        return timerOffHour;
    }

    public void setTimerOffHour(int timerOffHour) {
        this.timerOffHour = timerOffHour;
    }

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    public int getSwing() {
        return swing;
    }

    public void setSwing(int swing) {
        this.swing = swing;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getTimerOffEnable() {
        return timerOffEnable;
    }

    public void setTimerOffEnable(int timerOffEnable) {
        this.timerOffEnable = timerOffEnable;
    }

    public int getTimerOffMin() {
        return timerOffMin;
    }

    public void setTimerOffMin(int timerOffMin) {
        this.timerOffMin = timerOffMin;
    }

    public int getTimerOffRemainHour() {
        return timerOffRemainHour;
    }

    public void setTimerOffRemainHour(int timerOffRemainHour) {
        this.timerOffRemainHour = timerOffRemainHour;
    }

    public int getTimerOffRemainMin() {
        return timerOffRemainMin;
    }

    public void setTimerOffRemainMin(int timerOffRemainMin) {
        this.timerOffRemainMin = timerOffRemainMin;
    }

    public int getCurTemp() {
        return curTemp;
    }

    public void setCurTemp(int curTemp) {
        this.curTemp = curTemp;
    }

    public int getCurHumidity() {
        return curHumidity;
    }

    public void setCurHumidity(int curHumidity) {
        this.curHumidity = curHumidity;
    }

    public int getFan() {
        return fan;
    }

    public void setFan(int fan) {
        this.fan = fan;
    }

    public int getLongRunning() {
        return longRunning;
    }

    public void setLongRunning(int longRunning) {
        this.longRunning = longRunning;
    }

    public int getFullWater() {
        return fullWater;
    }

    public void setFullWater(int fullWater) {
        this.fullWater = fullWater;
    }

    public int getDefrost() {
        return defrost;
    }

    public void setDefrost(int defrost) {
        this.defrost = defrost;
    }

    public int getErrorFilter() {
        return errorFilter;
    }

    public void setErrorFilter(int errorFilter) {
        this.errorFilter = errorFilter;
    }

    public int getErrorSensor() {
        return errorSensor;
    }

    public void setErrorSensor(int errorSensor) {
        this.errorSensor = errorSensor;
    }

    public int getErrorPipe() {
        return errorPipe;
    }

    public void setErrorPipe(int errorPipe) {
        this.errorPipe = errorPipe;
    }
}
