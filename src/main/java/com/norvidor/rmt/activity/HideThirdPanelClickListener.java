/*
 * Hides guideTextZh on click; the guide button hidden by ShowThirdPanelClickListener is not shown
 * again.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class HideThirdPanelClickListener implements View.OnClickListener {

    final RmAcActivity activity;

    HideThirdPanelClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideTextZh.setVisibility(View.GONE);
    }
}
