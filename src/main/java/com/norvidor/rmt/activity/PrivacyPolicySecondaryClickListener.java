package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PrivacyPolicySecondaryClickListener extends DelayedClickListener
{
    final PrivacyPolicyActivity activity;


    PrivacyPolicySecondaryClickListener(PrivacyPolicyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Hands the click to the activity's showExitHint. The clicked view is not passed on.
        PrivacyPolicyActivity.showExitHint(activity);
    }
}
