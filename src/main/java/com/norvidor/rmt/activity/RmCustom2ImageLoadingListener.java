/*
 * Once loading succeeds, wraps the bitmap as the view's background. On failure it substitutes the
 * stock remote-button selector, and it takes no action on start or cancel.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class RmCustom2ImageLoadingListener implements ImageLoadingListener {
    final SelectRmCustom2Activity activity;

    RmCustom2ImageLoadingListener(SelectRmCustom2Activity activity) {
        this.activity = activity;
    }

    public final void onLoadingCancelled(String imageUri, View view) {
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fallback background keeps the button visible when its custom image cannot be loaded.
        view.setBackgroundResource(R.drawable.btn_rm_selector);
    }

    public final void onLoadingStarted(String imageUri, View view) {
    }
}
