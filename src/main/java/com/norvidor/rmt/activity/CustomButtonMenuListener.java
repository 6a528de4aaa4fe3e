/*
 * Acts on the four-entry menu opened by a long touch in the draggable grid on RM1 devices: edit,
 * study, group study or delete the touched button.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.GridMenuDialog;

final class CustomButtonMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final DragCallback parent;
    final int index;

    CustomButtonMenuListener(DragCallback parent, int index) {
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
            // Study gets the list position itself; the other entries look up the button at that
            // position and pass its stored index or the ButtonData.
            parent.activity.studyButton(index);
            break;
        case 2:
            parent.activity.studyGroupButton(parent.activity.buttons.get(index).getIndex());
            break;
        case 3:
            parent.activity.showDeleteDialog(parent.activity.buttons.get(index));
            break;
        default:
            break;
        }
    }
}
