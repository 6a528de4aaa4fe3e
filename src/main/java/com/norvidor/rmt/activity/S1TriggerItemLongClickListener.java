/*
 * Long-press handler for trigger rows. It asks for confirmation before deleting and passes the
 * pressed position to S1TriggerDeleteConfirmListener. Returning false leaves the long click
 * unconsumed.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class S1TriggerItemLongClickListener
        implements AdapterView.OnItemLongClickListener {
final S1SelectTriggerActivity activity;
S1TriggerItemLongClickListener(S1SelectTriggerActivity activity) {
    this.activity = activity;
}
@Override
public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
        long id) {
    AlertDialogs.showMessageRes(activity, R.string.delete_task_hint,
            new S1TriggerDeleteConfirmListener(this, position));
    return false;
}
}
