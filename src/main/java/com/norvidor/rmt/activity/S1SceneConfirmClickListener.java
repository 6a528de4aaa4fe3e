/*
 * Confirm handler for the scene picker. It returns cloudIftttInfo under INTENT_ACTION with result
 * code -1 (Activity.RESULT_OK) and closes the screen through back().
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SceneConfirmClickListener extends DelayedClickListener {
    final S1SelectSceneActivity activity;

    S1SceneConfirmClickListener(S1SelectSceneActivity s1selectsceneactivity) {
        activity = s1selectsceneactivity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.cloudIftttInfo);
        // The result must be set before back() finishes the activity, or the caller would not
        // receive it.
        activity.setResult(-1, intent);
        activity.back();
    }
}
