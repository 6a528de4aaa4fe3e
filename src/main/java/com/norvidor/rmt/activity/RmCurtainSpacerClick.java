/*
 * Click handler whose doOnClick is empty, so its view ignores clicks.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RmCurtainSpacerClick extends DelayedClickListener {
    final SelectRmCurtainControlActivity activity;

    RmCurtainSpacerClick(SelectRmCurtainControlActivity activity) {
        this.activity = activity;
    }

    public final void doOnClick(View view) {
    }
}
