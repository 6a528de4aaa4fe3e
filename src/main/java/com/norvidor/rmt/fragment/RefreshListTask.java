/*
 * UI-thread task that replaces the fragment's scene list with the given items and redraws the
 * scene adapter.
 */
package com.norvidor.rmt.fragment;

import java.util.List;

final class RefreshListTask implements Runnable
{
    HomeFragment    fragment;
    List items;
    
    RefreshListTask(HomeFragment fragment, List items)
    {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run()
    {
        // The contents are replaced in place, so the scenes list object itself stays the same.
        this.fragment.scenes.clear();
        this.fragment.scenes.addAll(this.items);
        this.fragment.sceneAdapter.notifyDataSetChanged();
    }
}
