/*
 * On click, swaps guideBtnEn for guideTextEn; HideSecondPanelClickListener later hides the text
 * without bringing the button back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class ShowSecondPanelClickListener implements View.OnClickListener {

    final RmAcActivity activity;

    ShowSecondPanelClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideBtnEn.setVisibility(View.GONE);
        activity.guideTextEn.setVisibility(View.VISIBLE);
    }
}
