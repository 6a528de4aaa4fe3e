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
        // Menu position 0 studies a single code and 1 a group of codes. Other positions are ignored.
        switch (position) {
            case 0:
                activity.sendCode(index);
                break;
            case 1:
                RmTvActivity.studyGroupButton(activity, index);
                break;
            default:
                break;
        }
    }
}
