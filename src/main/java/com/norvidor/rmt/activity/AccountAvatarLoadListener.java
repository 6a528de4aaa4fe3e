/*
 * Handles the result of an image load started through the universal image loader. It acts only
 * when loading completes: the bitmap is passed through BitmapUtils.toRoundBitmap and shown as the
 * background of the activity's avatarView. Cancel, failure and start events do nothing, so a
 * failed load leaves the earlier background in place.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.BitmapUtils;

final class AccountAvatarLoadListener implements ImageLoadingListener {
    /**
     * The activity whose avatarView and imageLoader fields are read once loading completes.
     */
    final AccountManageActivity activity;
    
    AccountAvatarLoadListener(AccountManageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
    
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        activity.avatarView.setBackgroundDrawable(new BitmapDrawable(
            BitmapUtils.toRoundBitmap(bitmap)));
        // After showing the bitmap, it drops imageLoader's cached copy of accountIconPath, so a new
        // avatar saved there is read afresh.
        activity.imageLoader.removeCache(AccountConfig.accountIconPath);
    }
    
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }
    
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
}
