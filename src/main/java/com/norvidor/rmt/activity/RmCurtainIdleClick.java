/*
 * Click handler with an empty doOnClick, so clicks on its view do nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RmCurtainIdleClick extends DelayedClickListener {
    final SelectRmCurtainControlActivity activity;

    RmCurtainIdleClick(SelectRmCurtainControlActivity activity) {
        this.activity = activity;
    }

    public final void doOnClick(View view) {
    }
}
