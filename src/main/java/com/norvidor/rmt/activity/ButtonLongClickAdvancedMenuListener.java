/*
 * Acts on the five-entry long-press menu for non-RM1 devices: edit, timer, study, group study or
 * delete the pressed button, in that order by position.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.GridMenuDialog;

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
            // Edit and group study take the button's stored index, while timer, study and delete
            // take the ButtonData itself; positions outside 0 to 4 do nothing.
            parent.activity.editButton(button.getIndex());
            break;
        case 1:
            parent.activity.addTimer(button);
            break;
        case 2:
            parent.activity.studyButton(button);
            break;
        case 3:

            parent.activity.studyGroupButton(button.getIndex());
            break;
        case 4:
            parent.activity.showDeleteDialog(button);
            break;
        default:
            break;
        }
    }
}
