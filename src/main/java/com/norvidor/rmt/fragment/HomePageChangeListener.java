/*
 * Keeps the home page indicator in step with the ViewPager. Each selected page index is passed to
 * pageIndicator.setSeletion, while scroll offsets and scroll-state changes are ignored.
 */
package com.norvidor.rmt.fragment;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener
{
    HomeFragment        fragment;
    
    HomePageChangeListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onPageSelected(int sel)
    {
        this.fragment.pageIndicator.setSeletion(sel);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
