/*
 * Opens page 2 of the activity's view pager from the history tab, but only for a logged-in user.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class SpMiniHistoryTabClickListener extends DelayedClickListener {
    final SpMiniActivity activity;

    SpMiniHistoryTabClickListener(SpMiniActivity spMiniActivity) {
        this.activity = spMiniActivity;
    }

    @Override
    public final void doOnClick(View v) {
        // A user counts as logged in only when the user unit and its stored account exist and both
        // the user id and the login session are non-empty. The || chain stops at the first failing
        // part, so loadAccount is never called on a null unit. Otherwise a hint toast appears and
        // the page stays.
        if (RmtApplaction.userInfoUnit == null || RmtApplaction.userInfoUnit.loadAccount() == null || TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId()) || TextUtils.isEmpty(RmtApplaction.userInfoUnit.loadAccount().getLoginsession())) {
            AppHelper.showToastRes(this.activity, R.string.no_login_hint);
        } else {
            this.activity.viewPager.setCurrentItem(2);
        }
    }
}
