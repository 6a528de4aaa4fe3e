/*
 * Offers to delete a template on long press through RmTempListActivity.showDeleteDialog.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;


final class TempItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RmTempListActivity activity;

    TempItemLongClickListener(RmTempListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent,
                                         View view, int position, long id) {
        // Hands the item and its position to showDeleteDialog.
        RmTempListActivity.showDeleteDialog(activity, activity.subDevices
                .get(position), position);
        // Returning true consumes the long press, so the item click listener does not also open
        // the template.
        return true;
    }
}
