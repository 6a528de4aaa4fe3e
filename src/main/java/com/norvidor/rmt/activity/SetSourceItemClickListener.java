/*
 * Opens the bind-source list for the tapped source type and passes the activity's key at that
 * position as the action.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SetSourceItemClickListener implements AdapterView.OnItemClickListener {
    final M1SetSoureListActivity activity;

    SetSourceItemClickListener(M1SetSoureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, M1BindSoureListActivity.class);
        // sourceKeys must line up with the list rows, because the row position indexes it
        // directly.
        intent.putExtra("INTENT_ACTION", activity.sourceKeys[position]);
        activity.startActivity(intent);
    }
}
