package com.norvidor.rmt.fragment;

/**
 * Posted job that calls refreshPage on the fragment when run.
 */
final class UpdateRunnable implements Runnable {
    
    UpdateRunnable(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        fragment.refreshPage();
    }
    
    final M1HomeFragment fragment;
    
}
