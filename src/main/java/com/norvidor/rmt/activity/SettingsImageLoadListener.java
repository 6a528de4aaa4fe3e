/*
 * Puts an image loaded by Universal Image Loader into its target view on the settings screen. Only
 * a completed load does anything; start, failure and cancel are ignored.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class SettingsImageLoadListener implements ImageLoadingListener {

    final S1SettingActivity activity;

    SettingsImageLoadListener(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    /**
     * The view must be an ImageView, or the cast throws; after a failed load, the view keeps
     * whatever it showed.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView) view).setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
