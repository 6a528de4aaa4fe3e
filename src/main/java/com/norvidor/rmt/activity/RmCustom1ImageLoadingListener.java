/*
 * Uses the loaded bitmap as the view's background once loading completes. If loading fails, it
 * falls back to the stock remote-button selector drawable, and start and cancel events are
 * ignored.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class RmCustom1ImageLoadingListener implements ImageLoadingListener {
    final SelectRmCustom1Activity activity;

    RmCustom1ImageLoadingListener(SelectRmCustom1Activity activity) {
        this.activity = activity;
    }

    public final void onLoadingCancelled(String imageUri, View view) {
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load still gives the button a visible background instead of leaving it bare.
        view.setBackgroundResource(R.drawable.btn_rm_selector);
    }

    public final void onLoadingStarted(String imageUri, View view) {
    }
}
