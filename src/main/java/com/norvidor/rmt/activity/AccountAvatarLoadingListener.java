/*
 * Handles image-loader events for the account screen's avatar. Only a completed load has any
 * effect: the loaded bitmap is passed through BitmapUtils.toRoundBitmap and set on the activity's
 * avatarView. Cancelled, failed and started loads do nothing, so the avatar keeps its current
 * background.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.rmt.common.BitmapUtils;

final class AccountAvatarLoadingListener implements ImageLoadingListener {
    final AccountManageActivity activity;

    AccountAvatarLoadingListener(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The round bitmap is set as the view's background drawable, not as image content.
        this.activity.avatarView.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.toRoundBitmap(bitmap)));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
