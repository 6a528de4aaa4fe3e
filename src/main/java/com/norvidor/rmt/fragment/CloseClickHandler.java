/*
 * Click handler that shows a power-off confirmation dialog whose message depends on the device's
 * adapter value. CloseConfirmListener acts on the button chosen.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class CloseClickHandler extends DelayedClickListener {
    
    CloseClickHandler(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void doOnClick(View view) {
        // An adapter value of 1 selects close_m1_hint. Any other value selects the no-adapter
        // text.
        int messageId = fragment.deviceInfo.getAdapter() == 1 ?
                R.string.close_m1_hint : R.string.close_m1_hint_no_adapter;
        AlertDialogs.showMessageRes(fragment.getActivity(), messageId,
                new CloseConfirmListener(this));
    }
    
    final M1HomeFragment fragment;
    
}
