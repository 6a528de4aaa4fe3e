/*
 * Dialog button listener for the privacy policy screen. Its onClick has an empty body, so pressing
 * any button does nothing here.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class PrivacyPolicyDialogClickListener
    implements AlertDialogs.ButtonListener
{
    final PrivacyPolicyActivity activity;


    PrivacyPolicyDialogClickListener(PrivacyPolicyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(int button)
    {
    }
}
