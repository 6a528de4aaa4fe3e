/*
 * Add-button click handler that calls the fragment's startEditActivity with position 0 and true,
 * where the row-click handler passes the tapped position and false.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DelayTaskAddClickListener extends DelayedClickListener {
    final SpMiniDelayTaskFragment fragment;

    DelayTaskAddClickListener(SpMiniDelayTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void doOnClick(View view) {
        SpMiniDelayTaskFragment.startEditActivity(this.fragment, 0, true);
    }
}
