/*
 * Closes the full image preview without saving. No result is set here, so a caller waiting for one
 * gets RESULT_CANCELED unless a result was set earlier.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class GalleryImageCloseClickListener extends DelayedClickListener {
    final M1GalleryImageShowActivity activity;

    GalleryImageCloseClickListener(M1GalleryImageShowActivity imageShowActivity) {
        activity = imageShowActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        activity.finish();
    }
}
