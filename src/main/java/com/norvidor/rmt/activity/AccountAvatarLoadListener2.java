/*
 * Image-loader callback that, once the account avatar bitmap arrives, crops it to a square, shows
 * it as the background of the activity's avatar view, and saves a 140 by 140 thumbnail to
 * AccountConfig.accountIconPath. The start, failure and cancel callbacks are empty, so a failed or
 * cancelled load leaves the view as it was and writes no file.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.FileUtils;

final class AccountAvatarLoadListener2 implements ImageLoadingListener {
    final AccountManageActivity activity;
    
    AccountAvatarLoadListener2(AccountManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String paramString, View paramView) {

    }

    @Override
    public final void onLoadingFailed(String paramString,
            View paramView, FailReason paramFailReason) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onLoadingComplete(String paramString,
            View paramView, Bitmap paramBitmap) {
        
        Bitmap cropPic = BitmapUtils.cropSquare(paramBitmap);
        
        activity.avatarView.setBackgroundDrawable(new BitmapDrawable(cropPic));
        
        // The thumbnail is taken from the already square crop, so scaling to 140 by 140 keeps the
        // proportions.
        Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(cropPic, 140, 140);
        
        FileUtils.saveBitmap(thumbBmp, AccountConfig.accountIconPath);

    }

    @Override
    public final void onLoadingCancelled(String paramString, View paramView) {

    }

}
