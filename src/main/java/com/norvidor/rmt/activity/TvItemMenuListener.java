package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GridMenuDialog;

final class TvItemMenuListener implements GridMenuDialog.OnGridItemClickListener {
    final RmTvActivity activity;
    final int index;

    TvItemMenuListener(RmTvActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(int position) {
        // Menu position 0 sends the button's code and 1 starts study. Other positions are ignored.
        switch (position) {
            case 0:
                activity.sendCode(index);
                break;
            case 1:
                activity.startStudy(index);
                break;
            default:
                break;
        }
    }
}
