package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs2;

import java.util.ArrayList;

final class DeleteTimerConfirmListener implements AlertDialogs2.ButtonListener {

    DeleteTimerConfirmListener(TimerItemLongClickListener3 timeritemlongclicklistener3, int i) {
        owner=timeritemlongclicklistener3;
        position=i;
    }

    @Override
    public final void onClick(int i) {
        // Only button 0 deletes. Any other button does nothing.
        switch (i) {
            case 0:
                ArrayList arraylist = new ArrayList();
                // Works on a copy, so the cached list is untouched until the send reports back.
                // position must be a valid index into the copy.
                arraylist.addAll(owner.activity.device.getSp2PeriodicTaskList());
                arraylist.remove(position);
                HonyarSlTimerListActivity.sendPeriodicTasks(owner.activity, arraylist);
                return;
        }
    }

    final int position;
    final TimerItemLongClickListener3 owner;
}
