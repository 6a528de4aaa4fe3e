package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class TvButtonMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final RmTvActivity activity;
    final int index;

    TvButtonMenuListener(RmTvActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(int position) {
        // Position 0 adds a timer for the button and 1 studies its code. This order must match the menu
        // items this listener is shown with.
        switch (position) {
            case 0:
                RmTvActivity.addTimerTask(activity, index);
                break;
            case 1:
                activity.sendCode(index);
                break;
            default:
                break;
        }
    }
}
