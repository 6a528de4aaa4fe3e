package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class LightOptionsListener implements GridMenuDialog.OnGridItemClickListener {
    final RmLightJpActivity activity;
    final int index;

    LightOptionsListener(RmLightJpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(int pos) {
        // Item 0 adds a timer for the light button at index, item 1 starts learning it; other items do
        // nothing.
        switch (pos) {
            case 0:
                RmLightJpActivity.addTimerTask(activity, index);
                break;
            case 1:
                activity.studyButton(index);
                break;
        }
    }
}
