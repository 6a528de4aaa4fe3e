/*
 * Image loader listener for the setting screen. A finished load puts the bitmap into deviceIcon.
 * Start, failure and cancellation do nothing, so the icon keeps what it showed before.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class HeaderImageLoadingListener implements ImageLoadingListener{
    final CommonSettingActivity activity;

    HeaderImageLoadingListener(CommonSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is set on the activity's deviceIcon, not on the view passed in.
        this.activity.deviceIcon.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
