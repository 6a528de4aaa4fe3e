/*
 * Keeps the page indicator in step with the ViewPager. Each selected page index goes to
 * pageIndicator.setSeletion, and scroll progress and scroll state changes are ignored.
 */
package com.norvidor.rmt.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    PageChangeListener(HonyarSlV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.pageIndicator.setSeletion(position);
    }

    final HonyarSlV2Activity activity;
}
