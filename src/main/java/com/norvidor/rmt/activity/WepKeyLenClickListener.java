/*
 * Opens a wepkeylen wheel whose option list depends on the current wepbit, preselected at the
 * owner's wepkeylen index; the choice goes to WepKeyLenChoiceListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class WepKeyLenClickListener extends DelayedClickListener {

    final PlcNetSettingActivity owner;

    WepKeyLenClickListener(PlcNetSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void doOnClick(View view) {
        int keyLenId = R.array.wepkeylen_104;
        String bit = owner.wlanInfo.getWepbit();
        // Only an exact "40-bit" switches to the wepkeylen_40 array; any other value, null
        // included, keeps wepkeylen_104.
        if ("40-bit".equals(bit)) {
            keyLenId = R.array.wepkeylen_40;
        }

        WheelDialogs.showStringWheelDialog(owner, R.string.wepkeylen, owner.getWepkeylenIndex(), owner.getResources().getStringArray(keyLenId), new WepKeyLenChoiceListener(this));
    }
}
