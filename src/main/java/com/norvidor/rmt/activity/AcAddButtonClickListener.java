/*
 * Handles the add click by starting a study with no existing button, at target 100 plus one past
 * the last button's index.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class AcAddButtonClickListener implements View.OnClickListener {
    final RmCustomAcActivity activity;

    AcAddButtonClickListener(RmCustomAcActivity parent) {
        activity = parent;
    }

    @Override
    public final void onClick(View v) {
        if (activity.buttons.isEmpty()) {
            activity.startStudy(100, null);
        } else {
            // Example: if the last button has index 4, the target is 100 + 4 + 1 = 105.
            activity.startStudy(100 + activity.buttons.get(activity.buttons.size() - 1).getIndex() + 1,
                    null);
        }
    }
}
