/*
 * Handles a tap on a row of the environment option list by passing the activity and the option at
 * that row to A1SetEnvironmentActivity.startSelectValue.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class A1SetEnvironmentItemClick
        implements AdapterView.OnItemClickListener {

    final A1SetEnvironmentActivity activity;

    A1SetEnvironmentItemClick(final A1SetEnvironmentActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
                                  final View           view,
                                  final int            position,
                                  final long           id) {

        // position indexes environmentOptions directly, so that list must keep the adapter's row
        // order.
        A1SetEnvironmentActivity.startSelectValue(this.activity, this.activity.environmentOptions.get(position));
    }
}
