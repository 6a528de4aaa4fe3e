/*
 * Runnable that refreshes the control fragment's remaining-time label from state the fragment
 * keeps. The label is hidden when no trigger time is pending. Otherwise the code picks one of six
 * format strings and an icon through two choices: close or open wording from nextIsOff, and delay,
 * period or timer wording from the two task flags. The time text comes from the fragment's
 * formatTime.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;

final class RemainTimeRunnable implements Runnable {
    final SpMiniControlFragment fragment;

    RemainTimeRunnable(SpMiniControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // noTimeValue marks that no trigger is pending. INVISIBLE hides the label but keeps its
        // layout space, so the rest of the screen does not shift.
        if (fragment.nextTriggerTime == fragment.noTimeValue) {
            fragment.delayTimeText.setVisibility(View.INVISIBLE);
        } else {
            // nextIsOff selects the close wording; the else branch uses the matching open strings
            // with the same three icons.
            if (fragment.nextIsOff) {
                fragment.delayTimeText.setVisibility(View.VISIBLE);
                // hasNextTask is tested first, so the delay wording wins when both flags are set.
                // For example, nextIsOff true and hasNextTask true give
                // format_remain_delay_time_close with the mini_delay icon.
                if (fragment.hasNextTask) {
                    String remainTime = SpMiniControlFragment.formatTime(fragment, fragment.nextTriggerTime);
                    String text = fragment.getString(R.string.format_remain_delay_time_close, remainTime);

                    fragment.delayTimeText.setText(text);
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mini_delay, 0, 0,
                            0);
                } else if (fragment.nextHasOffTime) {
                    String remainTime = SpMiniControlFragment.formatTime(fragment, fragment.nextTriggerTime);
                    String text = fragment.getString(R.string.format_remain_period_close, remainTime);

                    fragment.delayTimeText.setText(text);
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.time_period_gray, 0,
                            0, 0);
                } else {
                    // With neither flag set, the label falls back to the timer wording and the
                    // alarm icon.
                    String remainTime = SpMiniControlFragment.formatTime(fragment, fragment.nextTriggerTime);
                    String text = fragment.getString(R.string.format_remain_timer_close, remainTime);

                    fragment.delayTimeText.setText(text);
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timer_alerm_gray, 0,
                            0, 0);
                }
            } else {
                fragment.delayTimeText.setVisibility(View.VISIBLE);
                if (fragment.hasNextTask) {
                    String remainTime = SpMiniControlFragment.formatTime(fragment, fragment.nextTriggerTime);
                    String text = fragment.getString(R.string.format_remain_delay_time_open, remainTime);

                    fragment.delayTimeText.setText(text);
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mini_delay, 0, 0,
                            0);
                } else if (fragment.nextHasOffTime) {
                    String remainTime = SpMiniControlFragment.formatTime(fragment, fragment.nextTriggerTime);
                    String text = fragment.getString(R.string.format_remain_period_open, remainTime);

                    fragment.delayTimeText.setText(text);
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.time_period_gray, 0,
                            0, 0);
                } else {
                    String remainTime = SpMiniControlFragment.formatTime(fragment, fragment.nextTriggerTime);
                    String text = fragment.getString(R.string.format_remain_timer_open, remainTime);

                    fragment.delayTimeText.setText(text);
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timer_alerm_gray, 0, 0,
                            0);
                }
            }
        }
    }
}
