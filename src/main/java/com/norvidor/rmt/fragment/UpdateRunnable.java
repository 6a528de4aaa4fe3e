package com.norvidor.rmt.fragment;

/**
 * Posted job that calls refreshPlayState on the fragment when run.
 */
final class UpdateRunnable implements Runnable {
    
    UpdateRunnable(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        fragment.refreshPlayState();
    }
    
    final M1HomeFragment fragment;
    
}
