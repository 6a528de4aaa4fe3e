package com.norvidor.rmt.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    PageChangeListener(HonyarSlV2Activity honyarslv2activity) {
        activity = honyarslv2activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Keeps the page indicator on the selected page. The scroll callbacks do nothing.
        activity.pageIndicator.setSeletion(i);
    }

    final HonyarSlV2Activity activity;
}
