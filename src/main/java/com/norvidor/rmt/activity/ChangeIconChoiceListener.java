/*
 * Maps the chosen row of the change-icon menu to an action on the settings activity: row 0 opens
 * the template gallery, row 1 takes a photo and row 2 picks one; any other index does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class ChangeIconChoiceListener implements TitledMenuDialog.TitledMenuClickListener {
    final ChangeIconClick parent;

    ChangeIconChoiceListener(ChangeIconClick parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
            case 0:
                SettingActivity.openTemplateGallery(parent.activity);
                break;
            case 1:
                SettingActivity.takePhoto(parent.activity);
                break;
            case 2:
                SettingActivity.pickPhoto(parent.activity);
                break;
            default:
                break;
        }
    }
}
