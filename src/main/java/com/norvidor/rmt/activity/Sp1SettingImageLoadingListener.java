/*
 * Puts the loaded bitmap into the view supplied by the image loader once loading completes.
 * Loading start, failure and cancellation leave the view unchanged.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class Sp1SettingImageLoadingListener implements ImageLoadingListener {
    final Sp1SettingActivity activity;

    Sp1SettingImageLoadingListener(Sp1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    /**
     * The cast requires the target view to be an ImageView, or it throws ClassCastException.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView) view).setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
