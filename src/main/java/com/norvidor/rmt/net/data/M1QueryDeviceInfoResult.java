/*
 * Device status response holding power, audio, network, storage and mode values as plain fields on
 * top of HttpBaseResult; no setter validates its input. It is also Serializable, and the fixed
 * serialVersionUID keeps previously serialized instances readable as long as field changes stay
 * compatible.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class M1QueryDeviceInfoResult extends HttpBaseResult implements Serializable {

    private static final long serialVersionUID = 406246451985539383L;

    /**
     * The int fields read 0 and the String fields read null when never set.
     */
    private String            status;

    private int               adapter;

    private int               battery;

    private String            aux;

    private int               mute;

    private int               vol;

    private String            wifi;

    private String            devname;

    private int               sd;
    
    /**
     * Explicitly starts at 0, the same as Java's default, so an object whose setter never runs
     * reports 0.
     */
    private int               list_change = 0;
    
    private int               sleepMode;

    private int               voiceRemaind;

    /**
     * Because these field names are capitalized, the setters below assign without this, since
     * their parameters differ only in the case of the first letter. Renaming a parameter to match
     * its field would turn the assignment into a no-op unless this is added.
     */
    private int               TFShare;

    private int               ConnectionPlay;

    public String getStatus() {
        return status;
    }

    public void setStatus( String status ) {
        this.status = status;
    }

    public int getAdapter() {
        return adapter;
    }

    public void setAdapter( int adapter ) {
        this.adapter = adapter;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery( int battery ) {
        this.battery = battery;
    }

    public String getAux() {
        return aux;
    }

    public void setAux( String aux ) {
        this.aux = aux;
    }

    public int getMute() {
        return mute;
    }

    public void setMute( int mute ) {
        this.mute = mute;
    }

    public int getVol() {
        return vol;
    }

    public void setVol( int vol ) {
        this.vol = vol;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi( String wifi ) {
        this.wifi = wifi;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname( String devname ) {
        this.devname = devname;
    }

    public int getSd() {
        return sd;
    }

    public void setSd( int sd ) {
        this.sd = sd;
    }

    public int getList_change() {
        return list_change;
    }

    public void setList_change( int list_change ) {
        this.list_change = list_change;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode( int sleepMode ) {
        this.sleepMode = sleepMode;
    }

    public int getVoiceRemaind() {
        return voiceRemaind;
    }

    public void setVoiceRemaind( int voiceRemaind ) {
        this.voiceRemaind = voiceRemaind;
    }

    public int getTFShare() {
        return TFShare;
    }

    public void setTFShare( int tFShare ) {
        TFShare = tFShare;
    }

    public int getConnectionPlay() {
        return ConnectionPlay;
    }

    public void setConnectionPlay( int connectionPlay ) {
        ConnectionPlay = connectionPlay;
    }

}
