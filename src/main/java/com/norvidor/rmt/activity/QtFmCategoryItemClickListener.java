package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class QtFmCategoryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final QtFmCategoryActivity activity;


    QtFmCategoryItemClickListener(QtFmCategoryActivity qtfmcategoryactivity)
    {
        activity = qtfmcategoryactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes categories directly, so adapter positions must match list indexes.
        // The cast picks the Serializable putExtra overload, and the activity's action goes along
        // with it.
        Intent intent = new Intent();
        intent.setClass(activity, QtFmChannelListActivity.class);
        intent.putExtra("INTENT_CONFIG", (Serializable)activity.categories.get(i));
        intent.putExtra("INTENT_ACTION", activity.action);
        activity.startActivity(intent);
    }
}
