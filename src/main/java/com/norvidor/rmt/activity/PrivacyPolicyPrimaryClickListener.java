package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PrivacyPolicyPrimaryClickListener extends DelayedClickListener
{
    final PrivacyPolicyActivity activity;


    PrivacyPolicyPrimaryClickListener(PrivacyPolicyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Hands the click to the activity's enterApp. The clicked view is not passed on.
        PrivacyPolicyActivity.enterApp(activity);
    }
}
