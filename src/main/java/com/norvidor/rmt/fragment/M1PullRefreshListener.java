package com.norvidor.rmt.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the scroll view reloads the fragment's data through refreshData.
 */
final class M1PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    M1HomeFragment        fragment;
    
    M1PullRefreshListener(M1HomeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        this.fragment.refreshData();
    } 
}
