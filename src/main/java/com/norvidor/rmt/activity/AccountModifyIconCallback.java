/*
 * Handles the server reply to an avatar change. On success it shows a confirmation toast and puts
 * a round copy of the chosen bitmap on the account screen's avatar view.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountModifyIconCallback implements AccountUnit.ResultCallback {

    final AccountManageActivity activity;
    final Bitmap bitmap;

    AccountModifyIconCallback(AccountManageActivity accountManageActivity,
            Bitmap bitmap) {
        this.activity = accountManageActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onResult(AccountHttpResult result) {
        // A null result or any nonzero error leaves the old avatar in place and shows no message.
        if (result != null && result.getError() == 0) {
            AppHelper.showToastRes(this.activity.context, R.string.account_modify_icon_succ);
            this.activity.avatarView.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.toRoundBitmap(this.bitmap)));
        }
    }
}
