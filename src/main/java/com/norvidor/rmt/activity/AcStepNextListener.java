/*
 * Moves the guide forward: step 1 goes to step 2, step 2 hides the guide and starts learning the
 * pending button as step 3, and step 3 hides the guide and finishes the pending study.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AcStepNextListener extends DelayedClickListener {
    final RmCustomAcActivity activity;

    AcStepNextListener(RmCustomAcActivity parent) {
        activity = parent;
    }

    @Override
    public final void doOnClick(View v) {
        if (activity.guideStep == 3) {
            activity.guideLayout.setVisibility(View.GONE);
            // With pendingPosition 0 the guide just closes and onCodeStudied is not called.
            if (activity.pendingPosition != 0) {
                // the learned code is kept as the tag of the right button
                RmCustomAcActivity.onCodeStudied(activity, activity.pendingPosition, activity.pendingButton,
                        (byte[]) activity.rightButton.getTag());
            }
        } else if (activity.guideStep == 2) {
            activity.guideStep++;
            activity.guideLayout.setVisibility(View.GONE);
            activity.startStudy(activity.pendingPosition, activity.pendingButton);
        } else {
            activity.guideStep++;
            activity.showGuideStep();
        }
    }
}
