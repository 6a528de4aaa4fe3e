/*
 * Opens the task-type menu for a new task, after setting the fragment's taskTypeNames for the
 * device type. NEO devices get the NEO string array, types other than CC and NEO keep the first
 * three names, and CC keeps the array unchanged. On CC and NEO devices whose DST info has enable
 * 0, the menu is refused with a hint while the phone's default time zone is in daylight saving
 * time.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.MenuDialog;

import java.util.Date;
import java.util.TimeZone;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment, TaskTypeSelectListener

final class TimeTaskTypeClickListener extends DelayedClickListener {

	final SpMiniV2TimerTaskFragment fragment;

	TimeTaskTypeClickListener(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
		fragment = spminiv2timertaskfragment;
	}

	@Override
	public final void doOnClick(View view) {
		if (fragment.device.getDeviceType() != DeviceType.SP_MINI_CC) {
			String taskTypes[];
			if (fragment.device.getDeviceType() == DeviceType.SP_MINI_NEO) {
				taskTypes = fragment.getResources().getStringArray(R.array.time_task_type_neo_array);
			} else {
				// only the first three task types are offered
				taskTypes = new String[3];
				// Copies indices 0, 1 and 2, so taskTypeNames must hold at least three entries or
				// ArrayIndexOutOfBoundsException is thrown.
				int i = 0;
				do {
					if (i >= 3) {
						break;
					}
					taskTypes[i] = fragment.taskTypeNames[i];
					i++;
				} while (true);
			}
			// taskTypeNames is overwritten, so later taps start from the replaced array.
			fragment.taskTypeNames = taskTypes;
		}
		// When getDstInfo returns null, the daylight check is skipped and the menu opens.
		if ((fragment.device.getDeviceType() == DeviceType.SP_MINI_CC || fragment.device.getDeviceType() == DeviceType.SP_MINI_NEO) && fragment.device.getDstInfo() != null && fragment.device.getDstInfo().enable == 0) {
			TimeZone timezone = TimeZone.getDefault();
			// useDaylightTime only says the zone has DST; inDaylightTime tests the current
			// instant, so the hint appears only while DST is in effect.
			if (timezone.useDaylightTime() && timezone.inDaylightTime(new Date(System.currentTimeMillis()))) {
				Toast.makeText(fragment.getActivity(), R.string.day_light_saving_time_open_hint, Toast.LENGTH_LONG).show();
				return;
			}
		}
		MenuDialog.showMenu(fragment.getActivity(), fragment.taskTypeNames, new TaskTypeSelectListener(this));
	}
}
