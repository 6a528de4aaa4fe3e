/*
 * A native bridge that builds control and query commands as byte arrays and parses reply bytes
 * into a DehumidifierInfo. getInstance returns one lazily created shared instance, and the library
 * loads when the class initializes.
 */
package com.norvidor.deyepaser;

import com.norvidor.deyepaser.data.DehumidifierInfo;

public class BLDeyeParser {

    private static BLDeyeParser mBLDeyeParser ;

    private BLDeyeParser(){
    }

    public static BLDeyeParser getInstance(){
        if(mBLDeyeParser == null){
            mBLDeyeParser = new BLDeyeParser();
        }

        return mBLDeyeParser;
    }

    public native  DehumidifierInfo parseDehumidifierInfo(byte[] data);

    /**
     * The ten ints reach native code by position, so swapping two of them still compiles but sends
     * the wrong values.
     */
    public native  byte[] controlDehumidifier(int switchState, int mode,
                                              int humidity, int wind, int lrFlag, int lock, int anion,int timerOffEnable,int offTimerHour,int offTimerMin);

    public native byte[] queryDehumidifierState();

    static{
        System.loadLibrary("BLDeyeParser");
    }
}
