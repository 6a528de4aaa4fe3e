package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

/**
 * List click handler that turns the tapped rank entry into a playlist source and binds it to the
 * application's current device through the host activity's binder. The position indexes rankList
 * directly, so the list must match the adapter's order.
 */
final class XiaMiRankItemClickListener implements AdapterView.OnItemClickListener {
    final XiaMiRankFragment rankFragment;

    XiaMiRankItemClickListener(XiaMiRankFragment rankFragment) {
        this.rankFragment = rankFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BindSoureInfo soureInfo = new BindSoureInfo();
        // The shown name is the localized source label, a dash, then the rank title.
        soureInfo.setName(rankFragment.getString(R.string.source_xiami) + "-"
                + rankFragment.rankList.get(position).getTitle());
        soureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        soureInfo.setSource(rankFragment.activity.xiamiSource);
        // Feature 4 carries the entry's type as a quoted string, e.g. type abc gives
        // XIAMI:{"feature":4,"str":"abc"}.
        soureInfo.setUrl(String.format("XIAMI:{\"feature\":4,\"str\":\"%1$s\"}",
                rankFragment.rankList.get(position).getType()));

        rankFragment.activity.xiamiBinder.bindSource(RmtApplaction.currentDevice, soureInfo);
    }
}
