/*
 * Keeps the fast config screen's animation view in step with its animation: it is shown at start
 * and on each repeat, and hidden once the animation ends.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.view.animation.Animation;

final class WifiFastAnimationListener implements Animation.AnimationListener {

    final WifiFastConfigActivity activity;

    WifiFastAnimationListener(final WifiFastConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        activity.animView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
        activity.animView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // INVISIBLE rather than GONE keeps the view's layout space after the animation ends.
        activity.animView.setVisibility(View.INVISIBLE);
    }
}
