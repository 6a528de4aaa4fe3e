package com.norvidor.rmt.activity;

import android.view.animation.Animation;

import com.norvidor.neutralapp.R;

/**
 * Moves the check text through the legal, hardware and network steps, one step for each animation
 * pass.
 */
final class HomeAnimationListener implements Animation.AnimationListener {
    final PlcHomeActivity activity;

    HomeAnimationListener(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // cycle through the check steps while checking is in progress
        if (this.activity.checking) {
            // The step is read back from the shown text, so any other string starts again at the
            // legal step.
            if (this.activity.checkText.getText().toString().equals(this.activity.getString(R.string.check_legal))) {
                this.activity.checkText.setText(R.string.check_hardware);
                this.activity.checkText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_check_hardware, 0, 0);
            } else if (this.activity.checkText.getText().toString().equals(this.activity.getString(R.string.check_hardware))) {
                this.activity.checkText.setText(R.string.check_net);
                this.activity.checkText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_check_network, 0, 0);
            } else {
                this.activity.checkText.setText(R.string.check_legal);
                this.activity.checkText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_check_security, 0, 0);
            }
            // Clearing and restarting the animation makes this listener fire again, looping until
            // checking is false.
            this.activity.checkText.clearAnimation();
            this.activity.checkText.startAnimation(this.activity.checkAnim);
        }
    }
}
