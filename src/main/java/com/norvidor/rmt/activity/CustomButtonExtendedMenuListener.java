/*
 * Acts on the five-entry menu opened by a long touch in the draggable grid on non-RM1 devices:
 * edit, timer, study, group study or delete.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class CustomButtonExtendedMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final DragCallback parent;
    /**
     * Position of the touched item in the activity's button list, kept from the long touch.
     */
    final int index;

    CustomButtonExtendedMenuListener(DragCallback parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
        case 0:
            parent.activity.editButton(parent.activity.buttons.get(index).getIndex());
            break;
        case 1:
            parent.activity.addTimer(parent.activity.buttons.get(index).getIndex());
            break;
        case 2:
            // Study gets the list position itself, while the other entries pass the stored index
            // or the ButtonData of the button at that position.
            parent.activity.studyButton(index);
            break;
        case 3:
            parent.activity.studyGroupButton(parent.activity.buttons.get(index).getIndex());
            break;
        case 4:
            parent.activity.showDeleteDialog(parent.activity.buttons.get(index));
            break;
        default:
            break;
        }
    }
}
