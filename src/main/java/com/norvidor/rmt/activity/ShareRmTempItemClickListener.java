/*
 * Opens ShareRmTempActivity for the tapped row and passes it the element of the activity's
 * tempList at that row's position.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class ShareRmTempItemClickListener implements AdapterView.OnItemClickListener {
    final ShareRmTempListActivity activity;

    ShareRmTempItemClickListener(ShareRmTempListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes tempList directly, so the list must stay in the adapter's row
        // order. The cast needs the element to be Serializable, or it throws ClassCastException.
        intent.putExtra("INTENT_SUB_RM", (Serializable)activity.tempList.get(position));
        intent.setClass(activity, ShareRmTempActivity.class);
        activity.startActivity(intent);
    }
}
