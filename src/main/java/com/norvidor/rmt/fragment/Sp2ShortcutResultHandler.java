/*
 * Applies an SP2 refresh reply to one shortcut's device. The switch state, periodic tasks and
 * timer tasks are copied from the parsed reply, and a changed name or lock flag is saved through
 * the DAO. Unlike the SP1 handler, the adapter is redrawn only when parsing succeeds.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkdataparse.BLSP2Info;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.ShortcutData;

final class Sp2ShortcutResultHandler implements HomeFragment.SendResultCallback
{
    HomeFragment.ShortcutRefreshThread parentTask;
    ManageDevice device;
    ShortcutData shortcut;

    Sp2ShortcutResultHandler(HomeFragment.ShortcutRefreshThread parentTask, ManageDevice device, ShortcutData shortcut)
    {
        this.parentTask = parentTask;
        this.device = device;
        this.shortcut = shortcut;
    }

    @Override
    public void onSendResult(SendDataResultInfo result)
    {
        BLSP2Info info = this.parentTask.homeFragment.dataParser.BLSP2RefreshResultParse(result.data);
        if (info != null)
        {
            device.setSwitchState(info.switchState);
            device.setSp2PeriodicTaskList(info.periodicTaskList);
            device.setSp2TimerTaskInfoList(info.timerTaskList);
            shortcut.switchState = info.switchState;
            try
            {
                // The name is decoded as UTF-8 here, where the SP1 handler uses GB2312. One catch
                // covers both the decoding and the database write.
                String name = new String(info.deviceName, "utf-8");
                // An unchanged name and lock skip the database write.
                if (!(name.equals(device.getActualDeviceName())) || info.deviceLock != device.getDeviceLock())
                {
                    device.setDeviceName(name);
                    device.setDeviceLock(info.deviceLock);
                    ManageDeviceDao dao = new ManageDeviceDao(this.parentTask.homeFragment.getDatabaseHelper());
                    dao.createOrUpdate(device);
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            // A reply that fails to parse leaves the grid without a redraw.
            this.parentTask.homeFragment.shortcutAdapter.notifyDataSetChanged();
        }
    }
}
