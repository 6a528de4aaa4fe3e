/*
 * Keeps the three help tab labels in step with the page shown in the help ViewPager. Only
 * onPageSelected does any work, and the scroll callbacks are left empty.
 */
package com.norvidor.rmt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvidor.neutralapp.R;

final class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
    final HelpActivity activity;

    HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int pos) {
        // Three separate checks, one per tab. Each label turns blue with its marker visible when
        // it matches pos, and black with its marker gone when it does not. For pos 1, only the
        // notebook tab is highlighted. A pos outside 0 to 2 leaves all three black and hidden.
        if (pos == 0) {
        	activity.faqText.setTextColor(activity.getResources().getColor(R.color.eair_title_blue_normal));
        	activity.faqView.setVisibility(View.VISIBLE);
        } else {
        	activity.faqText.setTextColor(activity.getResources().getColor(R.color.eair_text_black));
        	activity.faqView.setVisibility(View.GONE);
        }

        if (pos == 1) {
        	activity.notebookText.setTextColor(activity.getResources().getColor(R.color.eair_title_blue_normal));
        	activity.notebookView.setVisibility(View.VISIBLE);
        } else {
        	activity.notebookText.setTextColor(activity.getResources().getColor(R.color.eair_text_black));
        	activity.notebookView.setVisibility(View.GONE);
        }

        if (pos == 2) {
        	activity.vcrText.setTextColor(activity.getResources().getColor(R.color.eair_title_blue_normal));
        	activity.vcrView.setVisibility(View.VISIBLE);
        } else {
        	activity.vcrText.setTextColor(activity.getResources().getColor(R.color.eair_text_black));
        	activity.vcrView.setVisibility(View.GONE);
        }
    }
}
