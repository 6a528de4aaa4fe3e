/*
 * Image-loading callback for the app-lock screen. When the user icon image finishes loading,
 * BitmapUtils crops it round and the result is set on the activity's userIcon. The start, failure
 * and cancel callbacks do nothing.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.rmt.common.BitmapUtils;

final class AppLockImageListener implements ImageLoadingListener {
   final AppLockActivity activity;

   AppLockImageListener(AppLockActivity activity) {
      this.activity = activity;
   }


   @Override
   public final void onLoadingStarted(String imageUri, View view) {
   }

   @Override
   public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
   }

   @Override
   public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      // On failure or cancel this line never runs, so userIcon keeps whatever image it already
      // showed.
      activity.userIcon.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
   }

   @Override
   public final void onLoadingCancelled(String imageUri, View view) {
   }
}
