package com.norvidor.rmt.common;

import com.norvidor.rmt.RmtApplaction;

/**
 * Remembers which timer scenes have run today, one boolean per scene id in a preference file of
 * its own, which the location service clears when the day changes.
 */
public final class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    public final PrefNameHolder prefNameHolder = new PrefNameHolder("executed_timer_scenes");

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void setSceneExecuted(long sceneId, boolean executed) {
        RmtApplaction.appContext.getSharedPreferences(prefNameHolder.prefName, 0).edit()
                .putBoolean(String.valueOf(sceneId), executed).commit();
    }
}
