/*
 * UI-thread step of LoadBackgroundTask. It shows the decoded bitmap in the activity's bodyView.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class BackgroundImageRunnable implements Runnable {
    final Bitmap bitmap;
    final LoadBackgroundTask outer;

    BackgroundImageRunnable(LoadBackgroundTask loadBackgroundTask, Bitmap bitmap) {
        this.outer = loadBackgroundTask;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // CENTER_CROP scales the image to cover bodyView entirely and cuts off whatever overflows.
        this.outer.activity.bodyView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.outer.activity.bodyView.setImageDrawable(new BitmapDrawable(this.bitmap));
    }
}
