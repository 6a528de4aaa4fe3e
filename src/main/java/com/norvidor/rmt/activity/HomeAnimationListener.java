/*
 * Drives the home screen's checking animation as a loop: each time the check text's animation ends
 * while mIsChecking is set, the label and icon move to the next step and the same animation
 * restarts.
 */
package com.norvidor.rmt.activity;

import android.view.animation.Animation;

import com.norvidor.neutralapp.R;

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

    /**
     * The loop ends only when mIsChecking turns false, as NetStateHandler sets it, so the
     * animation is not restarted.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        // cycle through the check steps while checking is in progress
        if (this.activity.mIsChecking) {
            // The step is found by comparing the shown text with string resources: legal becomes
            // hardware, hardware becomes net, and net or any other text falls back to legal.
            if (this.activity.mCheckText.getText().toString().equals(this.activity.getString(R.string.check_legal))) {
                this.activity.mCheckText.setText(R.string.check_hardware);
                this.activity.mCheckText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_check_hardware, 0, 0);
            } else if (this.activity.mCheckText.getText().toString().equals(this.activity.getString(R.string.check_hardware))) {
                this.activity.mCheckText.setText(R.string.check_net);
                this.activity.mCheckText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_check_network, 0, 0);
            } else {
                this.activity.mCheckText.setText(R.string.check_legal);
                this.activity.mCheckText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_check_security, 0, 0);
            }
            // Clearing before startActivity-style restart makes sure mCheckAnim replays from its
            // start on the text view.
            this.activity.mCheckText.clearAnimation();
            this.activity.mCheckText.startAnimation(this.activity.mCheckAnim);
        }
    }
}
