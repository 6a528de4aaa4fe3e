/*
 * Fills one ImageView on the sound screen from the image loader. On success it shows the loaded
 * bitmap, and on failure it shows a default button drawable that matches the skin.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class FallbackImageLoadingListener implements ImageLoadingListener {
    final RmSoundActivity activity;
    /**
     * Every update goes to this view; the view argument that the loader passes to the callbacks is
     * not read.
     */
    final ImageView imageView;

    FallbackImageLoadingListener(RmSoundActivity activity, ImageView image) {
        this.activity = activity;
        this.imageView = image;
    }

    /**
     * Starting and cancelling a load leave the current image as it is.
     */
    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {
        // skinMode 0 picks the white selector; any other value, such as 1, picks the black one.
        if (activity.skinMode == 0) {
            imageView.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.btn_tv_common_white_selector));
        } else {
            imageView.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.btn_tv_common_black_selector));
        }
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {
        imageView.setImageDrawable(new BitmapDrawable(
                loadedImage));
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
