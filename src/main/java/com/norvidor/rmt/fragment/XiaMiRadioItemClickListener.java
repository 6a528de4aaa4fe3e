/*
 * List click handler that turns the tapped radio entry into a playlist source and binds it to the
 * application's current device through the host activity's binder. The position indexes radioList
 * directly, so the list must match the adapter's order.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class XiaMiRadioItemClickListener implements AdapterView.OnItemClickListener {
    final XiaMiRadioFragment fragment;

    XiaMiRadioItemClickListener(XiaMiRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BindSoureInfo soureInfo = new BindSoureInfo();
        // The shown name is the localized source label, a dash, then the entry name.
        soureInfo.setName(fragment.getString(R.string.source_xiami) + "-"
                + fragment.radioList.get(position).getName());
        soureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        soureInfo.setSource(fragment.activity.xiamiSource);
        // Feature 1 URL: the first argument, the fragment's radioIndex, fills the id field, and
        // the entry's id fills the index field, both unquoted.
        soureInfo.setUrl(String.format("XIAMI:{\"feature\":1,\"id\":%1$s,\"index\":%2$s}", fragment.radioIndex,
                fragment.radioList.get(position).getId()));

        fragment.activity.xiamiBinder.bindSource(RmtApplaction.currentDevice, soureInfo);
    }

}
