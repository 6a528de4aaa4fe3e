/*
 * Long-press handler for the pending-trigger view. It asks for confirmation through
 * S1TriggerDeleteDialogListener and returns false, leaving the long click unconsumed.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class S1TriggerLongClickListener
        implements View.OnLongClickListener {
final S1SelectTriggerActivity activity;
S1TriggerLongClickListener(S1SelectTriggerActivity activity) {
    this.activity = activity;
}
@Override
public boolean onLongClick(View arg0) {
    AlertDialogs.showMessageRes(activity, R.string.delete_task_hint,
            new S1TriggerDeleteDialogListener(this));
    return false;
}
}
