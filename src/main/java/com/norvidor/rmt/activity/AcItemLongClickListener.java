/*
 * Opens a grid menu on a long press, chosen by device type: RM1 gets the study-and-delete menu,
 * RM2-series devices get the full menu, and other types open nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.GridMenuDialog;

final class AcItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RmCustomAcActivity activity;

    AcItemLongClickListener(RmCustomAcActivity parent) {
        activity = parent;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
        if (activity.device.getDeviceType() == DeviceType.RM1) {
            GridMenuDialog.showGridMenu(activity, null, activity.studyDeleteMenuItems,
                    new AcItemMenuListener(this, index)).show();
        } else if (DeviceType.isRm2Serials(activity.device.getDeviceType())) {
            GridMenuDialog.showGridMenu(activity, null, activity.allMenuItems,
                    new AcItemExtendedMenuListener(this, index)).show();
        }

        // The press is reported as handled for every device type, even when no menu opens, so no
        // click follows it.
        return true;
    }
}
