/*
 * Forwards each delayed click to SpMiniV2DelayTimeEditActivity.showStateChooseDialog for this
 * listener's activity; it does nothing else itself.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DelayTimeOpenClick extends DelayedClickListener {
    final SpMiniV2DelayTimeEditActivity activity;
    
    DelayTimeOpenClick(SpMiniV2DelayTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        SpMiniV2DelayTimeEditActivity.showStateChooseDialog(activity);

    }
}
