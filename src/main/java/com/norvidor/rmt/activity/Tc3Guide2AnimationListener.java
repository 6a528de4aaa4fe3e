/*
 * Ties the visibility of the Tc3 guide activity's animView to its animation: it is shown when the
 * animation starts or repeats and hidden when it ends.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.view.animation.Animation;

final class Tc3Guide2AnimationListener implements Animation.AnimationListener {

    final Tc3Guide2Activity activity;

    Tc3Guide2AnimationListener(Tc3Guide2Activity tc3Guide2Activity) {
        activity = tc3Guide2Activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.animView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        activity.animView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hiding the view at the end keeps a finished animation from leaving its last frame
        // visible.
        activity.animView.setVisibility(View.INVISIBLE);
    }
}
