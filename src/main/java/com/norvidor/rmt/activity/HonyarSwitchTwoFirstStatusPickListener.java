/*
 * Turns a pick from the first switch's status menu into showOrderNameDialog(0, position), so
 * switch index 0 is paired with the picked state.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class HonyarSwitchTwoFirstStatusPickListener implements
        TitledMenuDialog.TitledMenuClickListener {

    final HonyarSwitchTwoFirstStatusClickListener owner;

    HonyarSwitchTwoFirstStatusPickListener(
            HonyarSwitchTwoFirstStatusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int id) {
        // Only positions 0 and 1 are mapped, and any other id does nothing. The state passed is
        // the position itself.
        switch (id) {
            case 0:
                owner.activity.showOrderNameDialog(0, 0);
                break;
            case 1:
                owner.activity.showOrderNameDialog(0, 1);
                break;
        }
    }
}
