/*
 * Maps a type menu choice to rmType, 0 to 8, 1 to 9 and 2 to 10, then starts SaveTemplateTask with
 * the chosen index.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class RmTempTypeListener implements TitledMenuDialog.TitledMenuClickListener {
    final AddRMTempActivity addActivity;

    RmTempTypeListener(AddRMTempActivity addActivity) {
        super();
        this.addActivity = addActivity;
    }

    @Override
    public void onClick(int index) {
        switch (index) {
            case 0:
                addActivity.rmType = 8;
                break;

            case 1:
                addActivity.rmType = 9;
                break;

            case 2:
                addActivity.rmType = 10;
                break;
        }
        addActivity.new SaveTemplateTask().execute(new Integer[] {
            Integer.valueOf(index)
        });
    }
}
