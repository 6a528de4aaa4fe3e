/*
 * Turns a tapped row position into that row's button index from the activity's buttons list, so
 * position 2 holding index 7 selects 7.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class RmCustomAcItemClickListener implements AdapterView.OnItemClickListener {
    final SelectRmCustomAcActivity activity;

    RmCustomAcItemClickListener(SelectRmCustomAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectRmCustomAcActivity.selectButton(activity, activity.buttons.get(position).getIndex());
    }

}
