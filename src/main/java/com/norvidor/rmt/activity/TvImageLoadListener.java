/*
 * Sets a TV remote button's image from the Universal Image Loader result. A loaded bitmap is
 * wrapped in a BitmapDrawable. A failed load falls back to a common button selector whose colour
 * follows the activity's skinType. Start and cancel events are ignored, so the view keeps whatever
 * it showed before.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class TvImageLoadListener implements ImageLoadingListener {
    final RmTvActivity activity;
    final ImageView imageView;

    TvImageLoadListener(RmTvActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // skinType 0 picks the white selector, and any other value picks the black one.
        if (activity.skinType == 0) {
            imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_tv_common_white_selector));
        } else {
            imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_tv_common_black_selector));
        }
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The one-argument BitmapDrawable constructor does not apply the resources' screen density
        // to the bitmap.
        imageView.setImageDrawable(new BitmapDrawable(loadedImage));
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
