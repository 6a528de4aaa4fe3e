/*
 * Left-menu help entry chooses its target by the device language. Chinese opens the in-app
 * HelpActivity, Japanese opens one web page, and any other language opens a different one; both
 * pages are titled with the more_help string.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.HelpActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class MenuLeftHelpClick extends DelayedClickListener {
    final MenuLeftFragment fragment;

    MenuLeftHelpClick(MenuLeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
        // Chinese is tested first, so it takes precedence over the Japanese check.
        if (AppHelper.isChinese(fragment.getActivity()))
            MenuLeftFragment.openActivity(fragment, HelpActivity.class);
        else if (AppHelper.isJapanese(fragment.getActivity()))
            MenuLeftFragment.openWebPage(fragment, "http://manual.partner.example/guide/", fragment.getString(R.string.more_help));
        else
            MenuLeftFragment.openWebPage(fragment, "https://faq.vendor.example/help/index.html", fragment.getString(R.string.more_help));
    }
}
