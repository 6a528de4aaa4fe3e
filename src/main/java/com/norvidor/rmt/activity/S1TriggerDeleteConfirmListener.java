/*
 * Delete-confirm listener for one trigger row. Button 0 removes the trigger at the saved position
 * through removeTriggerSensor, and other buttons do nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class S1TriggerDeleteConfirmListener
implements
AlertDialogs.ButtonListener {
final S1TriggerItemLongClickListener parent;
final int position;

S1TriggerDeleteConfirmListener(S1TriggerItemLongClickListener parent, int position) {
    this.parent = parent;
    this.position = position;
}

@Override
public final void onClick(int which) {
    switch (which) {
    case 0:
        parent.activity.removeTriggerSensor(position);
        break;
    }
}
}
