/*
 * Opens the shared remote template list, but only for a logged-in user; with an empty user name it
 * shows the not-logged-in hint and stays on this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class ShareRmTempClick extends DelayedClickListener {
    final ShareAppDataActivity activity;

    ShareRmTempClick(ShareAppDataActivity shareappdataactivity) {
        activity = shareappdataactivity;
    }

    @Override
    public final void doOnClick(View view) {
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserName())) {
            AppHelper.showToastRes(activity, R.string.no_login_hint);
        } else
        {
            // Explicit intent with no extras, so the list screen receives nothing from this one.
            Intent intent = new Intent();
            intent.setClass(activity, ShareRmTempListActivity.class);
            activity.startActivity(intent);
        }
    }
}
