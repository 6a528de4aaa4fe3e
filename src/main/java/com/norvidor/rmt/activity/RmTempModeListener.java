/*
 * Maps a mode menu choice to rmType, 0 to 6 and 1 to 7, then starts SaveTemplateTask with the menu
 * index.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class RmTempModeListener implements TitledMenuDialog.TitledMenuClickListener {
    final AddRMTempActivity addActivity;

    RmTempModeListener(AddRMTempActivity addActivity) {
        super();
        this.addActivity = addActivity;
    }

    @Override
    public void onClick(int index) {
        switch (index) {
            case 0:
                addActivity.rmType = 6;
                break;

            case 1:
                addActivity.rmType = 7;
                break;
        }
        addActivity.new SaveTemplateTask().execute(new Integer[] {
            Integer.valueOf(index)
        });
    }
}
