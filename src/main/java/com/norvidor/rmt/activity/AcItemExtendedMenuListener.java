/*
 * Acts on the long-press menu for RM2-series devices: entry 0 adds a timer task, entry 1 relearns
 * the button, and entry 2 asks to delete it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class AcItemExtendedMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final AcItemLongClickListener parent;
    /**
     * Position of the pressed item in the activity's button list, kept from the long press; the
     * button is looked up again at that position on each choice.
     */
    final int index;

    AcItemExtendedMenuListener(AcItemLongClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
        case 0:
            RmCustomAcActivity.addTimerTask(parent.activity, parent.activity.buttons.get(index).getIndex());
            break;
        case 1: // 学习
            parent.activity.startStudy(parent.activity.buttons.get(index).getIndex(),
                    parent.activity.buttons.get(index));
            break;
        case 2:
            RmCustomAcActivity.showDeleteDialog(parent.activity, parent.activity.buttons.get(index));
            break;
        default:
            break;
        }
    }
}
