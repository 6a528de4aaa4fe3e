/*
 * Image-loading listener that acts only when a load completes. It rounds the bitmap with
 * BitmapUtils.toRoundBitmap and sets the result as the background drawable of MenuLeftFragment's
 * userIconView. The start, failure and cancel callbacks are empty, so a failed or cancelled load
 * leaves whatever background the view already had, with no fallback image and no cache or file
 * changes.
 */
package com.norvidor.rmt.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.rmt.common.BitmapUtils;

final class AvatarBackgroundListener implements ImageLoadingListener {
    
    AvatarBackgroundListener(MenuLeftFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
    
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }
    
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.userIconView.setBackgroundDrawable(
                new BitmapDrawable(BitmapUtils.toRoundBitmap(loadedImage)));
    }
    
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
    
    final MenuLeftFragment fragment;
    
}
