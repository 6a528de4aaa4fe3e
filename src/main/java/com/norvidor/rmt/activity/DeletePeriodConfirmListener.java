/*
 * Handles the answer to the delete prompt raised by ItemLongClickListener. Only button 0 goes
 * ahead, and then the period's device index goes to the activity's DeleteTimerTask.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class DeletePeriodConfirmListener implements AlertDialogs.ButtonListener {
    final ItemLongClickListener parent;
    final int position;

    DeletePeriodConfirmListener(ItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(int buttonId) {
        // Any button other than 0 returns without deleting.
        switch (buttonId) {
            default:
                return;

            case 0:
                break;
        }
        int index = parent.activity.periodList.get(position).getIndex();
        // A period with a negative index is skipped and no task is started.
        if (index >= 0) {
            parent.activity.new DeleteTimerTask(index, position).execute(new Void[0]);
        }
    }
}
