package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

/**
 * Two-entry menu. Both actions receive index exactly as it was given.
 */
final class ButtonMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final RmCustom1Actity activity;
    final int index;

    ButtonMenuListener(RmCustom1Actity parent, final int index) {
        activity = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        // Entry 0 goes to access$3800 and entry 1 to access$4000. Other positions are ignored.
        switch (which) {
        case 0:
            RmCustom1Actity.access$3800(activity, index);
            break;
        case 1:
            RmCustom1Actity.access$4000(activity, index);
            break;
        default:
            break;
        }
    }
}
