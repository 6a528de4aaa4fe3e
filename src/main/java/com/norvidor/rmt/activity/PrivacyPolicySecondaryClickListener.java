package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PrivacyPolicySecondaryClickListener extends DelayedClickListener
{
    final PrivacyPolicyActivity activity;


    PrivacyPolicySecondaryClickListener(PrivacyPolicyActivity privacypolicyactivity)
    {
        activity = privacypolicyactivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Hands the click to the activity's access$3000. The clicked view is not passed on.
        PrivacyPolicyActivity.access$3000(activity);
    }
}
