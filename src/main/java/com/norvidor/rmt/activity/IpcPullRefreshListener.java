package com.norvidor.rmt.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Each pull starts a new LoadLinkageTask to reload the linkage list.
 */
final class IpcPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final IPCLinkageActivity activity;
    
    IpcPullRefreshListener(IPCLinkageActivity activity){
        this.activity = activity; 
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.new LoadLinkageTask().execute();
    }

}
