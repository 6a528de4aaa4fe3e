/*
 * On a click, starts SpMiniPlusEnergyMenuActitivty with an explicit intent built from the control
 * fragment's host activity.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.activity.SpMiniPlusEnergyMenuActitivty;
import com.norvidor.rmt.view.DelayedClickListener;

final class OpenEnergyMenuClick extends DelayedClickListener {
    final SpMiniV2ControlFragment fragment;

    OpenEnergyMenuClick(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(final View view) {
        final Intent intent = new Intent();
        // The fragment must be attached here, because setClass uses the host activity as its
        // context.
        intent.setClass(fragment.getActivity(), SpMiniPlusEnergyMenuActitivty.class);
        fragment.startActivity(intent);
    }
}
