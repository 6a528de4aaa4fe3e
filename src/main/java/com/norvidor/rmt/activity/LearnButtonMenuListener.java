/*
 * Handles a pick from one learning button's grid menu. It acts on the index and Button captured
 * when the menu was opened.
 */
package com.norvidor.rmt.activity;

import android.widget.Button;

import com.norvidor.rmt.view.GridMenuDialog;

final class LearnButtonMenuListener implements GridMenuDialog.OnGridItemClickListener {

    final RmCustomLearnJpActivity activity;
    final int                     index;
    /**
     * The Button is kept so its label can be reused when learning again and can be replaced when
     * renaming.
     */
    final Button                  button;

    LearnButtonMenuListener(RmCustomLearnJpActivity activity, int index, Button button) {

        this.activity = activity;
        this.index = index;
        this.button = button;
    }

    @Override
    public void onClick(int position) {

        // Positions must follow the menu's item order: 0 adds a timer, 1 learns again under the current
        // label, 2 renames. Others are ignored.
        switch (position) {
            case 0:
                RmCustomLearnJpActivity.addTimerTask(activity, index);
                break;
            case 1:
                // The label is read at pick time, so an earlier rename is reflected.
                activity.sendLearnRequest(index, button.getText().toString());
                break;
            case 2:
                RmCustomLearnJpActivity.showRenameDialog(activity, index, button);
                break;
            default:
                break;
        }
    }

}
