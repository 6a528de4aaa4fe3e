package com.norvidor.rmt.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the scroll view loads the next page of the music list.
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
        this.fragment.loadMusicList();
    } 
}
