/*
 * Turns a pick from the second switch's status menu into showOrderNameDialog(1, position), so
 * switch index 1 is paired with the picked state.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class HonyarSwitchTwoSecondStatusPickListener implements
        TitledMenuDialog.TitledMenuClickListener {

    final HonyarSwitchTwoSecondStatusClickListener owner;

    HonyarSwitchTwoSecondStatusPickListener(
            HonyarSwitchTwoSecondStatusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int id) {
        // Only positions 0 and 1 are mapped, and any other id does nothing. The state passed is
        // the position itself.
        switch (id) {
            case 0:
                owner.activity.showOrderNameDialog(1, 0);
                break;
            case 1:
                owner.activity.showOrderNameDialog(1, 1);
                break;
        }
    }
}
