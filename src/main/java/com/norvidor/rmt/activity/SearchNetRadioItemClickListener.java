/*
 * Binds a tapped search result to the current device as a play-list source. Unlike the list
 * screen, it always uses the channel's plain name, whatever the language.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

final class SearchNetRadioItemClickListener implements AdapterView.OnItemClickListener {
    final M1SearchNetRadioActivity activity;

    SearchNetRadioItemClickListener(M1SearchNetRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The request carries the result's name, the play-list type, the activity's action as
        // source, and a URL with the channel address in its first field.
        BindSoureInfo bindSourceInfo = new BindSoureInfo();
        bindSourceInfo.setName(activity.results.get(position).getChannelName());
        bindSourceInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindSourceInfo.setSource(activity.action);
        bindSourceInfo.setUrl(String.format(
                "IR:%1$s:-:-",
                activity.results.get(position).getChannelAddress()
        ));
        // Uses the application-wide current device as it stands when the tap happens.
        activity.boundUnit.bindSource(RmtApplaction.currentDevice, bindSourceInfo);
    }


}
