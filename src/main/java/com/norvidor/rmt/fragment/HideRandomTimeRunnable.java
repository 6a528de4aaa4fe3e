package com.norvidor.rmt.fragment;

final class HideRandomTimeRunnable implements Runnable {
    final SpMiniV2ControlFragment fragment;

    HideRandomTimeRunnable(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Visibility 8 is View.GONE, so the label gives up its layout space.
        fragment.randomTimeText.setVisibility(8);
    }
}
