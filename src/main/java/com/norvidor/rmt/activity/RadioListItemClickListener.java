/*
 * Opens the category tag screen for the tapped row of the radio list, passing the category at that
 * position and the activity's bound source.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class RadioListItemClickListener implements AdapterView.OnItemClickListener {

    final XiMaLaYaRadioListActivity activity;

    RadioListItemClickListener(XiMaLaYaRadioListActivity xiMaLaYaRadioListActivity) {
        this.activity = xiMaLaYaRadioListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.activity, XimaCategoryTagActivity.class);
        // The position indexes the activity's categories list directly, so that list must match
        // the adapter's rows in order.
        intent.putExtra("INTENT_CONFIG", (Serializable) this.activity.categories.get(position));
        intent.putExtra("INTENT_ACTION", this.activity.boundSource);
        this.activity.startActivity(intent);
    }
}
