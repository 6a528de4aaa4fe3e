/*
 * Image loader listener that applies a loaded bitmap as one button's background and falls back to
 * the default button selector on failure.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvidor.neutralapp.R;

final class EditRmCustom2ImageLoadListener implements ImageLoadingListener {
    final EditRmCustom2Activity activity;
    /**
     * Target view fixed at construction; the callbacks ignore their own view argument.
     */
    final ImageView view;

    EditRmCustom2ImageLoadListener(final EditRmCustom2Activity activity, final ImageView view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // The bitmap becomes a background, not the image content.
        this.view.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        // The fallback is the standard remote button selector.
        this.view.setBackgroundResource(R.drawable.btn_rm_selector);
    }

    /**
     * Start and cancel do nothing, so a cancelled load leaves the current background as it was.
     */
    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
    }
}
