/*
 * On a click, sends switch control 1 through the control fragment, without the skipRefresh check
 * that SpMiniV2ControlClick makes.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchModeClick extends DelayedClickListener {
    final SpMiniV2ControlFragment fragment;

    SwitchModeClick(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(final View view) {
        SpMiniV2ControlFragment.sendSwitchControl(fragment, 1);
    }
}
