package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.GridMenuDialog;

/**
 * Five-entry menu for other device types. Entry 0 matches the four-entry menu, entry 1 is extra,
 * and entries 2 to 4 are its entries 1 to 3.
 */
final class ButtonLongClickAdvancedMenuListener implements
        GridMenuDialog.OnGridItemClickListener {
    final ButtonLongClickListener parent;
    final ButtonData button;

    ButtonLongClickAdvancedMenuListener(ButtonLongClickListener parent,
            ButtonData button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
        case 0:
            RmCustom2Activity.access$3500(parent.activity, button.getIndex());
            break;
        case 1:
            // The extra entry passes the whole ButtonData.
            RmCustom2Activity.access$4900(parent.activity, button);
            break;
        case 2:
            RmCustom2Activity.access$3600(parent.activity, button);
            break;
        case 3:

            RmCustom2Activity.access$3200(parent.activity, button.getIndex());
            break;
        case 4:
            RmCustom2Activity.access$3800(parent.activity, button);
            break;
        default:
            break;
        }
    }
}
