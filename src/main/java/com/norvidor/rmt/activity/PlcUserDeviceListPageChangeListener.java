/*
 * Keeps the two tab labels of the device list in step with the pager. When a page is selected, one
 * label gets the blue color and its selected icon, and the other gets gray text and its unselected
 * icon.
 */
package com.norvidor.rmt.activity;

import android.support.v4.view.ViewPager;

import com.norvidor.neutralapp.R;

final class PlcUserDeviceListPageChangeListener
        implements ViewPager.OnPageChangeListener {

    final PlcUserDeviceListActivity activity;

    PlcUserDeviceListPageChangeListener(final PlcUserDeviceListActivity activity) {

        this.activity = activity;
    }

    /**
     * Scroll progress needs no handling; the labels change only once a page is selected.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int arg) {

        switch (arg) {
            // Page 0 highlights allDevicesText with the allow icon and dims denyText.
            case 0:
                this.activity.allDevicesText.setTextColor(this.activity.getResources().getColor(R.color.eair_title_blue_normal));
                this.activity.allDevicesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.allow_selected, 0, 0, 0);
                this.activity.denyText.setTextColor(this.activity.getResources().getColor(R.color.eair_text_gray));
                this.activity.denyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.deny_unselected, 0, 0, 0);
                break;
            // Every index other than 0, not just 1, highlights denyText, so any added page would
            // show this same state.
            default:
                this.activity.denyText.setTextColor(this.activity.getResources().getColor(R.color.eair_title_blue_normal));
                this.activity.allDevicesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.allow_unselected, 0, 0, 0);
                this.activity.allDevicesText.setTextColor(this.activity.getResources().getColor(R.color.eair_text_gray));
                this.activity.denyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.deny_selected, 0, 0, 0);
                break;
        }
    }
}
