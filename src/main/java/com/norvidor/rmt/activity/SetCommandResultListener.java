/*
 * Menu choice handler that returns a command pick to the caller. The chosen option, the device id
 * and a numeric action are sent back as the activity result, and then the screen closes.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener;

final class SetCommandResultListener implements TitledMenuClickListener {
    final BongSetCommandActivity activity;
    final ManageDevice device;
    final int groupIndex;
    final String separator;
    final String[] options;

    SetCommandResultListener(BongSetCommandActivity activity, String[] options, ManageDevice device, int groupIndex, String separator) {
        this.activity = activity;
        this.options = options;
        this.device = device;
        this.groupIndex = groupIndex;
        this.separator = separator;
    }

    @Override
    public final void onClick(int position) {
        // Positions past the options array are ignored, and the screen stays open.
        if(position < this.options.length) {
            Intent data = new Intent();
            data.putExtra("INTENT_DEVICE_ID", this.device.getId());
            // Each group takes two action slots. For example, groupIndex 3 and position 1 give
            // 3*2+1 = 7. The product is computed in int before widening to long.
            data.putExtra("INTENT_ACTION", (long)(this.groupIndex * 2) + position);
            data.putExtra("INTENT_NAME", this.device.getDeviceName() + this.separator + this.options[position]);
            // -1 is Activity.RESULT_OK, so the caller treats the intent extras as a valid pick.
            this.activity.setResult(-1, data);
            this.activity.finish();
            this.activity.overridePendingTransition(0, R.anim.roll_down);
        }

    }
}
