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
        // Marks the playing track in the music list before moving the
        // indicator to the new page.
        fragment.musicAdapter.updatePlayState(fragment.playInfo.getId(), fragment.isPlaying);
        fragment.pointView.setSeletion(position);
    }
    
    final M1HomeFragment fragment;
    
}
