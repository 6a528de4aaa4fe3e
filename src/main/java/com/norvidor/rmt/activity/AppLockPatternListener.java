/*
 * Drives the two-step app lock pattern entry in SetAppLockActivity: the first drawn pattern is
 * kept in activity.password and mirrored on the small grid, and the second is compared with it. A
 * match saves the pattern; a mismatch discards both and starts over. The hint is refreshed after
 * every stroke.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.NinePointLineView;
import com.norvidor.rmt.view.NinePointView;

final class AppLockPatternListener implements NinePointLineView.OnEndDrawListener {
    final SetAppLockActivity activity;

    AppLockPatternListener(SetAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatternFinished(String pattern) {
        // An empty password means this stroke is the first pattern of the pair.
        if (TextUtils.isEmpty(activity.password)) {
            activity.password = pattern;
            activity.smallView.setNineValue(pattern);
        } else if (!activity.password.equals(pattern)) {
            // Nulling the password makes the next stroke count as a new first pattern: drawing
            // pattern A and then pattern B resets, and drawing A again stores it afresh.
            activity.password = null;
            // second pattern differs from the first: clear the preview grid
            NinePointView view = activity.smallView;
            view.topLeft.setBackgroundResource(R.drawable.gestures_circle_2);
            view.topCenter.setBackgroundResource(R.drawable.gestures_circle_2);
            view.topRight.setBackgroundResource(R.drawable.gestures_circle_2);
            view.midLeft.setBackgroundResource(R.drawable.gestures_circle_2);
            view.midCenter.setBackgroundResource(R.drawable.gestures_circle_2);
            view.midRight.setBackgroundResource(R.drawable.gestures_circle_2);
            view.bottomLeft.setBackgroundResource(R.drawable.gestures_circle_2);
            view.bottomCenter.setBackgroundResource(R.drawable.gestures_circle_2);
            view.bottomRight.setBackgroundResource(R.drawable.gestures_circle_2);
            view.invalidate();
            AppHelper.showToastRes(activity, R.string.password_not_equal);
        } else {
            SetAppLockActivity.savePassword(activity);
        }
        // Runs on all three paths so the hint matches the new state.
        SetAppLockActivity.refreshHint(activity);
    }
}
