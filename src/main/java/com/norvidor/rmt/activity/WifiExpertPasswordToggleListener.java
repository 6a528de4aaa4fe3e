/*
 * Show-password switch for the expert screen that swaps the input type between visible and masked
 * password text.
 */
package com.norvidor.rmt.activity;

import android.text.InputType;
import android.widget.CompoundButton;

final class WifiExpertPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final WifiExpertConfigActivity activity;

    WifiExpertPasswordToggleListener(final WifiExpertConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            // The text class must be combined with the variation flag, because a variation without
            // a class is not treated as text input.
            activity.passEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The cursor goes back after the last character so typing continues at the end; an
            // 8-character password puts it at index 8.
            activity.passEdit.setSelection(activity.passEdit.getText().length());
        } else {
            activity.passEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passEdit.setSelection(activity.passEdit.getText().length());
        }
    }
}
