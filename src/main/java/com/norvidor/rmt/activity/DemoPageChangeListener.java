/*
 * Restyles the demo screen's header when the pager settles on a new page. Page 0 shows the right
 * button, hides the left one and draws the return button and title in white with a white back
 * icon; page 1 swaps the buttons and uses the blue and black colour resources. The scroll
 * callbacks are left empty.
 */
package com.norvidor.rmt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvidor.neutralapp.R;

final class DemoPageChangeListener implements ViewPager.OnPageChangeListener {

	final DemoActivity activity;

	DemoPageChangeListener(final DemoActivity _activity) {
		activity = _activity;

	}

	@Override
	public final void onPageScrollStateChanged(final int state) {

	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(final int position) {
		// Any position other than 0 or 1 matches no case and leaves the header as it was.
		switch (position) {
		case 0:
			activity.btnLeft.setVisibility(View.GONE);
			activity.btnRight.setVisibility(View.VISIBLE);
			activity.btnReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_back, 0, 0, 0);
			// 0xFFFFFFFF is opaque white in ARGB.
			activity.btnReturn.setTextColor(0xFFFFFFFF);
			activity.titleView.setTextColor(0xFFFFFFFF);
			break;
		case 1:
			activity.btnLeft.setVisibility(View.VISIBLE);
			activity.btnRight.setVisibility(View.GONE);
			activity.btnReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_return, 0, 0, 0);
			activity.btnReturn.setTextColor(activity.getResources().getColor(R.color.eair_title_blue_normal));
			activity.titleView.setTextColor(activity.getResources().getColor(R.color.eair_text_black));
			break;
		}
	}
}
