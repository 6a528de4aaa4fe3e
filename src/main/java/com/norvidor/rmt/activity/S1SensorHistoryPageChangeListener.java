/*
 * Keeps the sensor history screen in step with its pager. On each page selection it records the
 * index, highlights the matching tab label and underline, and starts that page's query. Scroll
 * callbacks are ignored.
 */
package com.norvidor.rmt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvidor.neutralapp.R;

final class S1SensorHistoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final S1SingleSensorHistoryActivity activity;

    S1SensorHistoryPageChangeListener(S1SingleSensorHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // S1SensorHistoryDateSetListener reads currentPage to choose which query to re-run after a
        // date change, so it is set before any query starts here.
        activity.currentPage = position;
        // Page 0 gets the blue left label and visible left line. Every other index is treated as
        // the second page, so it shows the right tab and runs startMoreHistoryQuery.
        if (position == 0) {
            activity.selectHintView.setTextColor(activity.getResources().getColor(R.color.sp_mini_bar_text_blue));
            activity.moreHistoryView.setTextColor(activity.getResources().getColor(R.color.sp_mini_bar_text_gray));
            activity.leftLineView.setVisibility(View.VISIBLE);
            activity.rightLineView.setVisibility(View.INVISIBLE);
            activity.startHistoryQuery();
        } else {
            activity.moreHistoryView.setTextColor(activity.getResources().getColor(R.color.sp_mini_bar_text_blue));
            activity.selectHintView.setTextColor(activity.getResources().getColor(R.color.sp_mini_bar_text_gray));
            activity.leftLineView.setVisibility(View.INVISIBLE);
            activity.rightLineView.setVisibility(View.VISIBLE);
            activity.startMoreHistoryQuery();
        }
    }

}
