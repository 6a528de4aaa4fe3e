/*
 * Receives Universal Image Loader callbacks for one button image on the TV screen and sets the
 * result on the ImageView given at construction. A loaded bitmap is shown as it is. A failed load
 * falls back to a common button selector whose colour follows the activity's theme. The start and
 * cancel callbacks do nothing, so a cancelled load leaves the view as it was.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class TvImageLoadListener2 implements ImageLoadingListener {

    final SelectRmTvActivity activity;

    /**
     * Target of every update; the view argument the loader passes to each callback is not used.
     */
    final ImageView             imageView;

    TvImageLoadListener2(
            final SelectRmTvActivity pActivity, final ImageView pImageView) {
        this.activity = pActivity;
        this.imageView = pImageView;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {

    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view,
            final FailReason failReason) {
        // A theme of 0 picks the white selector, and every other value picks the black one.
        if (this.activity.theme == 0) {
            this.imageView.setImageDrawable(this.activity.getResources().getDrawable(
                    R.drawable.btn_tv_common_white_selector));
        } else {
            this.imageView.setImageDrawable(this.activity.getResources().getDrawable(
                    R.drawable.btn_tv_common_black_selector));
        }

    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view,
            final Bitmap loadedImage) {
        this.imageView.setImageDrawable(new BitmapDrawable(loadedImage));

    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
    }
}
