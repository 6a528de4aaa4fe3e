/*
 * When the fade animation ends, the score text is hidden and the safe-data image is shown, and
 * safeScaleAnim starts on that image. The start and repeat callbacks do nothing.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.view.animation.Animation;

final class S1HomeFadeAnimationListener implements android.view.animation.Animation.AnimationListener {
  final S1HomeFragment fragment;

    S1HomeFadeAnimationListener(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
       fragment.scoreText.setVisibility(View.GONE);
        // The image is made visible before its animation starts, so the scale animation can be
        // seen.
        fragment.safeDataImage.setVisibility(View.VISIBLE);
        fragment.safeDataImage.startAnimation(fragment.safeScaleAnim);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
