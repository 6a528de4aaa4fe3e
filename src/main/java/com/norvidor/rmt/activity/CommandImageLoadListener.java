/*
 * Image loading callback for S1SelectCommandActivity that shows a loaded image made round by
 * BitmapUtils, or a default drawable when loading fails. Start and cancel events are ignored.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.BitmapUtils;

final class CommandImageLoadListener implements ImageLoadingListener {

    final S1SelectCommandActivity activity;

    CommandImageLoadListener(S1SelectCommandActivity s1SelectCommandActivity) {
        activity = s1SelectCommandActivity;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {}

    /**
     * The view is cast to ImageView, so this listener may only be attached to ImageView targets,
     * or a ClassCastException follows.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ((ImageView)view).setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure the drawable goes on the background rather than into the image, so any bitmap
        // already in the view is drawn over it.
        view.setBackgroundResource(R.drawable.default_scene4);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {}
}
