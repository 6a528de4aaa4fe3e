/*
 * Opens the SP2 instruction web page when the view is clicked. It does nothing while the
 * fragment's companyInfo is null. The Lan query parameter follows the activity's region and
 * language checks: Taiwan or Hong Kong gives "TRA", Chinese gives an empty value, and anything
 * else gives "EN". In every case the page is titled with the sp1_sp2 string resource.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp2UserBookClickListener extends DelayedClickListener {
    final UserBookFragment fragment;

    Sp2UserBookClickListener(UserBookFragment userBookFragment) {
        this.fragment = userBookFragment;
    }

    @Override
    public void doOnClick(View v) {
        if (this.fragment.companyInfo != null) {
            String productId;
            // This test runs before the Chinese test, so a locale that satisfies both takes this
            // branch.
            if (AppHelper.isTaiwan(this.fragment.getActivity()) || AppHelper.isHongKong(this.fragment.getActivity())) {
                productId = "SP2";
                UserBookFragment.startWebActivity(this.fragment, String.format("https://faq.vendor.example/home/help_oem/instruction.html?DeviceType=%s&Lan=%s", productId, "TRA"), this.fragment.getString(R.string.sp1_sp2));
            } else if (AppHelper.isChinese(this.fragment.getActivity())) {
                productId = "SP2";
                UserBookFragment.startWebActivity(this.fragment, String.format("https://faq.vendor.example/home/help_oem/instruction.html?DeviceType=%s&Lan=%s", productId, ""), this.fragment.getString(R.string.sp1_sp2));
            } else {
                productId = "SP2";
                UserBookFragment.startWebActivity(this.fragment, String.format("https://faq.vendor.example/home/help_oem/instruction.html?DeviceType=%s&Lan=%s", productId, "EN"), this.fragment.getString(R.string.sp1_sp2));
            }
        }
    }
}
