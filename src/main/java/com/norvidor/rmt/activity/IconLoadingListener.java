/*
 * Image loading listener for Universal Image Loader, used with Sp2SettingActivity. Only a
 * completed load has an effect: it puts the bitmap into the target view, while start, failure and
 * cancel are ignored, so the view keeps what it showed before.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class IconLoadingListener implements ImageLoadingListener {
    final Sp2SettingActivity activity;

    IconLoadingListener (final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View view) {

    }

    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {

    }

    /**
     * The view passed with the load request must be an ImageView for this cast to succeed.
     */
    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        ((ImageView) view).setImageBitmap(loadedImage);
    }

    @Override
    public final void onLoadingCancelled(final String imageUri, final View view) {

    }
}
