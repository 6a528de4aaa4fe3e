package com.norvidor.rmt.fragment;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    
    PageChangeListener(M1HomeFragment fragment) {
        this.fragment = fragment;        
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public final void onPageSelected(int position) {
        // Refreshes the pager item with the current source-enabled state before moving the
        // indicator to the new page.
        fragment.pageAdapter.updateItem(fragment.pageView.getId(), fragment.sourceEnabled);
        fragment.pageIndicator.setSeletion(position);
    }
    
    final M1HomeFragment fragment;
    
}
