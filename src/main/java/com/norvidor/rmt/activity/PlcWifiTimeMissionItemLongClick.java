/*
 * Asks whether to delete a timer when its row is long-pressed, handing the row position to
 * PlcWifiTimeMissionDeleteConfirm along with this listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class PlcWifiTimeMissionItemLongClick
        implements AdapterView.OnItemLongClickListener {

    final PlcWifiTimeMissionActivity activity;

    PlcWifiTimeMissionItemLongClick(final PlcWifiTimeMissionActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent,
                                         View           view,
                                         int            position,
                                         long           id) {

        AlertDialogs.showYesNo(this.activity, R.string.plc_delete, R.string.plc_comfirm_delete, new PlcWifiTimeMissionDeleteConfirm(this, position));
        // Returning true marks the long press as handled, so the list does not also treat it as a
        // tap and open the edit screen.
        return true;
    }
}
