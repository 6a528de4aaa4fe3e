/*
 * Posted job that makes the music list redraw from its adapter and then puts the pull-to-refresh
 * view into its refreshing state.
 */
package com.norvidor.rmt.fragment;

final class RefreshRunnable implements Runnable {
    
    RefreshRunnable(M1HomeFragment fragment) {
        
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        fragment.musicAdapter.notifyDataSetChanged();
        fragment.pullRefresh.setRefreshing();
    }
    
    final M1HomeFragment fragment;
    
}
