package com.norvidor.rmt.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ControlTouchListener implements View.OnTouchListener {
    
    ControlTouchListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Touch down hides all control overlays and stops their animation. It sets busy so
            // ShowControlsRunnable will not reshow them mid-gesture.
            case MotionEvent.ACTION_DOWN:
                fragment.controlPanel.setVisibility(View.GONE);
                fragment.controlsView.setVisibility(View.GONE);
                fragment.voiceLayout.setVisibility(View.GONE);
                fragment.controlsView.clearAnimation();
                fragment.busy = true;
                break;
                
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up, so an interrupted gesture still clears busy.
            case MotionEvent.ACTION_CANCEL:
                fragment.busy = false;
                break;
                
            case MotionEvent.ACTION_MOVE:
                if (fragment.controlsView.getVisibility() == View.VISIBLE) {
                    fragment.controlPanel.setVisibility(View.GONE);
                    fragment.voiceLayout.setVisibility(View.GONE);
                    fragment.controlsView.setVisibility(View.GONE);
                    fragment.controlsView.clearAnimation();
                }
                break;
        }
        
        // Returns false so the touched view still receives the event.
        return false;    
    }
    
    final M1HomeFragment fragment;
    
}
