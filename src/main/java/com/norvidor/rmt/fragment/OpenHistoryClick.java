/*
 * On a click, starts SpMiniV2HistoryActivity with an explicit intent built from the control
 * fragment's host activity.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.activity.SpMiniV2HistoryActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class OpenHistoryClick extends DelayedClickListener {
    final SpMiniV2ControlFragment fragment;

    OpenHistoryClick(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(final View view) {
        final Intent intent = new Intent();
        // getActivity is used as the context, so this only works while the fragment is attached.
        intent.setClass(fragment.getActivity(), SpMiniV2HistoryActivity.class);
        fragment.startActivity(intent);
    }
}
