package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.DialogUtil;

final class PrivacyPolicyDialogClickListener
    implements DialogUtil.ButtonListener
{
    final PrivacyPolicyActivity activity;


    PrivacyPolicyDialogClickListener(PrivacyPolicyActivity privacypolicyactivity)
    {
        activity = privacypolicyactivity;
    }

    /**
     * Every button index is ignored, so pressing any dialog button does nothing here.
     */
    @Override
    public final void onClick(int i)
    {
    }
}
