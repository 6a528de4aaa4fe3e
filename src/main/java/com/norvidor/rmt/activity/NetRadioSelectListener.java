/*
 * Binds the tapped radio channel to the current device as a play-list source. The bind request is
 * built from the channel's name and address and the activity's source action.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class NetRadioSelectListener implements AdapterView.OnItemClickListener {
    final M1NetRadioActivity activity;

    NetRadioSelectListener(M1NetRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BindSoureInfo bindSourceInfo = new BindSoureInfo();
        // The name is the Chinese channel name when AppHelper reports Chinese, otherwise the
        // English one.
        if (AppHelper.isChinese(activity)) {
            bindSourceInfo.setName(activity.radioList.get(position).getChannelName());
        } else {
            bindSourceInfo.setName(activity.radioList.get(position).getChannelEnName());
        }
        bindSourceInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindSourceInfo.setSource(activity.sourceAction);
        // The channel address fills the first placeholder and the rest stay literal, so an address
        // abc gives IR:abc:-:-.
        bindSourceInfo.setUrl(String.format(
                "IR:%1$s:-:-",
                activity.radioList.get(position).getChannelAddress()
        ));
        // The target device is read from the application-wide current device when the tap happens.
        activity.boundUnit.bindSource(RmtApplaction.currentDevice, bindSourceInfo);
    }
}
