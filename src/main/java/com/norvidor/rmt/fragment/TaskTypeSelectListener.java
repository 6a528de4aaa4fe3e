/*
 * Acts on the entry picked from the menu that TimeTaskTypeClickListener shows. On every device
 * type, index 0 opens the delay editor and index 1 opens the periodic editor for a new task. On
 * non-NEO devices, index 2 opens the cycle editor only while no cycle task exists. Index 3 opens
 * the periodic editor with 3 instead of 1 as its second argument, unless getNightLightType reports
 * 1 or 2. Any other index does nothing.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.SpMiniV2CircleTimeEditActivity;
import com.norvidor.rmt.activity.SpMiniV2PeroidTimeEditActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.MenuDialog;

// Referenced classes of package com.norvidor.rmt.fragment:
//			TimeTaskTypeClickListener, SpMiniV2TimerTaskFragment

final class TaskTypeSelectListener
    implements MenuDialog.MenuClickListener {

    final TimeTaskTypeClickListener parent;

    TaskTypeSelectListener(TimeTaskTypeClickListener timetasktypeclicklistener) {
        parent = timetasktypeclicklistener;
    }

    @Override
    public final void onClick(int index) {
        if (parent.fragment.device.getDeviceType() == DeviceType.SP_MINI_NEO) {
            switch (index) {
            default:
                return;

            case 0:
                // index is 0 in this case, so the editor gets position 0 and true for a new task.
                SpMiniV2TimerTaskFragment.startDelayEditActivity(parent.fragment, index, true);
                return;

            case 1:
                SpMiniV2TimerTaskFragment.startTaskEditActivity(parent.fragment, 0, 1, true, SpMiniV2PeroidTimeEditActivity.class);
                return;
            }
        } else {
            switch (index) {
            default:
                return;

            case 0:
                SpMiniV2TimerTaskFragment.startDelayEditActivity(parent.fragment, index, true);
                return;

            case 1:
                SpMiniV2TimerTaskFragment.startTaskEditActivity(parent.fragment, 0, 1, true, SpMiniV2PeroidTimeEditActivity.class);
                return;

            case 2:
                // At most one cycle task is allowed; a second is refused with a toast and no
                // editor opens.
                if (parent.fragment.cycleTasks.size() <= 0) {
                    SpMiniV2TimerTaskFragment.startTaskEditActivity(parent.fragment, 0, 1, true, SpMiniV2CircleTimeEditActivity.class);
                    return;
                } else {
                    AppHelper.showToastRes(parent.fragment.getActivity(), R.string.error_max_1_cycle_list);
                    return;
                }

            case 3:
                // Only index 3 reaches the checks below. TimeTaskTypeClickListener trims the menu
                // to three entries for types other than CC and NEO, so a fourth entry remains only
                // for the CC type.
                break;
            }
            // getNightLightType may be called twice; 1 and 2 each block the new entry with their
            // own message, and any other value lets the editor open.
            if (SpMiniV2TimerTaskFragment.getNightLightType(parent.fragment) == 1) {
                AppHelper.showToastRes(parent.fragment.getActivity(), R.string.error_max_8_period_list2);
                return;
            }
            if (SpMiniV2TimerTaskFragment.getNightLightType(parent.fragment) == 2) {
                AppHelper.showToastRes(parent.fragment.getActivity(), R.string.error_max_1_mini_cc_light_list);
                return;
            }
            // Same editor as index 1, with 3 passed where index 1 passes 1.
            SpMiniV2TimerTaskFragment.startTaskEditActivity(parent.fragment, 0, 3, true, SpMiniV2PeroidTimeEditActivity.class);
        }
    }
}
