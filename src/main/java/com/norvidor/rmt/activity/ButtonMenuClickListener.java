/*
 * Acts on a two-entry menu for one custom button: entry 0 learns its single code from the
 * ButtonData, and entry 1 starts group learning from its stored index; other entries do nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.GridMenuDialog;

final class ButtonMenuClickListener implements GridMenuDialog.OnGridItemClickListener {
    final RmCustom2Activity activity;
    final ButtonData button;

    ButtonMenuClickListener(RmCustom2Activity parent, ButtonData button) {
        activity = parent;
        this.button = button;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
        case 0:
            activity.studyButton(button);
            break;
        case 1:
            activity.studyGroupButton(button.getIndex());
            break;
        default:
            break;
        }
    }
}
