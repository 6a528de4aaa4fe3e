/*
 * Item click listener for the curtain type list. It stores the tapped type, then starts a
 * CurtainTypeLoadTask. position indexes curtainTypes directly, so the list must be in the
 * adapter's order.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class CurtainTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RmCurtainTypeListActivity activity;

    CurtainTypeItemClickListener(RmCurtainTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedType = this.activity.curtainTypes.get(position);
        this.activity.new CurtainTypeLoadTask().execute(new Void[0]);
    }
}
