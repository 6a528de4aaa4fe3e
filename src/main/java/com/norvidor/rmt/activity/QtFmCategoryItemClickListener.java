/*
 * Turns a tap on a category row into a launch of the channel list screen. It passes the chosen
 * category as INTENT_CONFIG and the activity's action as INTENT_ACTION.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class QtFmCategoryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final QtFmCategoryActivity activity;


    QtFmCategoryItemClickListener(QtFmCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        intent.setClass(activity, QtFmChannelListActivity.class);
        // position indexes categories directly, so rows must follow that list's order. The cast to
        // Serializable selects the Serializable putExtra overload.
        intent.putExtra("INTENT_CONFIG", (Serializable)activity.categories.get(position));
        intent.putExtra("INTENT_ACTION", activity.action);
        activity.startActivity(intent);
    }
}
