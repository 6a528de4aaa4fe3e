/*
 * Keeps animView visible only while its animation runs. The view is shown at start and on each
 * repeat, then set INVISIBLE at the end, which still keeps its layout space.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.view.animation.Animation;

final class Tc1Guide2AnimationListener implements Animation.AnimationListener {
    final Tc1Guide2Activity activity;
    
    Tc1Guide2AnimationListener(Tc1Guide2Activity context) {
        activity = context;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        activity.animView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animView.setVisibility(View.INVISIBLE);
    }

}
