package com.norvidor.rmt.common;

import com.norvidor.rmt.RmtApplaction;

/**
 * Remembers which scene timers have run today, one boolean per timer id in a preference file of
 * its own, which the location service clears when the day changes.
 */
public final class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    public final PrefNameHolder prefNameHolder = new PrefNameHolder("executed_timer_scenes");

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void setSceneExecuted(long timerId, boolean executed) {
        RmtApplaction.appContext.getSharedPreferences(prefNameHolder.prefName, 0).edit()
                .putBoolean(String.valueOf(timerId), executed).commit();
    }
}
