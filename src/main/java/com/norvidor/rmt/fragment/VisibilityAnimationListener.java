/*
 * Ties the A1 fragment's scan view to an animation's life cycle. The view is shown while the
 * animation starts or repeats, and it becomes INVISIBLE when the animation ends, still keeping its
 * layout space.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    
    final A1HomeFragment fragment;

    VisibilityAnimationListener(A1HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        fragment.scanView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        fragment.scanView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.scanView.setVisibility(View.INVISIBLE);
    }
}
