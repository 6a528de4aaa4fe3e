/*
 * Listens to a Universal Image Loader request on the settings screen and puts the finished bitmap
 * into the target view.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class MoreSetImageLoadingListener implements ImageLoadingListener {
    final M1MoreSetActivity activity;

    MoreSetImageLoadingListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    /**
     * Cancel, failure and start are all ignored, so the view keeps whatever image it already
     * shows.
     */
    @Override
    public final void onLoadingCancelled(String imageUri, View view)
    {
    }

    /**
     * The view must be an ImageView, or this cast throws.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        ((ImageView)view).setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason)
    {
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view)
    {
    }
}
