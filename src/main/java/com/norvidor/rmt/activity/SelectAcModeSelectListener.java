/*
 * Maps a menu position to a mode value through typeValues, writes it to the cloud code and
 * redraws. The menu is built from modeNames, so both lists must be in the same order and of
 * matching length.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class SelectAcModeSelectListener implements TitledMenuDialog.TitledMenuClickListener {

    final SelectAcModeClickListener modeClickListener;

    SelectAcModeSelectListener(SelectAcModeClickListener modeClickListener) {
        this.modeClickListener = modeClickListener;
    }

    @Override
    public final void onClick(int position) {
        modeClickListener.activity.cloudCode.setMode(modeClickListener.activity.typeValues.get(position).typeVale);
        modeClickListener.activity.updateView();
    }

}
