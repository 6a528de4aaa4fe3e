/*
 * Image-loader listener for the large local-picture preview. Only a completed load does anything:
 * it puts the loaded bitmap into the view.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class PicLoadingListener
		implements ImageLoadingListener {
  final LocalPicItemClickListener parent;

  PicLoadingListener(LocalPicItemClickListener parent) {
    this.parent = parent;
  }

  /**
   * The view is cast to ImageView, so this listener fits only loads into an ImageView such as
   * largePic.
   */
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    ((ImageView)view).setImageBitmap(loadedImage);
  }

  /**
   * Cancel, failure and start have no handling here, so those events leave the view as it is.
   */
  public final void onLoadingCancelled(String imageUri, View view)
  {
  }

  public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
  }

  public final void onLoadingStarted(String imageUri, View view)
  {
  }
}
