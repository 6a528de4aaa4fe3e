/*
 * Copies each finished image load into the view it was requested for, casting that view to
 * ImageView, so this listener must only be bound to image views.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageSetListener implements ImageLoadingListener {

    final A1SetActivity activity;

    ImageSetListener(A1SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    /**
     * Started, failed and cancelled loads leave the view's current image untouched; only a
     * completed load replaces it.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView)view).setImageBitmap(loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
