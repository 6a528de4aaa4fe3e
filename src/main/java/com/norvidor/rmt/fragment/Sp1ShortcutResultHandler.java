/*
 * Applies an SP1 refresh reply to one shortcut's device. The reply bytes are parsed, and the
 * periodic tasks and switch state are copied onto the device and the shortcut. A changed name or
 * lock flag is also written to the database. The shortcut adapter is redrawn after every reply,
 * even when parsing returns null.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkdataparse.BLSP1Info;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.ShortcutData;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

final class Sp1ShortcutResultHandler implements HomeFragment.SendResultListener
{
    HomeFragment.ShortcutRefreshThread parentTask;
    ManageDevice device;
    ShortcutData shortcut;

    Sp1ShortcutResultHandler(HomeFragment.ShortcutRefreshThread parentTask, ManageDevice device, ShortcutData shortcut)
    {
        super();
        this.parentTask = parentTask;
        this.device = device;
        this.shortcut = shortcut;
    }

    @Override
    public void onSendResult(SendDataResultInfo result)
    {
        BLSP1Info info = this.parentTask.homeFragment.dataParser.BLSP1RefreshResultParse(result.data);
        if (info != null)
        {
            this.device.setSp1PeriodicTaskList(info.periodicTaskList);
            this.device.setSwitchState(info.switchState);
            // The shortcut keeps its own copy of the switch state, so it is set beside the
            // device's.
            this.shortcut.switchState = info.switchState;
            String name = null;
            try
            {
                // The device name bytes from the reply are decoded as GB2312.
                name = new String(info.deviceName, "gb2312");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            // The database is written only when the name or lock differs from the stored values,
            // so an unchanged reply costs no write.
            if (!(name.equals(device.getActualDeviceName())) || info.deviceLock != device.getDeviceLock())
            {
                try
                {
                    // The device object is changed before the write, so it keeps the new values
                    // even if createOrUpdate throws SQLException.
                    this.device.setDeviceName(name);
                    this.device.setDeviceLock(info.deviceLock);
                    ManageDeviceDao dao = new ManageDeviceDao(this.parentTask.homeFragment.getDatabaseHelper());
                    dao.createOrUpdate(this.device);
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The redraw happens whether or not the reply parsed, so the grid always reflects the
        // current in-memory state.
        this.parentTask.homeFragment.shortcutAdapter.notifyDataSetChanged();
    }
}
