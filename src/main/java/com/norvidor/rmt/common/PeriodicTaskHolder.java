/*
 * Groups a device with its list of periodic tasks and a count. The list starts empty and the count
 * starts at zero until callers fill them.
 */
package com.norvidor.rmt.common;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.rmt.db.data.ManageDevice;

import java.util.ArrayList;

public final class PeriodicTaskHolder
{
    public int                                 count;
    public ManageDevice                        device;
    public ArrayList<BLSP2PeriodicTaskInfo>    periodicTasks;

    public PeriodicTaskHolder(ManageDevice pMngDevice)
    {
        this.periodicTasks = new ArrayList<BLSP2PeriodicTaskInfo>();
        this.device = pMngDevice;
    }
}
