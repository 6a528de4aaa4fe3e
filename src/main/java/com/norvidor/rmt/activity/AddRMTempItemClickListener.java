/*
 * Dispatches a tap on the add-template list by the type code stored for that row. Most codes set
 * rmType and start SaveTemplateTask with the tapped position; others open a further picker or a QR
 * scan on the activity instead. typeCodes and typeLabels are read at the same position, so both
 * lists must stay aligned with the adapter rows.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddRMTempItemClickListener implements AdapterView.OnItemClickListener {
    final AddRMTempActivity addActivity;

    AddRMTempItemClickListener(AddRMTempActivity addActivity) {
        super();
        this.addActivity = addActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // typeCodes holds one code per row; for example, tapping row 3 whose code is 4 sets rmType
        // to 4 and saves with position 3.
        int typeCode = addActivity.typeCodes.get(position).intValue();
        // Codes 0, 2, 6 and 8 hand off to the activity and return without starting
        // SaveTemplateTask.
        switch (typeCode) {
            case 0:
                AddRMTempActivity.studyAcCode(addActivity);
                return;
            case 1:
                addActivity.rmType = 1;
                break;
            case 2:
                AddRMTempActivity.selectTcType(addActivity);
                return;
            case 3:
                addActivity.rmType = 3;
                break;
            case 4:
                addActivity.rmType = 4;
                break;
            case 5:
                addActivity.rmType = 5;
                break;
            case 6:
                AddRMTempActivity.selectCustomTemp(addActivity);
                return;
            case 8:
                AddRMTempActivity.selectTopBox(addActivity);
                return;
            case 17:
                addActivity.rmType = 17;
                break;
            // Codes 18–21 and 25 set rmType and then open the QR scan named by the row's
            // label, without the task.
            case 18:
                addActivity.rmType = 18;
                AddRMTempActivity.toRmServiceQrScan(addActivity, addActivity.typeLabels.get(position));
                return;
            case 19:
                addActivity.rmType = 19;
                AddRMTempActivity.toRmServiceQrScan(addActivity, addActivity.typeLabels.get(position));
                return;
            case 20:
                addActivity.rmType = 20;
                AddRMTempActivity.toRmServiceQrScan(addActivity, addActivity.typeLabels.get(position));
                return;
            case 21:
                addActivity.rmType = 21;
                AddRMTempActivity.toRmServiceQrScan(addActivity, addActivity.typeLabels.get(position));
                return;
            case 23:
                addActivity.rmType = 23;
                break;
            case 24:
                addActivity.rmType = 24;
                break;
            case 25:
                addActivity.rmType = 25;
                AddRMTempActivity.toRmServiceQrScan(addActivity, addActivity.typeLabels.get(position));
                return;
            // An unlisted code, such as 7, leaves rmType unchanged and still starts the task, so
            // the task sees whatever rmType was set last.
            default:
                break;
        }
        // The task receives the row position, not the type code.
        addActivity.new SaveTemplateTask().execute(new Integer[] {
            Integer.valueOf(position)
        });
    }
}
