/*
 * Hides the hint layout on tap and stores false in the rm_Position preferences, keyed by the
 * remote's id as a string.
 */
package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.norvidor.rmt.common.SharedFileUnit;
import com.norvidor.rmt.view.DelayedClickListener;

final class DismissTipListener extends DelayedClickListener {
    final RmCustom2Activity activity;

    DismissTipListener(RmCustom2Activity parent) {
        activity = parent;
    }

    @Override
    public final void doOnClick(View v) {
        activity.hintLayout.setVisibility(View.GONE);
        // remember that the hint was dismissed for this remote
        SharedFileUnit sharedFile = activity.sharedFile;
        long id = activity.subRm.getId();
        SharedPreferences.Editor edit = sharedFile.rm_Position.edit();
        edit.putBoolean(String.valueOf(id), false);
        // commit() writes the change synchronously on the calling thread before returning.
        edit.commit();
    }
}
