/*
 * Network-list tap handler that stores the tapped WlanInfo as the selection, fills the popup with
 * its SSID and saved password, and opens the popup.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.com.broadlink.broadlinkconfig.WlanInfo;

import com.norvidor.neutralapp.R;

final class WifiExpertItemClickListener implements AdapterView.OnItemClickListener {

    final WifiExpertConfigActivity activity;

    WifiExpertItemClickListener(final WifiExpertConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        activity.selectedWlan = (WlanInfo) parent.getAdapter().getItem(position);
        activity.configTo.setText(activity.getString(R.string.format_config_to,
                activity.selectedWlan.ssid));
        // The saved password is looked up in prefs keyed by SSID, with null as the default when
        // none is stored.
        activity.passEdit.setText(activity.prefs.getString(activity.selectedWlan.ssid, null));
        // Security 0 hides the password row and any other value shows it;
        // WifiExpertSubmitClickListener later checks this visibility to decide whether to send the
        // typed password.
        if (activity.selectedWlan.security != 0) {
            activity.passLayout.setVisibility(View.VISIBLE);
        } else {
            activity.passLayout.setVisibility(View.GONE);
        }
        WifiExpertConfigActivity.showConfigPopup(activity);
    }
}
