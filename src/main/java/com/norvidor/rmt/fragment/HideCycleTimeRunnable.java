package com.norvidor.rmt.fragment;

final class HideCycleTimeRunnable implements Runnable {
    final SpMiniV2ControlFragment fragment;

    HideCycleTimeRunnable(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Visibility 8 is View.GONE, so the label gives up its layout space.
        fragment.cycleTimeText.setVisibility(8);
    }
}
