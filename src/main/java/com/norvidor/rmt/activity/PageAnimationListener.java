/*
 * Drives the arrow and button visuals around a page animation. While the animation runs, a moving
 * arrow is shown and one static arrow is hidden. When it ends, the activity's editType is set and
 * the matching button backgrounds and arrow are shown.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.view.animation.Animation;

import com.norvidor.neutralapp.R;

final class PageAnimationListener implements Animation.AnimationListener {

    PageAnimationListener(HonyarMs4TimerEditActivity activity, int index,
            int state) {
        this.activity = activity;
        this.index = index;
        this.state = state;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.moveArrowUp.setVisibility(View.VISIBLE);
        // index picks the arrow to hide: 1 hides the period arrow, 2 hides the timer arrow, and
        // any other value hides neither.
        switch (index) {
        case 1:
            activity.periodArrow.setVisibility(View.INVISIBLE);
            break;
        case 2:
            activity.timerArrow.setVisibility(View.INVISIBLE);
            break;
        default:
            break;

        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // editType changes only once the animation ends, so a read during the animation still sees
        // the previous value.
        activity.editType = state;
        activity.moveArrowUp.setVisibility(View.GONE);
        // State 1 shows the period arrow and state 2 the timer arrow. Any other value only sets
        // editType and hides the moving arrow.
        switch (state) {
        case 1:
            activity.periodButton
                    .setBackgroundResource(R.drawable.honyar_ms4__period);
            activity.timerButton
                    .setBackgroundResource(R.drawable.honyar_ms4_btn_timer2);
            activity.periodArrow.setVisibility(View.VISIBLE);
            break;
        case 2:
            activity.periodButton
                    .setBackgroundResource(R.drawable.honyar_ms4_btn_period2);
            activity.timerButton
                    .setBackgroundResource(R.drawable.honyar_ms4_btn_timer1);
            activity.timerArrow.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    final HonyarMs4TimerEditActivity activity;
    final int index;
    final int state;
}
