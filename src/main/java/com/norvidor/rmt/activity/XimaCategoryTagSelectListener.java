/*
 * Opens the album list for the tapped tag, passing the current category, the tag at that position
 * and the activity's action as extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class XimaCategoryTagSelectListener implements AdapterView.OnItemClickListener {

    final XimaCategoryTagActivity activity;

    XimaCategoryTagSelectListener(XimaCategoryTagActivity ximaCategoryTagActivity) {
        this.activity = ximaCategoryTagActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.activity, XimaAlbumsActivity.class);
        intent.putExtra("INTENT_CONFIG", this.activity.category);
        // The tag travels under the INTENT_EDIT_TYPE key, so the album screen must read it from
        // that key.
        intent.putExtra("INTENT_EDIT_TYPE", (Serializable) this.activity.tags.get(position));
        intent.putExtra("INTENT_ACTION", this.activity.action);
        this.activity.startActivity(intent);
    }
}
