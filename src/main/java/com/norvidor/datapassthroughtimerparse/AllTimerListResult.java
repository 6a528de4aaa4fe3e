package com.norvidor.datapassthroughtimerparse;

import java.util.ArrayList;

/**
 * The periodic tasks of a switch, as the codec parses them.
 */
public class AllTimerListResult {
    private ArrayList<PeriodInfo> periodList;

    public ArrayList<PeriodInfo> getPeriodList() {
        return periodList;
    }
}
