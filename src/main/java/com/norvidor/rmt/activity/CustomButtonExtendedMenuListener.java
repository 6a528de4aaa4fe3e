package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.GridMenuDialog;

/**
 * Five-entry menu for other device types. Entry 0 matches the four-entry menu, entry 1 is extra,
 * and entries 2 to 4 are its entries 1 to 3.
 */
final class CustomButtonExtendedMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final DragCallback parent;
    final int index;

    CustomButtonExtendedMenuListener(DragCallback parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
        case 0:
            RmCustom1Actity.access$3600(parent.activity, ((ButtonData) parent.activity.buttons.get(index)).getIndex());
            break;
        case 1:
            // The extra entry passes the stored button index, not the grid position.
            RmCustom1Actity.access$4900(parent.activity, ((ButtonData) parent.activity.buttons.get(index)).getIndex());
            break;
        case 2:
            RmCustom1Actity.access$3800(parent.activity, index);
            break;
        case 3:
            RmCustom1Actity.access$4000(parent.activity, ((ButtonData) parent.activity.buttons.get(index)).getIndex());
            break;
        case 4:
            RmCustom1Actity.access$3300(parent.activity, ((ButtonData) parent.activity.buttons.get(index)));
            break;
        default:
            break;
        }
    }
}
