/*
 * Sets the background of the scene screen's image view from the image loader: the loaded bitmap on
 * success, a default scene drawable on failure. Start and cancel events are ignored, so a
 * cancelled load keeps whatever background was set before.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class SceneImageLoadingListener implements ImageLoadingListener {
    final AddSceneActivity sceneActivity;

    SceneImageLoadingListener(AddSceneActivity addscenceactivity) {
        super();
        sceneActivity = addscenceactivity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The bitmap is drawn as a background rather than as image content, so it is stretched to
        // the view's bounds.
        sceneActivity.sceneImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failreason) {
        sceneActivity.sceneImageView.setBackgroundResource(R.drawable.default_scene5);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
