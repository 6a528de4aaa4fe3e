/*
 * Close button for the config popup that dismisses it and clears the selected network, so no
 * earlier choice stays selected.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class WifiExpertDismissClickListener implements View.OnClickListener {

    final WifiExpertConfigActivity activity;

    WifiExpertDismissClickListener(final WifiExpertConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.popupWindow.dismiss();
        activity.selectedWlan = null;
    }
}
