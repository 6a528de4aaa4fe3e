/*
 * Confirmation handler for curtain reverse: button 0 sends command code 4, and other buttons send
 * nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class DooyaCurtainReverseConfirm implements AlertDialogs.ButtonListener {
    final DooyaCurtainReverseClick owner;

    DooyaCurtainReverseConfirm(final DooyaCurtainReverseClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(final int which) {
        switch (which) {
            // Reaches the activity through the owning click listener, which holds the only
            // reference.
            case 0: {
                DooyaCurtainActivity.sendData(this.owner.activity, this.owner.activity.dataParser.dooyaControl(4, 0));
                break;
            }
            default: {
                break;
            }
        }
    }
}
