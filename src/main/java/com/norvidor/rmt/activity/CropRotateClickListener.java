/*
 * On each click, asks the activity's crop view to rotate its image by 90; this listener keeps no
 * angle, so any running total lives in the crop view.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CropRotateClickListener extends DelayedClickListener {

    final CropActivity activity;

    CropRotateClickListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View paramView) {
        activity.cropView.rotateImage(90);
    }
}
