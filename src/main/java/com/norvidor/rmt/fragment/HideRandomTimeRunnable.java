package com.norvidor.rmt.fragment;

import android.view.View;

final class HideRandomTimeRunnable implements Runnable {
    final SpMiniV2ControlFragment fragment;

    HideRandomTimeRunnable(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The label is hidden and gives up its layout space.
        fragment.randomTimeText.setVisibility(View.GONE);
    }
}
