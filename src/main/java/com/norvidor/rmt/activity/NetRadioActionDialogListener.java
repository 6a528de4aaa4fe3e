/*
 * Handles the choice made in the edit/delete menu shown by a long press on a net radio entry. The
 * stored position selects the radio from the activity's list when the choice is made.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class NetRadioActionDialogListener implements TitledMenuDialog.TitledMenuClickListener {
    final NetRadioItemLongClickListener owner;
    final int position;

    NetRadioActionDialogListener(NetRadioItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(int which) {
        // Index 0 opens the editor and 1 asks to confirm deletion, matching the order of the
        // long-press menu; any other index does nothing.
        switch (which) {
            case 0:
                M1NetRadioActivity.openEditRadio(owner.activity, owner.activity.radioList.get(position));
                break;
            case 1:
                M1NetRadioActivity.showDeleteDialog(owner.activity, owner.activity.radioList.get(position));
                break;
            default:
                break;
        }
    }
}
