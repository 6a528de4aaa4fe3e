/*
 * Delete-confirm listener for the pending trigger. Button 0 clears iftttSensors and shows the
 * empty placeholder again in place of the selected layout. Other buttons do nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.AlertDialogs;

final class S1TriggerDeleteDialogListener
implements
AlertDialogs.ButtonListener {
final S1TriggerLongClickListener parent;

S1TriggerDeleteDialogListener(S1TriggerLongClickListener parent) {
    this.parent = parent;
}

@Override
public final void onClick(int which) {
    switch (which) {
    case 0:
        parent.activity.iftttSensors.clear();
        parent.activity.warningLayout.setVisibility(View.VISIBLE);
        parent.activity.selectedWarningLayout.setVisibility(View.GONE);
        break;
    }
}
}
