/*
 * Acts on the four-entry long-press menu for RM1 devices: edit, study, group study or delete the
 * pressed button, chosen by position.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.GridMenuDialog;

final class ButtonLongClickMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final ButtonLongClickListener parent;
    final ButtonData button;

    ButtonLongClickMenuListener(ButtonLongClickListener parent,
            ButtonData button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
        case 0:
            // Edit and group study get the button's stored index, while study and delete get the
            // ButtonData; other positions are ignored.
            parent.activity.editButton(button.getIndex());
            break;
        case 1:
            parent.activity.studyButton(button);
            break;
        case 2:
            parent.activity.studyGroupButton(button.getIndex());
            break;
        case 3:
            parent.activity.showDeleteDialog(button);
            break;
        default:
            break;
        }
    }
}
