/*
 * Image-loading listener for the home screen's background picture. On failure it shows the bundled
 * m1_img_1 image, on completion it shows the loaded bitmap, and start or cancel change nothing.
 */
package com.norvidor.rmt.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class ImageLoadListener implements ImageLoadingListener {
    
    ImageLoadListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
    
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.backgroundView.setImageResource(R.drawable.m1_img_1);
    }
    
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completion with a null bitmap is skipped, which leaves the background already shown
        // instead of clearing it.
        if (loadedImage != null) {
            fragment.backgroundView.setImageBitmap(loadedImage);
        }
    }
    
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
    
    final M1HomeFragment fragment;
    
}
