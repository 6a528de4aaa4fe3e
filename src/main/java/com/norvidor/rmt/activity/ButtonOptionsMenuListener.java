/*
 * Acts on one of four menu choices for the button at the captured list position: rename it, learn
 * a new code inserted at that position, relearn its code in place, or delete it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class ButtonOptionsMenuListener implements TitledMenuDialog.TitledMenuClickListener {
    final RmGroupButtonStudyActivity.GroupButtonAdapter adapter;
    final int position;

    ButtonOptionsMenuListener(RmGroupButtonStudyActivity.GroupButtonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
            case 0:
                RmGroupButtonStudyActivity.showNameDialog(adapter.activity, adapter.activity.buttonList.get(position));
                break;
            case 1:
                // insertMode is read later by GroupButtonStudyCallback, so it must be set before
                // the study starts; true inserts the learned code as a new entry at position.
                adapter.activity.insertMode = true;
                RmGroupButtonStudyActivity.startStudy(adapter.activity, position);
                break;
            case 2:
                // false makes the learned code overwrite the code of the existing entry.
                adapter.activity.insertMode = false;
                RmGroupButtonStudyActivity.startStudy(adapter.activity, position);
                break;
            case 3:
                // Removal shifts later entries down by one, so the list must be redrawn.
                adapter.activity.buttonList.remove(position);
                adapter.activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
