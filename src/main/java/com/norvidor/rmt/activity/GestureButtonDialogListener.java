/*
 * Dialog handler bound to one gesture button index. Choice 0 starts learning for that index, and
 * any other choice does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class GestureButtonDialogListener implements AlertDialogs.ButtonListener {

    final RmGestureActivity activity;
    /**
     * The index is fixed when the dialog is built.
     */
    final int               index;

    GestureButtonDialogListener(RmGestureActivity activity, int index) {

        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(int which) {

        switch (which) {
            case 0:
                RmGestureActivity.startStudy(activity, index);
                break;
            default:
                break;
        }
    }
}
