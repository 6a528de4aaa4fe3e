package com.norvidor.rmt.fragment;

import android.view.View;

final class ShowControlsRunnable implements Runnable {
    
    ShowControlsRunnable(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        // Skipped while busy (touch or pending volume request) or while the loading text is
        // showing.
        if (!fragment.isBusy && fragment.loadingView.getVisibility() != View.VISIBLE) {
            fragment.cdIcon.setVisibility(View.VISIBLE);
            fragment.refreshPlayState();
        }
    }
    
    final M1HomeFragment fragment;
    
}
