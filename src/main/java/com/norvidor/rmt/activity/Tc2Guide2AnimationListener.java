/*
 * Ties the visibility of the activity's animView to the configuration animation: it is shown when
 * the animation starts or repeats and hidden when it ends.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.view.animation.Animation;

final class Tc2Guide2AnimationListener implements Animation.AnimationListener {

    final Tc2Guide2Activity activity;

    Tc2Guide2AnimationListener(Tc2Guide2Activity tc2Guide2Activity) {
        activity = tc2Guide2Activity;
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
        // Hiding the view here means a finished animation leaves no stray frame on screen; the
        // send callbacks also hide it after clearAnimation.
        activity.animView.setVisibility(View.INVISIBLE);
    }
}
