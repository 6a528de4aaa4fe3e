/*
 * Touch listener on the home screen's control area. When a gesture starts it hides the CD, the
 * play button and the loading text, and it keeps the fragment's isBusy flag set for as long as the
 * gesture lasts.
 */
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
            // Touch down hides the CD, its play button and the loading text. It sets busy so
            // ShowControlsRunnable will not reshow them mid-gesture.
            case MotionEvent.ACTION_DOWN:
                fragment.cdIcon.setVisibility(View.GONE);
                fragment.playButton.setVisibility(View.GONE);
                fragment.loadingView.setVisibility(View.GONE);
                fragment.playButton.clearAnimation();
                fragment.isBusy = true;
                break;
                
            // Lifting or cancelling the gesture clears busy, so posted ShowControlsRunnable jobs
            // may reshow the controls again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.isBusy = false;
                break;
                
            case MotionEvent.ACTION_MOVE:
                // During a move the controls are hidden again only if the play button is visible
                // at that moment. Busy is left unchanged.
                if (fragment.playButton.getVisibility() == View.VISIBLE) {
                    fragment.cdIcon.setVisibility(View.GONE);
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.playButton.setVisibility(View.GONE);
                    fragment.playButton.clearAnimation();
                }
                break;
        }
        
        // Returning false leaves the event unconsumed, so the view and its other listeners still
        // receive it.
        return false;    
    }
    
    final M1HomeFragment fragment;
    
}
