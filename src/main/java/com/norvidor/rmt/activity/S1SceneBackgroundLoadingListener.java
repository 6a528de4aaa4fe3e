/*
 * Universal Image Loader callback tied to S1SelectSceneActivity.CommandSceneAdapter. The loader
 * passes the target view into every callback, so one listener instance can serve many rows without
 * holding per-row state.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.rmt.common.BitmapUtils;

/**
 * Puts the loaded bitmap, after BitmapUtils.toRoundBitmap, on the view as its background. Failed
 * or cancelled loads leave the view unchanged.
 */
final class S1SceneBackgroundLoadingListener implements ImageLoadingListener {
    final S1SelectSceneActivity.CommandSceneAdapter adapter;
    S1SceneBackgroundLoadingListener(S1SelectSceneActivity.CommandSceneAdapter commandsceneadapter) {
        this.adapter = commandsceneadapter;
    }
    @Override
    public void onLoadingStarted(String imageUri, View v) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View v, FailReason failreason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
        // The single-argument BitmapDrawable constructor takes no Resources, so the drawable is
        // not scaled for screen density. setBackgroundDrawable replaces any background the view
        // had.
        v.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.toRoundBitmap(bitmap)));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View v) {
    }
}
