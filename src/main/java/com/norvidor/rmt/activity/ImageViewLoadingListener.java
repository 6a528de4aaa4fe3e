/*
 * Puts a bitmap from the image loader into the view the load was bound to, for the settings
 * screen; failed or cancelled loads change nothing.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageViewLoadingListener implements ImageLoadingListener {
    final RmSettingActivity activity;

    ImageViewLoadingListener(RmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {

    }

    /**
     * The view the loader hands back is cast to ImageView, so this listener must only be used for
     * loads into an ImageView; any other view type throws ClassCastException.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {
        ((ImageView) view).setImageBitmap(loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
