/*
 * Runs on the UI thread to show the decoded bitmap in the activity's body image, center-cropped so
 * it fills the view and keeps its proportions.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class WidgetDefaultImageUpdater implements Runnable {
	final WidgetDefaultImageTask task;
	final Bitmap bitmap;

	WidgetDefaultImageUpdater(WidgetDefaultImageTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		task.activity.bodyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		task.activity.bodyImage.setImageDrawable(new BitmapDrawable(bitmap));
	}
}
