/*
 * Saves the remark typed for a device in the DeviceRemarkUnit editor under the key from
 * deviceInfo.getM(), then shows a success toast.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.DeviceRemarkUnit;
import com.norvidor.rmt.view.DelayedClickListener;

final class PlcUserWhiteDeviceRemarkSaveClick
        extends DelayedClickListener {

    final PlcUserWhiteDeviceDetailActivity activity;

    PlcUserWhiteDeviceRemarkSaveClick(final PlcUserWhiteDeviceDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        String remark = this.activity.remarkEdit.getText().toString();

        // An empty remark deletes the stored entry instead of saving an empty string.
        if ("".equals(remark)) {
            DeviceRemarkUnit remarkUnit = this.activity.remarkUnit;
            String           mac        = this.activity.deviceInfo.getM();
            remarkUnit.editor.remove(mac);
            remarkUnit.editor.commit();
        }
        else if (!"".equals(remark)) {
            DeviceRemarkUnit remarkUnit = this.activity.remarkUnit;
            String           mac        = this.activity.deviceInfo.getM();
            // Any non-empty text, even spaces only, replaces the previous remark for this key.
            remarkUnit.editor.putString(mac, remark);
            remarkUnit.editor.commit();
        }
        // The success toast shows on both branches, whatever the commit returned.
        AppHelper.showToastRes(this.activity, R.string.modify_succed);
    }
}
