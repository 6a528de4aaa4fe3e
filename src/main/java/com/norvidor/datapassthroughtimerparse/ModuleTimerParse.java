/*
 * A Java binding to a native library that builds byte arrays for listing, adding, editing and
 * deleting timer and period tasks, and that turns reply bytes into result objects. getInstance
 * hands out a single lazily created instance. The library is loaded once, when the class
 * initializes, before any native method can run.
 */
package com.norvidor.datapassthroughtimerparse;

public class ModuleTimerParse {
    private static ModuleTimerParse mModuleTimerParse;

    public native byte[] queryAllTimerList();

    public native byte[] deleteTimerTask(int deviceType,int taskid,int status);

    public native byte[] addTimerTask(int switchType,TimerInfo timerInfo);

    public native byte[] editTimerTask(int switchType,TimerInfo timerInfo);

    public native byte[] addPeriodTask(PeriodInfo periodInfo);

    public native byte[] editPeriodTask(PeriodInfo periodInfo);

    public native AllTimerListResult parseAllTimerList(byte[] data, int switchType);

    public native TCLDesiccantInfo parseTCLAcinfo(byte[] data);

    private ModuleTimerParse(){
    }

    public static ModuleTimerParse getInstance(){
        if(mModuleTimerParse == null){
            mModuleTimerParse = new ModuleTimerParse();
        }

        return mModuleTimerParse;
    }

    static{
        // If the library cannot be loaded, class initialization fails, so even the first
        // getInstance call throws.
        System.loadLibrary("NewDataPassthroughTimerParse");
    }
}
