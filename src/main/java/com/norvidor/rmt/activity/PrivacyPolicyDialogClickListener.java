package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs2;

final class PrivacyPolicyDialogClickListener
    implements AlertDialogs2.ButtonListener
{
    final PrivacyPolicyActivity activity;


    PrivacyPolicyDialogClickListener(PrivacyPolicyActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Every button index is ignored, so pressing any dialog button does nothing here.
     */
    @Override
    public final void onClick(int button)
    {
    }
}
