package com.norvidor.rmt.fragment;

import android.view.View;

final class HideCycleTimeRunnable implements Runnable {
    final SpMiniV2ControlFragment fragment;

    HideCycleTimeRunnable(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The label is hidden and gives up its layout space.
        fragment.cycleTimeText.setVisibility(View.GONE);
    }
}
