/*
 * Steps the guide back by one; on step 1 it hides the guide instead of going lower.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AcStepBackListener extends DelayedClickListener {
    final RmCustomAcActivity activity;

    AcStepBackListener(RmCustomAcActivity parent) {
        activity = parent;
    }

    @Override
    public final void doOnClick(View v) {
        // Step 1 is the floor, so guideStep is never decremented below 1 here.
        if (activity.guideStep == 1) {
            activity.guideLayout.setVisibility(View.GONE);
        } else {
            activity.guideStep--;
            activity.showGuideStep();
        }
    }
}
