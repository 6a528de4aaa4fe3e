/*
 * A tap on a grid item sends or learns that button's code, passing its stored index rather than
 * its position in the list.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class AcItemClickListener implements AdapterView.OnItemClickListener {
    final RmCustomAcActivity activity;

    AcItemClickListener(RmCustomAcActivity parent) {
        activity = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        RmCustomAcActivity.sendOrStudy(activity, activity.buttons.get(index).getIndex());
    }
}
