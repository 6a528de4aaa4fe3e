/*
 * Opens the A1 instruction web page when the view is clicked. It does nothing while the fragment's
 * companyInfo is null. The page's Lan query parameter comes from region and language checks on the
 * hosting activity: Taiwan or Hong Kong gives "TRA", Chinese gives an empty value, and every other
 * case gives "EN". The web activity is titled with the a1 string resource in every branch.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class A1UserBookClickListener extends DelayedClickListener {
    final UserBookFragment fragment;

    A1UserBookClickListener(UserBookFragment userBookFragment) {
        this.fragment = userBookFragment;
    }

    @Override
    public void doOnClick(View v) {
        if (this.fragment.companyInfo != null) {
            String productId;
            // The Taiwan or Hong Kong test runs before the Chinese test, so a locale that passes
            // both takes this first branch.
            if (AppHelper.isTaiwan(this.fragment.getActivity()) || AppHelper.isHongKong(this.fragment.getActivity())) {
                productId = "A1";
                UserBookFragment.startWebActivity(this.fragment, String.format("https://faq.vendor.example/home/help_oem/instruction.html?DeviceType=%s&Lan=%s", productId, "TRA"), this.fragment.getString(R.string.a1));
            } else if (AppHelper.isChinese(this.fragment.getActivity())) {
                productId = "A1";
                UserBookFragment.startWebActivity(this.fragment, String.format("https://faq.vendor.example/home/help_oem/instruction.html?DeviceType=%s&Lan=%s", productId, ""), this.fragment.getString(R.string.a1));
            } else {
                productId = "A1";
                UserBookFragment.startWebActivity(this.fragment, String.format("https://faq.vendor.example/home/help_oem/instruction.html?DeviceType=%s&Lan=%s", productId, "EN"), this.fragment.getString(R.string.a1));
            }
        }
    }
}
