/*
 * Image-loading listener that shows a loaded avatar, rounded, in MenuLeftFragment's userIconView
 * and also writes a 140 by 140 thumbnail of it to AccountConfig.accountIconPath. A failed load
 * shows the bundled avatar drawable instead, and the start and cancel callbacks are ignored.
 */
package com.norvidor.rmt.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.FileUtils;

final class AvatarThumbnailListener implements ImageLoadingListener {
    
    AvatarThumbnailListener(MenuLeftFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
    
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.userIconView.setBackgroundResource( R.drawable.avatar);
    }
    
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Bitmap bitmap = BitmapUtils.toRoundBitmap(loadedImage);
        fragment.userIconView.setBackgroundDrawable(
                new BitmapDrawable(bitmap));
        // extractThumbnail scales and centre-crops the already rounded bitmap to exactly 140x140
        // pixels, so the saved file keeps the round shape.
        Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(bitmap, 140, 140);
        // AvatarLoadListener removes this same path from the loader's cache, so a later load of
        // the path can pick up the file written here.
        FileUtils.saveBitmap(scaledBitmap, AccountConfig.accountIconPath);
    }
    
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
    
    final MenuLeftFragment fragment;
    
}
