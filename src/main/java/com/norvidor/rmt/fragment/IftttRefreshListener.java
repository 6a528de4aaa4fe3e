package com.norvidor.rmt.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class IftttRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    
    IftttRefreshListener(A1IFTTTFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Each pull needs a new IftttLoadTask, since an AsyncTask instance can run only once.
        fragment.new IftttLoadTask().execute();
    }
    
    final A1IFTTTFragment fragment;
    
}
