/*
 * On click, swaps guideBtnZh for guideTextZh; HideThirdPanelClickListener later hides the text
 * without bringing the button back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class ShowThirdPanelClickListener implements View.OnClickListener {

    final RmAcActivity activity;

    ShowThirdPanelClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.guideBtnZh.setVisibility(View.GONE);
        activity.guideTextZh.setVisibility(View.VISIBLE);
    }
}
