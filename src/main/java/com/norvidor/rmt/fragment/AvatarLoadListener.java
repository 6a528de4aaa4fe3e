/*
 * Image-loading listener for the avatar shown in MenuLeftFragment's userIconView. A failed load
 * falls back to the bundled avatar drawable. A completed load shows the bitmap rounded and then
 * updates the image loader's cache, as the inline comment explains. The start and cancel callbacks
 * do nothing.
 */
package com.norvidor.rmt.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.BitmapUtils;

final class AvatarLoadListener implements ImageLoadingListener {
    
    AvatarLoadListener(MenuLeftFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
    
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Falling back to the packaged avatar keeps the icon view from staying blank when the URI
        // cannot be loaded.
        fragment.userIconView.setBackgroundResource( R.drawable.avatar);
    }
    
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Shows the loaded image rounded, then drops the cached copy of the saved icon at
        // AccountConfig.accountIconPath, so a new icon saved there is read afresh.
        fragment.userIconView.setBackgroundDrawable(
                new BitmapDrawable(BitmapUtils.toRoundBitmap(loadedImage)));
        fragment.imageLoader.removeCache(AccountConfig.accountIconPath);
    }
    
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
    
    final MenuLeftFragment fragment;
    
}
