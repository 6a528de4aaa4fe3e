/*
 * Image-load callback for LocalPicAdapter's thumbnails. Only a completed load acts, by putting the
 * bitmap on the view; start, failure and cancel do nothing.
 */
package com.norvidor.rmt.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class PicLoadingListener implements ImageLoadingListener{

    final LocalPicAdapter adapter;

    PicLoadingListener(LocalPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    /**
     * The view passed back must be an ImageView, as the cast assumes. LocalPicAdapter requests its
     * loads into an ImageView.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView)view).setImageBitmap(loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        
    }

};
