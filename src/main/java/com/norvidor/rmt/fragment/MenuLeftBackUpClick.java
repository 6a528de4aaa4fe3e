/*
 * Left-menu backup entry: a tap opens the data backup screen only when a user id is stored in the
 * static RmtApplaction.userInfoUnit. Without one it shows the no-login toast instead.
 */
package com.norvidor.rmt.fragment;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.AppDataBackUpActivity;
import com.norvidor.rmt.common.AppHelper;

final class MenuLeftBackUpClick implements android.view.View.OnClickListener {
  final MenuLeftFragment fragment;

    MenuLeftBackUpClick(MenuLeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RmtApplaction application = fragment.rmtApplication;
        // TextUtils.isEmpty treats both a null and a zero-length user id as not logged in.
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId()))
            AppHelper.showToastRes(fragment.getActivity(), R.string.no_login_hint);
        else
            MenuLeftFragment.openActivity(fragment, AppDataBackUpActivity.class);
    }
}
