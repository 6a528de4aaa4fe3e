package com.norvidor.rmt.fragment;

import android.view.View;

final class ShowControlsRunnable implements Runnable {
    
    ShowControlsRunnable(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        // Skipped while busy (touch or pending volume request) or while the voice layout is
        // showing.
        if (!fragment.busy && fragment.voiceLayout.getVisibility() != View.VISIBLE) {
            fragment.controlPanel.setVisibility(View.VISIBLE);
            fragment.scheduleAutoHide();
        }
    }
    
    final M1HomeFragment fragment;
    
}
