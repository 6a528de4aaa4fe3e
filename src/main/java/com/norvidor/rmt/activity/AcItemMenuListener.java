/*
 * Acts on the shorter long-press menu for RM1 devices, which has no timer entry: entry 0 relearns
 * the pressed button and entry 1 asks to delete it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.GridMenuDialog;

final class AcItemMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final AcItemLongClickListener parent;
    /**
     * List position of the pressed item; menu positions other than 0 and 1 do nothing.
     */
    final int index;

    AcItemMenuListener(AcItemLongClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
        case 0: // 学习
            parent.activity.startStudy(parent.activity.buttons.get(index).getIndex(),
                    parent.activity.buttons.get(index));
            break;
        case 1:
            RmCustomAcActivity.showDeleteDialog(parent.activity, parent.activity.buttons.get(index));
            break;
        default:
            break;
        }
    }
}
