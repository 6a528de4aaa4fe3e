/*
 * Sets the text, icon and visibility of the control fragment's remaining-time label from state
 * fields the fragment has already computed. pendingOff chooses between the close and the open
 * strings. Within each, hasNextAlarm selects the delay wording with the mini_delay icon,
 * nextHasOffTime with nextIsMasked selects the night-light wording with the light icon, and every
 * other case selects the timer wording with the alarm icon. Each visible case formats
 * nextAlarmTime through the fragment's formatTimestamp.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;

final class RemainTimeUpdater implements Runnable {
    final SpMiniV2ControlFragment fragment;

    RemainTimeUpdater(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A nextAlarmTime equal to defaultTime means nothing is pending. The label is hidden but
        // keeps its layout space.
        if (fragment.nextAlarmTime == fragment.defaultTime) {
            fragment.delayTimeText.setVisibility(View.INVISIBLE);
        } else if (fragment.pendingOff) {
            fragment.delayTimeText.setVisibility(View.VISIBLE);
            // hasNextAlarm is tested first, so it wins over nextHasOffTime when both are set.
            if (fragment.hasNextAlarm) {
                fragment.delayTimeText.setText(fragment.getString(R.string.format_remain_delay_time_close, SpMiniV2ControlFragment.formatTimestamp(fragment, fragment.nextAlarmTime)));
                // The icon goes on the left edge; the top, right and bottom slots are cleared with
                // 0.
                fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mini_delay, 0, 0, 0);
            } else if (fragment.nextHasOffTime) {
                if (fragment.nextIsMasked) {
                    fragment.delayTimeText.setText(fragment.getString(R.string.format_remain_night_light_close, SpMiniV2ControlFragment.formatTimestamp(fragment, fragment.nextAlarmTime)));
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.time_light_gray, 0, 0, 0);
                } else {
                    fragment.delayTimeText.setText(fragment.getString(R.string.format_remain_timer_close, SpMiniV2ControlFragment.formatTimestamp(fragment, fragment.nextAlarmTime)));
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timer_alerm_gray, 0, 0, 0);
                }
            } else {
                fragment.delayTimeText.setText(fragment.getString(R.string.format_remain_timer_close, SpMiniV2ControlFragment.formatTimestamp(fragment, fragment.nextAlarmTime)));
                fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timer_alerm_gray, 0, 0, 0);
            }
        } else {
            // Same three-way choice with the open wording. For example, hasNextAlarm false,
            // nextHasOffTime true and nextIsMasked true give format_remain_night_light_open with
            // time_light_gray.
            fragment.delayTimeText.setVisibility(View.VISIBLE);
            // A pending delay takes precedence over the timer and night-light cases.
            if (fragment.hasNextAlarm) {
                fragment.delayTimeText.setText(fragment.getString(R.string.format_remain_delay_time_open, SpMiniV2ControlFragment.formatTimestamp(fragment, fragment.nextAlarmTime)));
                fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mini_delay, 0, 0, 0);
            } else if (fragment.nextHasOffTime) {
                if (fragment.nextIsMasked) {
                    fragment.delayTimeText.setText(fragment.getString(R.string.format_remain_night_light_open, SpMiniV2ControlFragment.formatTimestamp(fragment, fragment.nextAlarmTime)));
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.time_light_gray, 0, 0, 0);
                } else {
                    fragment.delayTimeText.setText(fragment.getString(R.string.format_remain_timer_open, SpMiniV2ControlFragment.formatTimestamp(fragment, fragment.nextAlarmTime)));
                    fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timer_alerm_gray, 0, 0, 0);
                }
            } else {
                // Reached when neither hasNextAlarm nor nextHasOffTime is set.
                fragment.delayTimeText.setText(fragment.getString(R.string.format_remain_timer_open, SpMiniV2ControlFragment.formatTimestamp(fragment, fragment.nextAlarmTime)));
                fragment.delayTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timer_alerm_gray, 0, 0, 0);
            }
        }
    }
}
