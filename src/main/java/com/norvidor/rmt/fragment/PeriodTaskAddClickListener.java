/*
 * Add-button click handler of the periodic-task list that calls openPeriodEdit with position 0 and
 * true, where row clicks pass their own position and false.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PeriodTaskAddClickListener extends DelayedClickListener {
    final SpMiniPeriodTaskFragment fragment;

    PeriodTaskAddClickListener(SpMiniPeriodTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void doOnClick(View view) {
        SpMiniPeriodTaskFragment.openPeriodEdit(this.fragment, 0, true);
    }
}
