package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a learned button of the list asks whether to delete it.
 */
final class CustomAcItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RmCustomAcActivity activity;

    CustomAcItemLongClickListener(RmCustomAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RmCustomAcActivity.showDeleteDialog(activity, activity.buttons.get(position));
        return true;
    }
}
