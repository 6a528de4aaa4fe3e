/*
 * Hides guideTextEn on click; the guide button hidden by ShowSecondPanelClickListener is not shown
 * again.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class HideSecondPanelClickListener implements View.OnClickListener {

    final RmAcActivity activity;

    HideSecondPanelClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideTextEn.setVisibility(View.GONE);
    }
}
