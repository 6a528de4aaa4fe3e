/*
 * Sets a button's background from an image loaded by Universal Image Loader, or falls back to the
 * default button selector drawable when loading fails.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class ButtonBackgroundLoadingListener implements ImageLoadingListener {
    final RmCustom1Actity activity;

    ButtonBackgroundLoadingListener(RmCustom1Actity parent) {
        activity = parent;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        // On failure the view gets the default selector, so it still has a background.
        view.setBackgroundResource(R.drawable.btn_rm_selector);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loaded bitmap becomes the view's background; the start and cancel callbacks leave
        // the current background as it is.
        view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
